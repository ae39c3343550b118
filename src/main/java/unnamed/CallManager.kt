package unnamed

import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.os.Build
import com.whyoke.ui.calls.CallService
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.json.JSONArray
import org.json.JSONObject
import org.webrtc.AudioSource
import org.webrtc.AudioTrack
import org.webrtc.Camera2Enumerator
import org.webrtc.CameraVideoCapturer
import org.webrtc.DataChannel
import org.webrtc.IceCandidate
import org.webrtc.MediaConstraints
import org.webrtc.MediaStream
import org.webrtc.PeerConnection
import org.webrtc.PeerConnectionFactory
import org.webrtc.RtpReceiver
import org.webrtc.RtpSender
import org.webrtc.SessionDescription
import org.webrtc.SurfaceTextureHelper
import org.webrtc.VideoSource
import org.webrtc.VideoTrack
import kotlin.coroutines.suspendCoroutine

/**
 * Holds the state of the single active group call: peers are keyed by username in insertion order,
 * and callId is null whenever no call is joined.
 */
object CallManager {
    /**
     * Launches default to the main dispatcher, so peers, callId and the flows are touched from one
     * thread; only disposal is moved to the background dispatcher.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    val connecting = mutableStateOf(false)
    val groupName = mutableStateOf("")
    val members = mutableStateOf(emptyList<MemberState>())
    val videoOn = mutableStateOf(false)
    val voiceForced = mutableStateOf(false)
    val canAdd = mutableStateOf(false)
    val currentGroup = mutableStateOf<GroupInfo?>(null)
    val audioEnabled = mutableStateOf(true)
    val videoReady = mutableStateOf(true)
    val inCall = mutableStateOf(true)
    val cameraStarted = mutableStateOf(true)
    val localVideoTrack = mutableStateOf<VideoTrack?>(null)
    val mutex = Mutex()
    val peers = linkedMapOf<String, PeerState>()
    var callId: String? = null
    var iceServers: List<PeerConnection.IceServer> = emptyList()
    var audioTrack: AudioTrack? = null
    var audioSource: AudioSource? = null
    var videoSource: VideoSource? = null
    var surfaceHelper: SurfaceTextureHelper? = null
    var cameraCapturer: CameraVideoCapturer? = null
    var startingCall = false
    val handledIds = hashSetOf<String>()
    var callStartTime: Long? = null

    var callTimestamp: Long = 0

    /** The group whose call is joined. */
    var groupId: Long? = null
    fun getCurrentGroup(): GroupInfo? {
        return currentGroup.value
    }

    private fun getSessionId(): Long? {
        val h = SessionManager.getCurrentUser()
        return h?.id
    }

    fun isAudioEnabled(): Boolean {
        return audioEnabled.value
    }

    fun isVideoOn(): Boolean {
        return videoOn.value
    }

    fun isVideoReady(): Boolean {
        return videoReady.value
    }

