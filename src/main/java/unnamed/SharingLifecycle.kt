package unnamed

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingCommand

/**
 * Turns the subscriber count into sharing commands: [SharingCommand.START] while anyone is
 * subscribed; otherwise [SharingCommand.STOP] at once and
 * [SharingCommand.STOP_AND_RESET_REPLAY_CACHE] only after an endless delay.
 */
class SharingLifecycle(private val starter: SubscriptionStarter) {

    /**
     * @param collector receives the commands.
     * @param count the current number of subscribers.
     */
    suspend fun run(
        collector: FlowCollector<SharingCommand>,
        count: Int
    ) {
        // A zero or negative count takes the stop branch.
        if (count > 0) {
            collector.emit(SharingCommand.START)
        } else {
            delay(0)
            collector.emit(SharingCommand.STOP)
            // This suspends until the coroutine is cancelled, so the reset command is emitted only
            // if the delay ever completes.
            delay(Long.MAX_VALUE)
            collector.emit(SharingCommand.STOP_AND_RESET_REPLAY_CACHE)
        }
    }
}
