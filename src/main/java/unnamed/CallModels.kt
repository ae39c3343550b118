/*
 * Holds the data of calls: the state of the one-to-one call, a ring that arrives during another
 * call, group rings and members, and the connection state of each peer. SdpCreateObserver and
 * SdpSetObserver turn WebRTC's callback observers into suspended waits, the first for creating a
 * description and the second for setting one. CallPeerObserver forwards the events of the
 * one-to-one connection into CallManager2's scope.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.json.JSONObject
import org.webrtc.DataChannel
import org.webrtc.IceCandidate
import org.webrtc.MediaStream
import org.webrtc.PeerConnection
import org.webrtc.RtpReceiver
import org.webrtc.SdpObserver
import org.webrtc.SessionDescription
import org.webrtc.VideoTrack

/** Where the one-to-one call is. */
enum class CallState { Idle, Outgoing, Incoming, Active }

/** A second call that rings while another is on: its offer and the candidates that came with it. */
data class IncomingCall(
    val callId: String,
    val fromUsername: String,
    val fromName: String,
    val senderPub: String,
    val offer: JSONObject,
    val iceCandidates: MutableList<IceCandidate> = mutableListOf(),
)

/** A ring of a group call: the ring's id, the group, who calls, and whether with video. */
data class GroupInfo(val id: String, val groupId: Long, val groupName: String, val name: String, val video: Boolean)

/** A member of the group call as the call screen shows it. */
data class MemberState(
    val username: String,
    val displayName: String,
    val avatarUrl: String?,
    val connected: Boolean,
    val camOn: Boolean,
    val status: String?,
)

/**
 * Another member of the group call, from the room's member record: its key, its connection and
 * the negotiation round (sequence) that signals must carry. A pending member has not joined yet
 * and is rung with an offer.
 */
class PeerState(json: JSONObject, @JvmField var isPending: Boolean) {
    val username: String = json.getString("username")
    /**
     * optString gives "" for a missing key, so both {"username":"ann"} and a record with a blank
     * displayName show "ann".
     */
    val displayName: String = json.optString("displayName").ifBlank { username }
    val avatarUrl: String? = json.optStringOrNull("avatar")
    val publicKey: String = json.optString("publicKey")
    /**
     * A member record without allowDirect counts as allowing it.
     */
    val allowDirect: Boolean = json.optBoolean("allowDirect", true)
    var connected = false
    var rejected = false
    var camOn = true
    var status: String? = null
    var lastRingAt = 0L
    var sequence = 0
    var connection: PeerConnection? = null
    var connectedAt = 0L
    var job: Job? = null
    var reconnectJob: Job? = null
    val iceQueue = ArrayDeque<IceCandidate>()

    init {
        // A member is pending when the caller says so or when its record carries pending true; a
        // false in the record never clears a true from the caller.
        isPending = isPending || json.optBoolean("pending")
    }
}

/** Hands the created offer or answer to the suspended caller, or its failure. */
class SdpCreateObserver(private val continuation: Continuation<SessionDescription>) : SdpObserver {
    /**
     * Only the create callbacks resume the caller, so this observer fits createOffer and
     * createAnswer; a set call given this observer never resumes.
     */
    override fun onCreateSuccess(description: SessionDescription) = continuation.resume(description)

    override fun onSetSuccess() {}

    /**
     * The WebRTC error text becomes an IllegalStateException, thrown from the suspended call.
     */
    override fun onCreateFailure(error: String) = continuation.resumeWithException(IllegalStateException(error))

    override fun onSetFailure(error: String) {}
}

/** Resumes the suspended caller once a description is set, or with its failure. */
class SdpSetObserver(private val continuation: Continuation<Unit>) : SdpObserver {
    override fun onCreateSuccess(description: SessionDescription) {}

    /**
     * A Kotlin continuation may be resumed only once, so a second callback to the same observer
     * throws IllegalStateException.
     */
    override fun onSetSuccess() = continuation.resume(Unit)

    override fun onCreateFailure(error: String) {}

    override fun onSetFailure(error: String) = continuation.resumeWithException(IllegalStateException(error))
}

/**
 * The one-to-one call's connection observer: sends each local candidate to the peer, shows the
 * remote video, and watches the connection (a lost one is checked and, after 30 s, ended).
 */
class CallPeerObserver : PeerConnection.Observer {
    override fun onIceCandidate(candidate: IceCandidate) {
        // Each callback hands its work to CallManager2.scope as a new coroutine instead of running
        // it inside the WebRTC callback.
        CallManager2.scope.launch {
            // A failed send is caught here so that it cannot fail the scope; that candidate then
            // never reaches the peer.
            runCatching {
                // The candidate is sent as an "ice" signal shaped {"candidate": {"sdpMid",
                // "sdpMLineIndex", "candidate"}}, where the last field holds the SDP line.
                CallManager2.sendSignal("ice", JSONObject().put("candidate", JSONObject().put("sdpMid", candidate.sdpMid)
                    .put("sdpMLineIndex", candidate.sdpMLineIndex).put("candidate", candidate.sdp)))
            }
        }
    }

    override fun onConnectionChange(newState: PeerConnection.PeerConnectionState) {
        CallManager2.scope.launch { CallManager2.onConnectionChange(newState) }
    }

    override fun onAddTrack(receiver: RtpReceiver, mediaStreams: Array<MediaStream>) {
        val track = receiver.track()
        // Only video tracks are published to remoteTrackFlow; this method takes no step for audio
        // tracks.
        if (track is VideoTrack) CallManager2.scope.launch { CallManager2.remoteTrackFlow.value = track }
    }

    override fun onSignalingChange(newState: PeerConnection.SignalingState) {}

    override fun onIceConnectionChange(newState: PeerConnection.IceConnectionState) {}

    override fun onIceConnectionReceivingChange(receiving: Boolean) {}

    override fun onIceGatheringChange(newState: PeerConnection.IceGatheringState) {}

    override fun onIceCandidatesRemoved(candidates: Array<out IceCandidate>) {}

    override fun onAddStream(stream: MediaStream) {}

    override fun onRemoveStream(stream: MediaStream) {}

    override fun onDataChannel(dataChannel: DataChannel) {}

    override fun onRenegotiationNeeded() {}
}

/** A message of a match chat; a file that has not expired keeps its address, an image also as its path. */
data class ChatMessage(
    val id: Long,
    val isSelf: Boolean,
    val text: String,
    val localImagePath: String?,
    val fileExt: String?,
    val fileUrl: String?,
    val fileMime: String,
)
