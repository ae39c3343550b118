/*
 * Checks SubscriptionStarter's command against a subscriber count. It emits STOP for the first
 * count of zero and START once the count turns positive. It emits nothing when the count goes from
 * 2 to 1, and STOP when it drops back to zero. A child coroutine gathers the commands, and the
 * test awaits each by yielding, for at most 5 s.
 */
package unnamed

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// In Robolectric's sandbox: outside it, kotlinx.coroutines probes android.os.Build, whose failed
// start then breaks the Robolectric tests that share this JVM.
@RunWith(RobolectricTestRunner::class)
class SharingLifecycleTest {
    @Test
    fun startsWhileSubscribedAndStopsWhenNoneAre() = runBlocking<Unit> {
        val count = MutableStateFlow(0)
        val seen = mutableListOf<SharingCommand>()
        val commands = launch { SubscriptionStarter().command(count).collect { seen += it } }
        suspend fun awaitCommands(n: Int) = withTimeout(5_000) { while (seen.size < n) yield() }
        awaitCommands(1)
        count.value = 2
        awaitCommands(2)
        count.value = 1
        // yield lets the collector see the count of 1 before it becomes 0.
        yield()
        count.value = 0
        awaitCommands(3)
        commands.cancel()
        assertEquals(listOf(SharingCommand.STOP, SharingCommand.START, SharingCommand.STOP), seen)
    }
}
