package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

class SessionWatchdog(
    private val owner: Dismissable
) {

    suspend fun CoroutineScope.run() {
        var count = SessionStore.avatarUrlFlow.intValue
        // Starting at zero makes the first pass run the check at once, since now minus zero
        // exceeds 20 seconds.
        var checkTime = 0L

        while (isActive) {
            val now = System.currentTimeMillis()

            val counter = SessionStore.avatarUrlFlow
            // Re-check when the counter changes, or at least every 20 seconds
            if (count != counter.intValue || now - checkTime >= 20_000L) {
                count = counter.intValue

                val view = owner
                val mutex = view.mutex

                // Setting dismissed first means later passes skip this branch, so mutex is bumped
                // once per dismissal.
                if (view.state.value != null && !view.isDismissed()) {
                    view.dismissed = true
                    mutex.intValue = mutex.intValue + 1
                }

                checkTime = now
            }

            delay(1_000L)
        }
    }
}
