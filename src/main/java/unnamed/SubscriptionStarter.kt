/*
 * Turns the subscriber count into sharing commands. Each new count cancels the SharingLifecycle
 * run for the previous count, as transformLatest does, and starts a new one. distinctUntilChanged
 * then drops any command equal to the one before it.
 */
package unnamed

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.transformLatest

/** Shares while anyone is subscribed: the latest subscriber count runs through SharingLifecycle. */
class SubscriptionStarter : SharingStarted {
    @OptIn(ExperimentalCoroutinesApi::class)
    override fun command(subscriptionCount: StateFlow<Int>): Flow<SharingCommand> =
        subscriptionCount.transformLatest { SharingLifecycle(this@SubscriptionStarter).run(this, it) }
            .distinctUntilChanged()
}
