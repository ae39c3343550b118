package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

private suspend fun CoroutineScope.watchCallLost() {
    val startedAt = System.currentTimeMillis()
    // initial grace period
    delay(3_000)
    while (isActive) {
        WebRtcManager.isActive.value = true
        // This counts from the start, so the 3 s grace period counts toward the 30 s.
        if (System.currentTimeMillis() - startedAt >= 30_000) {
            try {
                WebRtcManager.hangup(reason = "hangup")
            } catch (e: Throwable) {
                // the call is reported as lost either way
            }
            WebRtcManager.showError(ServiceLocator.get().strings().get("call.lost"))
            return
        }
        WebRtcManager.waitForChange()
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
