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

    constructor(repo: SignalingRepository, index: Int, range: YearRange, month: CalendarMonth) :
        this(0, repo, index, range, month)

    override suspend fun invoke(scope: CoroutineScope) {
        // Kind 0 comes from the year range constructor and kind 1 from the ICE candidate
        // constructor.
        if (kind.toInt() == 0) {
            val range = target as YearRange
            val month = pending as CalendarMonth
            // Twelve pages per year, counted from the range's first year
            val page = (index - range.firstYear) * 12 + month.month - 1
            // This is non-null for kind 0, since that constructor requires a repository.
            SignalingRepository.scrollToPage(repository!!, page)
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
