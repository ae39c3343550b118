package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

suspend fun CoroutineScope.watchCallLost() {
    val startedAt = System.currentTimeMillis()
    // initial grace period
    delay(3_000)
    while (isActive) {
        CallManager2.isActive.value = true
        // This counts from the start, so the 3 s grace period counts toward the 30 s.
        if (System.currentTimeMillis() - startedAt >= 30_000) {
            try {
                CallManager2.hangup(reason = "hangup")
            } catch (e: Throwable) {
                // the call is reported as lost either way
            }
            CallManager2.showError(ServiceLocator.get().strings.text("call.lost"))
            return
        }
        CallManager2.waitForChange()
        delay(6_000)
    }
}

private suspend fun fireAfter(durationMillis: Long, session: TimedSession) {
    // wait all but the last 8 ms, then the last 8 ms
    delay(durationMillis - 8)
    delay(8)
    // With no listener, the wait still runs but no event is posted.
    session.listener?.post(TimeoutEvent(ElapsedTime(durationMillis)))
}
