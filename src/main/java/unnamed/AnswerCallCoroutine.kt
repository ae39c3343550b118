/*
 * Answers a call by running the steps in a fixed order: build the peer connection, apply the
 * caller's offer as the remote description, create and apply the local answer, signal it, then
 * report the call as answered. The answer is created only after the offer is applied. Failures end
 * the call in one of three ways: a 409 group error, a cancellation, or any other error. Every path
 * calls endCall exactly once.
 */
package unnamed

import kotlinx.coroutines.CancellationException
import org.json.JSONObject
import org.webrtc.SessionDescription

/**
 * Answers an incoming call: sets the remote offer, creates and sends the answer; on failure it
 * hangs up and shows an error.
 */
internal class AnswerCallCoroutine(private val sessionJson: JSONObject) {
    suspend fun invoke() {
        try {
            CallManager2.createPeerConnection(CallManager2.isVideoCall())

            val offerSdp = sessionJson.getString("sdp")
            val offer = SessionDescription(SessionDescription.Type.OFFER, offerSdp)

            CallManager2.setRemoteDescription(offer)

            // Create the answer
            val answer = CallManager2.createSessionDescription(false)
            CallManager2.setLocalDescription(answer)

            // The answer is sent nested: the outer object holds an "sdp" object, which in turn
            // carries "type" and "sdp".
            val answerJson = JSONObject()
                .put("sdp", JSONObject().put("type", "answer").put("sdp", answer.description))
            CallManager2.sendSignal("answer", answerJson)

            CallManager2.onAnswered()
        } catch (e: GroupException) {
            // A 409 status ends the call as answered elsewhere and sends no hangup signal.
            if (e.status == 409) {
                CallManager2.endCall(ServiceLocator.get().strings.text("call.answeredElsewhere"))
            } else {
                // Failure to send the hangup is swallowed so that endCall still runs.
                try {
                    CallManager2.sendSignal("hangup")
                } catch (_: Throwable) {
                }
                CallManager2.endCall(ServiceLocator.get().strings
                    .text(if (e.code == "callsOff") "match.callsOff" else "call.mediaError"))
            }
        } catch (e: CancellationException) {
            // This catch sits before the general Exception catch because a CancellationException
            // is also an Exception. Rethrowing lets the coroutine's cancellation carry on after
            // the call is torn down.
            CallManager2.endCall(null)
            throw e
        } catch (e: Exception) {
            try {
                CallManager2.sendSignal("hangup")
            } catch (_: Throwable) {
            }
            CallManager2.endCall(ServiceLocator.get().strings.text("call.mediaError"))
        }
    }
}
