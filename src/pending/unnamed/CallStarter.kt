package unnamed

import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.json.JSONObject
import org.webrtc.SessionDescription

object CallStarter {
    class CallStarter(
        private val matchId: Long,
        private val video: Boolean
    ) {
        suspend fun invoke(scope: CoroutineScope) {
            try {
                // Every field of the previous call is overwritten here, before the state change,
                // so nothing from an earlier call carries over into the new one.
                WebRtcManager.strangerMatchFlow.value = matchId
                WebRtcManager.callId = UUID.randomUUID().toString()
                WebRtcManager.remoteCallId = null
                WebRtcManager.statusTextFlow.value = ""
                val strangerName = ServiceLocator.get().getStrings().getString("match.stranger")
                WebRtcManager.remoteNameFlow.value = strangerName
                WebRtcManager.remoteVideoFlow.value = video
                WebRtcManager.isCaller = true
                // The state becomes Outgoing before media starts, so a media failure below is
                // raised while already Outgoing.
                WebRtcManager.setState(ConnectionState.Outgoing)
                WebRtcManager.startMedia(video)
                val desc: SessionDescription = WebRtcManager.createOffer(true)
                // The local description is set before the offer goes out, so the SDP sent matches
                // it.
                WebRtcManager.setLocalDescription(desc)
                WebRtcManager.sendSignal(
                    "offer",
                    JSONObject()
                        .put("sdp", JSONObject().put("type", "offer").put("sdp", desc.description))
                        .put("video", video)
                )
                val loop = WebRtcManager.scope
                // Both loops run on WebRtcManager.scope, not on the scope passed in.
                WebRtcManager.iceJob = loop.launch { WebRtcManager.iceLoop() }
                WebRtcManager.statsJob = loop.launch { WebRtcManager.statsLoop() }
            } catch (e: GroupException) {
                // The callsOff code gets its own message; any other code shows the media error. No
                // hangup is sent on this path.
                WebRtcManager.showError(
                    ServiceLocator.get().getStrings().getString(
                        if (e.code == "callsOff") "match.callsOff" else "call.mediaError"
                    )
                )
            } catch (e: Exception) {
                // Best-effort hangup; a failure here still ends in the media error below.
                try {
                    WebRtcManager.sendSignal("hangup")
                } catch (ignored: Throwable) {
                }
                WebRtcManager.showError(ServiceLocator.get().getStrings().getString("call.mediaError"))
            }
        }
    }
}
