/*
 * Applies one connection state change to a peer. The sequence captured when the change was queued
 * must still match the peer's, so events from a replaced or closed connection are dropped. On
 * CONNECTED it cancels any reconnect job started by an earlier DISCONNECTED event, marks the peer
 * connected and sends the camera state. FAILED clears the connected state, and DISCONNECTED
 * launches a RoomStateSender in CallManager.scope whose job is kept in reconnectJob.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.json.JSONObject
import org.webrtc.PeerConnection

class PeerStateCoroutine(
    val peer: PeerState,
    val sequence: Int,
    val state: PeerConnection.PeerConnectionState
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        // Ignore state changes of an outdated or closed connection
        if (peer.sequence != sequence || peer.connection == null) {
            return
        }
        when (state) {
            PeerConnection.PeerConnectionState.CONNECTED -> {
                peer.reconnectJob?.cancel()
                peer.connected = true
                CallManager.updateMemberList()
                try {
                    val camState = JSONObject().put("cam", CallManager.isVideoReady())
                    CallManager.sendEncryptedSignal(peer, "room-state", camState)
                } catch (e: Throwable) {
                    // A failed state message is ignored
                }
            }
            PeerConnection.PeerConnectionState.FAILED -> {
                peer.connected = false
                // Resetting connectedAt to zero together with connected means the member list
                // refresh below sees both cleared.
                peer.connectedAt = 0L
                CallManager.updateMemberList()
            }
            PeerConnection.PeerConnectionState.DISCONNECTED -> {
                val scope = CallManager.scope
                peer.reconnectJob = scope.launch(block = RoomStateSender(peer, null, 1))
            }
            else -> {}
        }
    }
}
