package unnamed

import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject
import org.webrtc.IceCandidate

class SignalingCoroutine private constructor(
    val kind: Byte,
    val repository: SignalingRepository?,
    val index: Int,
    val target: Any,
    val pending: Any
) : suspend (CoroutineScope) -> Unit {

    constructor(peer: PeerState, index: Int, candidate: IceCandidate) :
        this(1, null, index, peer, candidate)

    constructor(repo: SignalingRepository, index: Int, config: RoomConfig, pending: PendingCandidate) :
        this(0, repo, index, config, pending)

    override suspend fun invoke(scope: CoroutineScope) {
        // Kind 0 comes from the RoomConfig constructor and kind 1 from the ICE candidate
        // constructor.
        if (kind.toInt() == 0) {
            val config = target as RoomConfig
            val pendingCandidate = pending as PendingCandidate
            // Twelve pages per year, counted from the configured first year
            val i = (index - config.firstYear) * 12 + pendingCandidate.month - 1
            // This is non-null for kind 0, since that constructor requires a repository.
            SignalingRepository.scrollToPage(repository!!, i)
            return
        }
        val peer = target as PeerState
        val candidate = pending as IceCandidate
        // Only send candidates of the current connection
        if (peer.sequence == index) {
            try {
                // "n" carries the session number the candidate belongs to.
                val signal = JSONObject().put("n", index)
                    .put("candidate", JSONObject().put("candidate", candidate.sdp).put("sdpMid", candidate.sdpMid).put("sdpMLineIndex", candidate.sdpMLineIndex))
                CallManager.sendEncryptedSignal(peer, "room-ice", signal)
            } catch (e1: Throwable) {
                // A failed candidate message is ignored
            }
        }
    }
}
