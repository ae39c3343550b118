/*
 * Polls once a second while the scope is active, and when SessionManager's refresh counter changes
 * or 20 seconds have passed, asks the owner to reload by bumping its reload counter. The bump
 * happens only if the owner already has data and is not already silent.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

class SessionWatchdog(
    private val owner: AsyncLoader
) {

    suspend fun CoroutineScope.run() {
        var count = SessionManager.refreshCounter.intValue
        // Starting at 0 makes the first pass check at once, since now minus 0 exceeds 20,000.
        var checkTime = 0L

        while (isActive) {
            val now = System.currentTimeMillis()

            val counter = SessionManager.refreshCounter
            // Re-check when the counter changes, or at least every 20 seconds
            if (count != counter.intValue || now - checkTime >= 20_000L) {
                count = counter.intValue

                val view = owner
                val mutex = view.reload

                if (view.data.value != null && !view.silent) {
                    // Set before the bump so later passes skip the owner until silent is cleared
                    // elsewhere.
                    view.silent = true
                    mutex.intValue = mutex.intValue + 1
                }

                checkTime = now
            }

            delay(1_000L)
        }
    }
}