    fun startOutgoingCall(s: String?) {
        CallManager2.audioManager().mode = AudioManager.MODE_IN_COMMUNICATION
        inCall.value = true
        CallManager2.setSpeakerphone(true)
        CallManager2.audioDeviceModule.setMicrophoneMute(false)
        CallService.start(ServiceLocator.getApplication(), s, isVideoOn())
        val factory: PeerConnectionFactory = CallManager2.factory()
        audioSource = factory.createAudioSource(MediaConstraints())
        audioTrack = factory.createAudioTrack("why-audio", audioSource)
        val m1: Boolean = isVideoOn()
        val n = localVideoTrack
        if (m1) {
            val capturer = Camera2Enumerator(ServiceLocator.getApplication())
            val deviceNames = capturer.getDeviceNames()
            var s1: String? = null
            val length = deviceNames.size
            var i1 = 0
            // prefer the front camera, else the first one
            while (true) {
                if (i1 >= length) {
                    break
                }
                val name = deviceNames[i1]
                if (capturer.isFrontFacing(name)) {
                    s1 = name
                    break
                }
                i1++
            }
            // If no camera is front-facing, the first device is used; with no devices video stays
            // off.
            if (s1 == null) {
                s1 = if (deviceNames.isEmpty()) null else deviceNames.get(0)
            }
            if (s1 != null) {
                val createCapturer = capturer.createCapturer(s1, null)
                val createVideoSource = factory.createVideoSource(false)
                val create =
                    SurfaceTextureHelper.create("why-camera", CallManager2.eglBase().eglBaseContext)
                createCapturer.initialize(
                    create,
                    ServiceLocator.getApplication(),
                    createVideoSource.capturerObserver
                )
                // Captures 640x360 at 24 fps.
                createCapturer.startCapture(640, 360, 24)
                cameraCapturer = createCapturer
                surfaceHelper = create
                videoSource = createVideoSource
                cameraStarted.value = true
                n.value = factory.createVideoTrack("why-video", createVideoSource)
            }
        }
        // videoReady is false when no camera track was created, an audio-only call included: peers
        // are told it as the camera's state.
        var z = true
        val z1 = n.value == null
        if (z1) {
            z = false
        }
        videoReady.value = z
    }

    fun updateRoomState(`object`: JSONObject) {
        val optBoolean = `object`.optBoolean("video")
        val scope = scope
        val peers = peers
        // Only the switch from on to off is handled; a room update never starts the camera.
        if (!optBoolean && isVideoOn()) {
            videoOn.value = false
            videoReady.value = false
            for (g in peers.values) {
                val senders: List<RtpSender>?
                val g2 = g.connection
                if (g2 != null) {
                    senders = g2.getSenders()
                } else {
                    senders = null
                }
                if (senders != null) {
                    // Only video senders are detached, and audio keeps flowing. The false flag
                    // leaves the track's ownership with this object.
                    for (u in senders.filter { it.track()?.kind() == "video" }) {
                        u.setTrack(null, false)
                    }
                }
            }
            localVideoTrack.value = null
            // Fields are nulled before disposal is launched, so later code cannot reach objects
            // being disposed. stopCapture runs before dispose, and runCatching keeps one failure
            // from skipping the rest.
            val w = cameraCapturer
            val y = videoSource
            val x = surfaceHelper
            cameraCapturer = null
            videoSource = null
            surfaceHelper = null
            scope.launch(Dispatchers.Default) {
                w?.runCatching(CameraVideoCapturer::stopCapture)
                w?.runCatching(CameraVideoCapturer::dispose)
                y?.runCatching(VideoSource::dispose)
                x?.runCatching(SurfaceTextureHelper::dispose)
            }
        }
        val optBoolean1 = `object`.optBoolean("voiceForced")
        voiceForced.value = optBoolean1
        val optBoolean2 = `object`.optBoolean("canAdd")
        canAdd.value = optBoolean2
        val s1 = `object`.optString("groupName")
        groupName.value = s1
        val array: JSONArray? = `object`.optJSONArray("members")
        val m: List<JSONObject>
        if (array == null) {
            m = emptyList()
        } else {
            m = buildList(array.length()) {
                for (i1 in 0 until array.length()) {
                    val object1 = array.optJSONObject(i1)
                    if (object1 != null) {
                        add(object1)
                    }
                }
            }
        }
        // getString throws if a member has no username, which aborts the whole update.
        val list = m.map { it.getString("username") }
        val set = list.toSet()
        val iterable = peers.keys
        // Removals are gathered first so that peers is not changed while its keys are iterated.
        val list1 = ArrayList<String>()
        for (o in iterable) {
            if (!set.contains(o)) {
                list1.add(o)
            }
        }
        for (o in list1) {
            val id = peers.remove(o)
            if (id != null) {
                closePeer(id)
            }
        }
        // Existing peers are kept as they are, so their connections are not rebuilt on every
        // update.
        for (object1 in m) {
            if (!peers.containsKey(object1.getString("username"))) {
                val id = PeerState(object1, false)
                peers.put(id.username, id)
            }
        }
        val currentTimeMillis = System.currentTimeMillis()
        val list2 = ArrayList<PeerState>()
        for (id in peers.values) {
            // Only pending peers that are neither connected nor rejected are rung. A lastRingAt of
            // 0 means never rung. Example: rung at 100000, an update at 110000 is skipped (10000 ≤
            // 12000), one at 113000 rings again.
            if (id.isPending && !id.connected && !id.rejected) {
                // do not ring a peer again within 12 s
                val l = id.lastRingAt
                if (l != 0L && currentTimeMillis - l <= 12000L) {
                    continue
                }
                list2.add(id)
            }
        }
        for (id in list2) {
            scope.launch { sendOffer(peer = id) }
        }
        val l: Long?
        if (m.isEmpty()) {
            val l1 = callStartTime
            l = l1 ?: currentTimeMillis
        } else {
            l = null
        }
        callStartTime = l
        // nobody else has been in the room for 45 s
        if (l != null && currentTimeMillis - l > 45000L) {
            val s2 = ServiceLocator.get().strings
                .text(if (`object`.isNull("startedAt")) "call.noAnswer" else "call.ended")
            // callId is read before endCall clears it; the leave request runs on its own without
            // delaying the local teardown.
            val p = callId
            val q1 = callTimestamp
            if (p != null) {
                scope.launch {
                    ServiceLocator.get().httpClient.send(
                        "/api/calls/leave",
                        JSONObject().put("callId", p).put("timestamp", q1)
                            .put("device", CallManager2.deviceId),
                        "POST"
                    )
                }
            }
            endCall(s2)
            return
        }
        updateMemberList()
    }

