/*
 * Waits 45 seconds, ends the call and ignores any failure, then shows a no-answer message.
 */
package unnamed

import kotlinx.coroutines.delay

class HangupCallCoroutine(
	private var state: Int,
	private val variant: Byte
) {
	suspend fun invoke() {
		delay(45000L)
		try {
			CallManager2.hangup("hangup")
		} catch (e: Throwable) { /* ignore */
		}
		CallManager2.showMessage(ServiceLocator.get().strings.text("call.noAnswer"))
	}

}
