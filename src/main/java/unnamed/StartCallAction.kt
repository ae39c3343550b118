/*
 * Starts an outgoing call to a direct-message peer. It first fetches the peer's record and
 * requires a usable public key and no reason field. It then checks that key against a stored pin,
 * and only after that does it set call state. Next it fills the call's flows, builds the peer
 * connection, sets and sends a local offer, and launches the timeout and watch jobs on the
 * manager's scope. Any other failure sends a hangup and ends the call with a media error.
 */
package unnamed

import android.net.Uri
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.util.UUID

internal suspend fun CallManager2.startCall(dmPeerId: String, userId: Long, withVideo: Boolean) {
    try {
        val resp = ServiceLocator.get().httpClient.getJson("/api/dm/" + Uri.encode(dmPeerId) + "?after=9007199254740991")
        val peer = resp.getJSONObject("peer")
        val pubKey = peer.optString("public_key").takeIf { !peer.isNull("public_key") && it.isNotBlank() }
        // A non-null "reason" or a missing or blank key stops the call before any state or
        // connection exists.
        if (resp.isNull("reason").not() || pubKey == null) { showError(ServiceLocator.get().strings.text("call.unavailable")); return }

        val pin = ServiceLocator.get().keyManager().registerPinCheck(userId, dmPeerId, pubKey, PinSource.Call)
        // The key is uploaded only once the pin check has passed.
        if (pin.changed) { showError(ServiceLocator.get().strings.text("call.keyChanged")); return }
        ServiceLocator.get().keyManager().uploadPublicKeyIfNeeded(userId)

        callId = UUID.randomUUID().toString()
        remotePublicKey = pubKey
        remoteUsernameFlow.value = dmPeerId
        remoteNameFlow.value = peer.optString("display_name").ifBlank { dmPeerId }
        avatarUrlFlow.value = peer.optStringOrNull("avatar_name")?.let { "/api/profile-images/$it" }
        videoCallFlow.value = withVideo
        isActive.value = true
        setState(CallState.Outgoing)
        createPeerConnection(withVideo)
        val offer = createSessionDescription(true)
        // The offer is set as the local description before it is sent, and its SDP text is nested
        // inside the payload's sdp object.
        setLocalDescription(offer)
        sendSignal(
            "offer",
            payload = JSONObject().put("sdp", JSONObject().put("type", "offer").put("sdp", offer.description)),
            extra = JSONObject().put("video", withVideo)
        )
        // Both jobs start only after the offer has been sent.
        offerJob = scope.launch { awaitOutgoingTimeout() }
        statsJob = scope.launch { watchOutgoingCall() }
    } catch (e: CancellationException) {
        // The caller has gone: the call ends quietly and the cancellation goes on.
        endCall(null)
        throw e
    } catch (_: Exception) {
        // A failed hangup must not keep the error from being reported.
        runCatching { sendSignal("hangup") }
        endCall(ServiceLocator.get().strings.text("call.mediaError"))
    }
}
