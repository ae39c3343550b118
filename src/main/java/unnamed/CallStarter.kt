/*
 * Starts an outgoing call to a matched stranger. It writes the call details into the shared
 * CallManager2 state, builds a peer connection, sends an SDP offer as a signal, and then launches
 * the ICE and stats loops. The order matters: the state and the peer connection are set up before
 * the offer is created, and the loops start only after the offer is sent. Each kind of failure is
 * handled differently: GroupException shows a message, cancellation ends the call and rethrows,
 * and any other exception tries a hangup before showing the media error.
 */
package unnamed

import java.util.UUID
import kotlinx.coroutines.CancellationException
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
                CallManager2.strangerMatchFlow.value = matchId
                // Each attempt gets a fresh random callId, and remoteCallId is cleared so no value
                // from an earlier call is left behind.
                CallManager2.callId = UUID.randomUUID().toString()
                CallManager2.remoteCallId = null
                CallManager2.statusTextFlow.value = ""
                val strangerName = ServiceLocator.get().strings.text("match.stranger")
                CallManager2.remoteNameFlow.value = strangerName
                CallManager2.videoCallFlow.value = video
                CallManager2.isCaller = true
                CallManager2.setState(CallState.Outgoing)
                CallManager2.createPeerConnection(video)
                val desc: SessionDescription = CallManager2.createSessionDescription(true)
                CallManager2.setLocalDescription(desc)
                CallManager2.sendSignal(
                    "offer",
                    JSONObject()
                        .put("sdp", JSONObject().put("type", "offer").put("sdp", desc.description))
                        .put("video", video)
                )
                // Both loops run on CallManager2.scope, not on the scope passed in.
                CallManager2.iceJob = CallManager2.scope.launch { CallManager2.iceLoop() }
                CallManager2.statsJob = CallManager2.scope.launch { CallManager2.statsLoop() }
            } catch (e: GroupException) {
                // The code callsOff gets its own text; every other GroupException code shows the
                // media error.
                CallManager2.showError(
                    ServiceLocator.get().strings.text(
                        if (e.code == "callsOff") "match.callsOff" else "call.mediaError"
                    )
                )
            } catch (e: CancellationException) {
                CallManager2.endCall(null)
                throw e
            } catch (e: Exception) {
                // Best-effort hangup; a failure here still ends in the media error below.
                try {
                    CallManager2.sendSignal("hangup")
                } catch (ignored: Throwable) {
                }
                CallManager2.showError(ServiceLocator.get().strings.text("call.mediaError"))
            }
        }
    }
}