    /**
     * Closes every peer, disposes media in the background and resets the flows. Service and audio
     * teardown run only if a call was joined.
     */
    fun endCall(s: String?) {
        for (id in peers.values) {
            closePeer(id = id)
        }
        peers.clear()
        val w = cameraCapturer
        val y = videoSource
        val u = audioSource
        val x = surfaceHelper
        scope.launch(Dispatchers.Default) {
            w?.runCatching(CameraVideoCapturer::stopCapture)
            w?.runCatching(CameraVideoCapturer::dispose)
            y?.runCatching(VideoSource::dispose)
            u?.runCatching(AudioSource::dispose)
            x?.runCatching(SurfaceTextureHelper::dispose)
        }
        // Read before callId is cleared.
        val hadCall: Boolean = callId != null
        cameraCapturer = null
        videoSource = null
        audioSource = null
        audioTrack = null
        surfaceHelper = null
        localVideoTrack.value = null
        callId = null
        connecting.value = false
        members.value = emptyList()
        videoOn.value = false
        voiceForced.value = false
        audioEnabled.value = true
        videoReady.value = true
        callStartTime = null
        if (hadCall) {
            val context: Context = ServiceLocator.getApplication()
            try {
                context.stopService(Intent(context, CallService::class.java))
            } catch (e: Throwable) {
                // the service may already be stopped
            }
            // clearCommunicationDevice exists from API 31; older versions turn the speakerphone
            // off instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                CallManager2.audioManager().clearCommunicationDevice()
            } else {
                CallManager2.audioManager().setSpeakerphoneOn(false)
            }
            CallManager2.audioManager().mode = AudioManager.MODE_NORMAL
        }
        if (s != null) {
            CallManager2.showMessage(s)
        }
    }

    /**
     * The connection is detached from the peer before it is disposed in the background. Queued
     * candidates belong to that connection, so they are dropped too.
     */
    private fun closePeer(id: PeerState) {
        id.job?.cancel()
        val g = id.connection
        id.connection = null
        id.connected = false
        id.status = null
        id.iceQueue.clear()
        if (g != null) {
            scope.launch(Dispatchers.Default) { g.dispose() }
        }
    }

    /**
     * The ring id goes into handledIds so later updates do not show this call again.
     */
    fun rejectIncomingCall() {
        val kd = getCurrentGroup() ?: return
        handledIds.add(kd.id)
        clearCurrentGroup()
        scope.launch {
            ServiceLocator.get().httpClient.send(
                "/api/calls/reject",
                JSONObject().put("callId", kd.id).put(
                    "device",
                    CallManager2.deviceId
                ),
                "POST"
            )
        }
    }

    /**
     * Suspends until SdpCreateObserver resumes the continuation.
     */
    suspend fun createSdp(connection: PeerConnection, offer: Boolean): SessionDescription {
        return suspendCoroutine { continuation ->
            val observer = SdpCreateObserver(continuation)
            if (offer) {
                connection.createOffer(observer, MediaConstraints())
            } else {
                connection.createAnswer(observer, MediaConstraints())
            }
        }
    }

    fun updateMemberList() {
        val iterable = peers.values
        val list = iterable.map { id ->
            MemberState(
                id.username,
                id.displayName,
                id.avatarUrl,
                id.connected,
                id.camOn,
                id.status
            )
        }
        members.value = list
    }

    /**
     * Applies queued candidates in arrival order, and only once a remote description is set;
     * otherwise they stay queued.
     */
    private fun flushIceCandidates(id: PeerState) {
        val g = id.connection
        val h = id.iceQueue
        if (g != null && g.remoteDescription != null) {
            while (!h.isEmpty()) {
                g.addIceCandidate(h.removeFirst())
            }
        }
    }

    /**
     * Always closes the peer's previous connection first, so each PeerState owns at most one live
     * PeerConnection. Throws if the factory returns null.
     */
    fun createPeerConnection(id: PeerState): PeerConnection {
        closePeer(id)
        val configuration =
            PeerConnection.RTCConfiguration(iceServers)
        // With allowDirect false only relay candidates are gathered, so media never goes peer to
        // peer.
        if (!id.allowDirect) {
            configuration.iceTransportsType = PeerConnection.IceTransportsType.RELAY
        }
        val rTCConfiguration = configuration
        rTCConfiguration.sdpSemantics = PeerConnection.SdpSemantics.UNIFIED_PLAN
        rTCConfiguration.continualGatheringPolicy =
            PeerConnection.ContinualGatheringPolicy.GATHER_CONTINUALLY
        val factory = CallManager2.factory()
        // events of an older negotiation round are ignored
        val n = id.sequence
        val connection = factory
            .createPeerConnection(rTCConfiguration, object : PeerConnection.Observer {
                override fun onAddStream(mediaStream: MediaStream?) {}
                override fun onDataChannel(dataChannel: DataChannel?) {}

                override fun onIceConnectionChange(iceConnectionState: PeerConnection.IceConnectionState?) {
                    CallManager.scope.launch {
                        val g = CallManager.mutex.withLock {
                            // Identity (===) is checked as well as the username, so a new
                            // PeerState under the same username does not take events from an old
                            // connection.
                            if (CallManager.peers.get(id.username) === id && id.sequence == n) {
                                iceConnectionState
                            } else {
                                null
                            }
                        }
                        if (g != null) {
                            // Every state except CHECKING shows the connecting text, even
                            // CONNECTED; the connected flag carries the real outcome.
                            id.status =
                                if (g == PeerConnection.IceConnectionState.CHECKING) "call.status.checking" else "call.status.connecting"
                            id.connected =
                                g == PeerConnection.IceConnectionState.CONNECTED || g == PeerConnection.IceConnectionState.COMPLETED
                            CallManager.updateMemberList()
                        }
                    }
                }

                override fun onIceCandidate(iceCandidate: IceCandidate) {
                    CallManager.scope.launch {
                        CallManager.mutex.withLock {
                            if (CallManager.peers.get(id.username) === id && id.sequence == n) {
                                // A failed send is caught here so it does not end the launched
                                // coroutine.
                                CallManager.runCatching(
                                    {
                                        CallManager.sendEncryptedSignal(
                                            id,
                                            "room-ice",
                                            JSONObject().put("n", id.sequence).put(
                                                "candidate",
                                                JSONObject().put("sdpMid", iceCandidate.sdpMid)
                                                    .put("sdpMLineIndex", iceCandidate.sdpMLineIndex)
                                                    .put("candidate", iceCandidate.sdp)
                                            )
                                        )
                                    }
                                )
                            }
                        }
                    }
                }

                override fun onIceCandidatesRemoved(candidates: Array<out IceCandidate>?) {}
                override fun onIceConnectionReceivingChange(b: Boolean) {}
                override fun onIceGatheringChange(iceGatheringState: PeerConnection.IceGatheringState?) {}
                override fun onSignalingChange(signalingState: PeerConnection.SignalingState?) {}
                override fun onRemoveStream(mediaStream: MediaStream?) {}
                override fun onRenegotiationNeeded() {}
                override fun onConnectionChange(newState: PeerConnection.PeerConnectionState) {
                    CallManager.scope.launch(block = PeerStateCoroutine(id, n, newState))
                }
                override fun onAddTrack(
                    rtpReceiver: RtpReceiver?,
                    mediaStreamArr: Array<MediaStream>?
                ) {
                }
            })
        if (connection != null) {
            id.connection = connection
            val v = audioTrack
            if (v != null) {
                connection.addTrack(v, listOf("why"))
            }
            val value = localVideoTrack.value
            if (value != null) {
                val sender = connection.addTrack(value, listOf("why"))
                val parameters = sender.parameters
                // Caps the first encoding at 450 kbps and 24 fps, which matches the 24 fps capture
                // rate.
                parameters.encodings.firstOrNull()?.also { encoding ->
                    encoding.maxBitrateBps = 450000
                    encoding.maxFramerate = 24
                }
                sender.setParameters(parameters)
            }
            return connection
        }
        error("no peer connection")
    }

    /**
     * Does nothing without a session, while a call is joined or starting, or unless the call state
     * is Idle.
     */
    fun startCall(groupId: Long, successMessage: String, video: Boolean) {
        val sessionId: Long = getSessionId() ?: return
        if (callId == null && !startingCall) {
            if (CallManager2.currentState() == CallState.Idle) {
                startingCall = true
                clearCurrentGroup()
                scope.launch {
                    try {
                        val json = ServiceLocator.get().httpClient.send(
                            "/api/calls/join/group",
                            JSONObject().put("groupId", groupId).put("video", video)
                                .put("device", CallManager2.deviceId),
                            "POST"
                        ) as JSONObject
                        // If the signed-in session changed during the request, the response is
                        // discarded.
                        if (getSessionId() == sessionId) {
                            videoOn.value = video
                            callId = json.getString("callId")
                            startOutgoingCall(successMessage)
                        }
                    } finally {
                        // Runs even if the request throws, so a later startCall is not blocked.
                        startingCall = false
                    }
                }
                return
            }
            return
        }
    }

    /**
     * With no call joined, the first unhandled ring is shown. While a call is joined, only updates
     * for that callId are applied, and one without a room ends the call.
     */
    fun handleCallsUpdate(`object`: JSONObject, s: String?) {
        val p = callId
        if (p == null) {
            if (!startingCall) {
                if (CallManager2.currentState() == CallState.Idle) {
                    val array: JSONArray? = `object`.optJSONArray("rings")
                    val m: List<JSONObject>
                    if (array == null) {
                        m = emptyList()
                    } else {
                        m = buildList(array.length()) {
                            for (i1 in 0 until array.length()) {
                                val object1 = array.optJSONObject(i1)
                                if (object1 != null) {
                                    add(object1)
                                }
                            }
                        }
                    }
                    // first ring that has not been rejected yet
                    val object2 = m.firstOrNull { !handledIds.contains(it.getString("id")) }
                    if (object2 == null) {
                        clearCurrentGroup()
                        return
                    }
                    val string = object2.getString("id")
                    // A repeated ring with the same id leaves the ringing as it is.
                    if (string != getCurrentGroup()?.id) {
                        currentGroup.value = GroupInfo(
                            object2.getString("id"),
                            object2.optLong("groupId"),
                            object2.optString("groupName"),
                            object2.optString("name"),
                            object2.optBoolean("video")
                        )
                        CallManager2.playRingtone(getCurrentGroup()!!.name)
                    }
                    return
                }
            }
            // A call is starting or the call state is not Idle, so any shown ring is cleared.
            clearCurrentGroup()
            return
        }
        if (s == p) {
            val object1 = `object`.optJSONObject("room")
            if (object1 != null) {
                updateRoomState(object1)
                return
            }
            endCall(ServiceLocator.get().strings.text("call.ended"))
            return
        }
    }

    suspend fun setLocalDescriptionAwait(connection: PeerConnection, description: SessionDescription) {
        return suspendCoroutine { continuation ->
            connection.setLocalDescription(
                SdpSetObserver(continuation),
                description
            )
        }
    }

    suspend fun setRemoteDescriptionAwait(connection: PeerConnection, description: SessionDescription) {
        return suspendCoroutine { continuation ->
            connection.setRemoteDescription(
                SdpSetObserver(continuation),
                description
            )
        }
    }

    fun clearCurrentGroup() {
        if (getCurrentGroup() != null) {
            CallManager2.stopRinging()
        }
        currentGroup.value = null
    }

    /**
     * The offer is accepted only when the sender key equals the stored key and reconcileKeys
     * reports no mismatch.
     */
    suspend fun handleOffer(peer: PeerState, senderPub: String, payload: JSONObject) {
        val sessionId: Long = getSessionId() ?: return
        if (senderPub != peer.publicKey) {
            CallManager2.showMessage(ServiceLocator.get().strings.text("call.keyChanged"))
            return
        } else {
            if (ServiceLocator.get()
                    .keyManager()
                    .reconcileKeys(sessionId, peer.username, null, listOf(senderPub)).missing
                    .isNotEmpty()
            ) {
                CallManager2.showMessage(ServiceLocator.get().strings.text("call.keyChanged"))
                return
            } else {
                peer.isPending = false
                // The remote side sets the number; a missing "n" becomes 0. The answer and later
                // candidates must carry it.
                peer.sequence = payload.optInt("n")
                // Order matters: remote offer, then answer, then local description, then send;
                // queued candidates can be applied only once the remote description is set.
                runCatching {
                    val connection = createPeerConnection(peer)
                    val description = SessionDescription(
                        SessionDescription.Type.OFFER,
                        payload.getJSONObject("sdp").getString("sdp")
                    )
                    CallManager.setRemoteDescriptionAwait(connection, description)
                    val answer = CallManager.createSdp(connection, false)
                    CallManager.setLocalDescriptionAwait(connection, answer)
                    val object1 = JSONObject().put("n", peer.sequence).put(
                        "sdp",
                        JSONObject().put("type", "answer").put("sdp", answer.description)
                    )
                    CallManager.sendEncryptedSignal(peer, "room-answer", object1)
                    CallManager.flushIceCandidates(peer)
                    CallManager.updateMemberList()
                }
                return
            }
        }
    }

    /**
     * lastRingAt is stamped before any early return, so the 12 s ring throttle in updateRoomState
     * applies even to attempts that send nothing.
     */
    suspend fun sendOffer(peer: PeerState) {
        peer.lastRingAt = System.currentTimeMillis()
        val sessionId: Long = getSessionId() ?: return
        val yt = ServiceLocator.get().keyManager()
        val b = peer.username
        val e1 = peer.publicKey
        // A changed key marks the peer rejected, and updateRoomState never rings a rejected peer
        // again.
        if (yt.reconcileKeys(sessionId, b, e1, emptyList()).changed) {
            peer.rejected = true
            CallManager2.showMessage(ServiceLocator.get().strings.text("call.keyChanged"))
            return
        } else {
            // Incremented before the connection is built, so its callbacks capture the new number
            // and answers or candidates carrying the old one are ignored.
            peer.sequence++
            runCatching {
                val connection = createPeerConnection(peer)
                val s = CallManager.createSdp(connection, true)
                CallManager.setLocalDescriptionAwait(connection, s)
                val object1 = JSONObject().put("n", peer.sequence).put(
                    "sdp",
                    JSONObject().put("type", "offer").put("sdp", s.description)
                )
                CallManager.sendEncryptedSignal(peer, "room-offer", object1)
                CallManager.updateMemberList()
            }
            return
        }
    }

    /**
     * Signals for another call or from a username not in peers are dropped.
     */
    suspend fun onSignal(`object`: JSONObject, envelope: JSONObject) {
        if (`object`.getString("call_id") == callId) {
            val fromUsername = `object`.getString("from_username")
            val id = peers[fromUsername]
            if (id != null) {
                val jsonObject = envelope.getJSONObject("payload")
                val type = `object`.getString("type")
                val isOffer = type == "room-offer"
                if (!isOffer) {
                    if (type == "room-state") {
                        // room-state is applied whatever its sequence number; a missing "cam"
                        // counts as camera on.
                        id.camOn = jsonObject.optBoolean("cam", true)
                        updateMemberList()
                        return
                    }
                    // Answers and candidates from another negotiation round are discarded.
                    if (jsonObject.optInt("n") != id.sequence) {
                        return
                    }
                    if (type == "room-answer") {
                        val g = id.connection
                        // An answer is applied only while a local offer is pending, so a repeated
                        // answer is ignored.
                        if (g?.signalingState() == PeerConnection.SignalingState.HAVE_LOCAL_OFFER) {
                            val g1 = id.connection!!
                            val description = SessionDescription(
                                SessionDescription.Type.ANSWER,
                                jsonObject.getJSONObject("sdp").getString("sdp")
                            )
                            setRemoteDescriptionAwait(g1, description)
                            flushIceCandidates(id)
                        }
                    }
                    if (type == "room-ice") {
                        val jsonObject1 = jsonObject.getJSONObject("candidate")
                        // Candidates are always queued first; flushIceCandidates applies them only
                        // after the remote description exists.
                        id.iceQueue.addLast(
                            IceCandidate(
                                jsonObject1.optString("sdpMid"),
                                jsonObject1.optInt("sdpMLineIndex"),
                                jsonObject1.getString("candidate")
                            )
                        )
                        flushIceCandidates(id)
                    }
                } else {
                    handleOffer(
                        id,
                        `object`.getString("sender_pub"),
                        jsonObject
                    )
                }
            }
        }
    }

    /**
     * The whole JSON (callId, type, payload) is encrypted to the peer's public key with our
     * private key; callId and type are also sent in the clear for routing. Nothing is sent without
     * a session or a call.
     */
    suspend fun sendEncryptedSignal(peer: PeerState, type: String, payload: JSONObject) {
        val sessionId: Long = getSessionId() ?: return
        val p1 = callId ?: return
        val yt = ServiceLocator.get().keyManager()
        val ct = yt.ensureKeyRing(sessionId)
        val key = ct.privateKey()
        val e = peer.publicKey
        val s1 =
            JSONObject().put("callId", p1).put("type", type).put("payload", payload).toString()
        val kq = yt.encryptPayload(e, s1, key)
        val m = kq.first
        val n = kq.second
        val nf1 = ServiceLocator.get().httpClient
        val object1 =
            JSONObject().put("to", peer.username).put("callId", p1).put("type", type)
                .put("ciphertext", m).put("iv", n).put("senderPub", ct.pub)
                .put("device", CallManager2.deviceId)
        nf1.send("/api/calls", object1, "POST")
    }
}
