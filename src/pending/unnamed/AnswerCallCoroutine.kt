package unnamed

import org.json.JSONObject
import org.webrtc.SessionDescription

/** 接听来电：设置远端 Offer，生成并发送 Answer；失败时挂断并提示错误。 */
internal class AnswerCallCoroutine(private val sessionJson: JSONObject) {
    suspend fun invoke() {
        try {
            // Local media starts before the remote offer is applied.
            WebRtcManager.startLocalMedia(WebRtcManager.isVideoCall())

            val offerSdp = sessionJson.getString("sdp")
            val offer = SessionDescription(SessionDescription.Type.OFFER, offerSdp)

            WebRtcManager.setRemoteDescription(offer)

            // 生成回复 Answer
            val answer = WebRtcManager.createAnswer(false)
            WebRtcManager.setLocalDescription(answer)

            val answerJson = JSONObject()
                .put("sdp", JSONObject().put("type", "answer").put("sdp", answer.description))
            WebRtcManager.sendSignal("answer", answerJson)

            WebRtcManager.onAnswered()
        } catch (e: ApiException) {
            // For status 409, no hangup is sent, and only the answered-elsewhere message is shown.
            if (e.status == 409) {
                WebRtcManager.failCall(Services.current().localizer().get("call.answeredElsewhere"))
            } else {
                // A failed hangup is ignored so that failCall still runs.
                try {
                    WebRtcManager.sendSignal("hangup")
                } catch (_: Throwable) {
                }
                WebRtcManager.failCall(Services.current().localizer()
                    .get(if (e.errorCode == "callsOff") "match.callsOff" else "call.mediaError"))
            }
        } catch (e: Exception) {
            try {
                WebRtcManager.sendSignal("hangup")
            } catch (_: Throwable) {
            }
            WebRtcManager.failCall(Services.current().localizer().get("call.mediaError"))
        }
    }
}
