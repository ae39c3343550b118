/*
 * Runs a group voice or video call over WebRTC, with one peer connection for each other member of
 * the room. startCall posts the join request, stores callId and calls startOutgoingCall, which
 * builds the local audio track and, when video is on, the camera track. handleCallsUpdate either
 * shows an incoming ring or passes room state to updateRoomState, which brings peers in line with
 * the member list and launches sendOffer. onSignal sends each incoming offer, answer, ICE
 * candidate or camera state to the right peer, and endCall tears everything down. The peers map,
 * callId and the media objects are shared across these methods; the connection observers take the
 * mutex before checking that their peer and sequence are still current.
 */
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

object CallManager {
    /**
     * Work launched here runs on the main thread; with a SupervisorJob, one failed child does not
     * cancel the others, so a failed offer leaves the rest of the call running.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    val connecting = mutableStateOf(false)
    val groupName = mutableStateOf("")
    /**
     * This is a snapshot rebuilt from peers by updateMemberList for the UI; it is never edited in
     * place.
     */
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
    /**
     * The map is keyed by username and keeps insertion order, so the member list shows peers in
     * the order they were first added.
     */
    val peers = linkedMapOf<String, PeerState>()
    /**
     * callId is non-null only while a call is joined; handleCallsUpdate and sendEncryptedSignal
     * use it to tell joined from idle, and endCall clears it.
     */
    var callId: String? = null
    var iceServers: List<PeerConnection.IceServer> = emptyList()
    var audioTrack: AudioTrack? = null
    var audioSource: AudioSource? = null
    var videoSource: VideoSource? = null
    var surfaceHelper: SurfaceTextureHelper? = null
    var cameraCapturer: CameraVideoCapturer? = null
    /**
     * startingCall is true while the join request is in flight; it blocks a second startCall and
     * keeps incoming rings from being shown.
     */
    var startingCall = false
    /**
     * Holds ring ids rejected here, so a later calls update listing the same ring does not ring
     * again.
     */
    val handledIds = hashSetOf<String>()
    /**
     * callStartTime is the time the room was first seen with no other members, or null while
     * someone else is present.
     */
    var callStartTime: Long? = null

    var callTimestamp: Long = 0

    /** The group whose call is joined. */
    var groupId: Long? = null
    fun getCurrentGroup(): GroupInfo? {
        return currentGroup.value
    }

    private fun getSessionId(): Long? {
        return SessionManager.getCurrentUser()?.id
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

    /**
     * Call this only after videoOn is set, as startCall does: isVideoOn decides both whether
     * CallService is told about video and whether the camera is opened. An audio source and track
     * are always created.
     */
    fun startOutgoingCall(name: String?) {
        CallManager2.audioManager().mode = AudioManager.MODE_IN_COMMUNICATION
        inCall.value = true
        CallManager2.setSpeakerphone(true)
        CallManager2.audioDeviceModule.setMicrophoneMute(false)
        CallService.start(ServiceLocator.getApplication(), name, isVideoOn())
        val factory: PeerConnectionFactory = CallManager2.factory()
        audioSource = factory.createAudioSource(MediaConstraints())
        audioTrack = factory.createAudioTrack("why-audio", audioSource)
        // Camera choice: for devices [back, front], the front one is used; for [back] alone, back
        // is used; for none, nothing is captured and localVideoTrack stays null.
        if (isVideoOn()) {
            val enumerator = Camera2Enumerator(ServiceLocator.getApplication())
            val deviceNames = enumerator.getDeviceNames()
            var cameraName: String? = null
            val length = deviceNames.size
            var i = 0
            // prefer the front camera, else the first one
            while (true) {
                if (i >= length) {
                    break
                }
                val deviceName = deviceNames[i]
                if (enumerator.isFrontFacing(deviceName)) {
                    cameraName = deviceName
                    break
                }
                i++
            }
            if (cameraName == null) {
                cameraName = if (deviceNames.isEmpty()) null else deviceNames.get(0)
            }
            if (cameraName != null) {
                val capturer = enumerator.createCapturer(cameraName, null)
                val source = factory.createVideoSource(false)
                val helper =
                    SurfaceTextureHelper.create("why-camera", CallManager2.eglBase().eglBaseContext)
                capturer.initialize(
                    helper,
                    ServiceLocator.getApplication(),
                    source.capturerObserver
                )
                // The capture is 640x360 at 24 fps, which matches the 24 fps cap set on the video
                // sender in createPeerConnection.
                capturer.startCapture(640, 360, 24)
                cameraCapturer = capturer
                surfaceHelper = helper
                videoSource = source
                cameraStarted.value = true
                localVideoTrack.value = factory.createVideoTrack("why-video", source)
            }
        }
        // videoReady is false when no camera track was created, an audio-only call included: peers
        // are told it as the camera's state.
        videoReady.value = localVideoTrack.value != null
    }

    /**
     * Runs for each room update of the joined call. It may switch video off, syncs the flags,
     * drops peers no longer listed, adds new ones, rings pending peers, and ends the call after 45
     * s with nobody else present.
     */
    fun updateRoomState(room: JSONObject) {
        val video = room.optBoolean("video")
        // Video is only ever switched off here, never on. Each peer's video sender is detached
        // with takeOwnership false, so the sender does not dispose the track.
        if (!video && isVideoOn()) {
            videoOn.value = false
            videoReady.value = false
            for (peer in peers.values) {
                val senders: List<RtpSender>?
                val connection = peer.connection
                if (connection != null) {
                    senders = connection.getSenders()
                } else {
                    senders = null
                }
                if (senders != null) {
                    for (sender in senders.filter { it.track()?.kind() == "video" }) {
                        sender.setTrack(null, false)
                    }
                }
            }
            localVideoTrack.value = null
            // The fields are cleared at once, while the objects are disposed later off the main
            // thread, so main-thread code never reaches a disposed capturer or source.
            val capturer = cameraCapturer
            val source = videoSource
            val helper = surfaceHelper
            cameraCapturer = null
            videoSource = null
            surfaceHelper = null
            // Each step is wrapped in runCatching, so a failing stop or dispose does not skip the
            // ones after it.
            scope.launch(Dispatchers.Default) {
                capturer?.runCatching(CameraVideoCapturer::stopCapture)
                capturer?.runCatching(CameraVideoCapturer::dispose)
                source?.runCatching(VideoSource::dispose)
                helper?.runCatching(SurfaceTextureHelper::dispose)
            }
        }
        voiceForced.value = room.optBoolean("voiceForced")
        canAdd.value = room.optBoolean("canAdd")
        groupName.value = room.optString("groupName")
        val array: JSONArray? = room.optJSONArray("members")
        val memberList: List<JSONObject>
        if (array == null) {
            memberList = emptyList()
        } else {
            memberList = buildList(array.length()) {
                for (i in 0 until array.length()) {
                    val member = array.optJSONObject(i)
                    if (member != null) {
                        add(member)
                    }
                }
            }
        }
        // A member object without a username makes getString throw, and the exception leaves this
        // method before any peer is changed.
        val usernames = memberList.map { it.getString("username") }.toSet()
        // Usernames to drop are gathered first, because removing from peers while iterating its
        // keys would throw ConcurrentModificationException.
        val gone = ArrayList<String>()
        for (username in peers.keys) {
            if (!usernames.contains(username)) {
                gone.add(username)
            }
        }
        for (username in gone) {
            val peer = peers.remove(username)
            if (peer != null) {
                closePeer(peer)
            }
        }
        // Only unknown usernames get a new PeerState; existing peers keep their connection and
        // sequence.
        for (member in memberList) {
            if (!peers.containsKey(member.getString("username"))) {
                val peer = PeerState(member, false)
                peers.put(peer.username, peer)
            }
        }
        val now = System.currentTimeMillis()
        val toRing = ArrayList<PeerState>()
        for (peer in peers.values) {
            // Ringing window example: lastRingAt 0 means the peer is rung; rung 5 s ago means it
            // is skipped; rung 13 s ago means it is rung again.
            if (peer.isPending && !peer.connected && !peer.rejected) {
                // do not ring a peer again within 12 s
                val lastRingAt = peer.lastRingAt
                if (lastRingAt != 0L && now - lastRingAt <= 12000L) {
                    continue
                }
                toRing.add(peer)
            }
        }
        for (peer in toRing) {
            // Each offer runs in its own coroutine, so a slow key check or signal for one peer
            // does not delay the others.
            scope.launch { sendOffer(peer = peer) }
        }
        // Example: the room is first seen empty at t=1000, so callStartTime is 1000. Still empty
        // at t=47000 gives 46000 > 45000, and the call ends. Any update that lists a member resets
        // the time to null.
        val startTime: Long?
        if (memberList.isEmpty()) {
            startTime = callStartTime ?: now
        } else {
            startTime = null
        }
        callStartTime = startTime
        // nobody else has been in the room for 45 s
        if (startTime != null && now - startTime > 45000L) {
            val message = ServiceLocator.get().strings
                .text(if (room.isNull("startedAt")) "call.noAnswer" else "call.ended")
            // callId and the timestamp are captured here because endCall below clears callId
            // before the launched leave request runs.
            val leftCallId = callId
            val timestamp = callTimestamp
            if (leftCallId != null) {
                scope.launch {
                    ServiceLocator.get().httpClient.send(
                        "/api/calls/leave",
                        JSONObject().put("callId", leftCallId).put("timestamp", timestamp)
                            .put("device", CallManager2.deviceId),
                        "POST"
                    )
                }
            }
            endCall(message)
            return
        }

        updateMemberList()
    }

    /**
     * Closes every peer, hands the local media to a background dispose, resets all call state, and
     * restores audio routing only if a call was joined. A non-null message is shown afterwards.
     */
    fun endCall(message: String?) {
        for (peer in peers.values) {
            closePeer(peer = peer)
        }
        peers.clear()
        val capturer = cameraCapturer
        val source = videoSource
        val audio = audioSource
        val helper = surfaceHelper
        scope.launch(Dispatchers.Default) {
            capturer?.runCatching(CameraVideoCapturer::stopCapture)
            capturer?.runCatching(CameraVideoCapturer::dispose)
            source?.runCatching(VideoSource::dispose)
            audio?.runCatching(AudioSource::dispose)
            helper?.runCatching(SurfaceTextureHelper::dispose)
        }
        // This must be read before callId is cleared below; it decides whether the service and
        // audio mode are reset.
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
            // From API 31 the communication device is cleared; older versions switch the
            // speakerphone off instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                CallManager2.audioManager().clearCommunicationDevice()
            } else {
                CallManager2.audioManager().setSpeakerphoneOn(false)
            }
            CallManager2.audioManager().mode = AudioManager.MODE_NORMAL
        }
        if (message != null) {
            CallManager2.showMessage(message)
        }
    }

    /**
     * The connection field is nulled before disposal runs in the background, so flushIceCandidates
     * and answer handling no longer see the connection. The queued candidates are dropped too,
     * since they belonged to the old session.
     */
    private fun closePeer(peer: PeerState) {
        peer.job?.cancel()
        val connection = peer.connection
        peer.connection = null
        peer.connected = false
        peer.status = null
        peer.iceQueue.clear()
        if (connection != null) {
            scope.launch(Dispatchers.Default) { connection.dispose() }
        }
    }

    /**
     * The ring id goes into handledIds before the group is cleared, so the next calls update that
     * still lists it does not ring again.
     */
    fun rejectIncomingCall() {
        val ring = getCurrentGroup() ?: return
        handledIds.add(ring.id)
        clearCurrentGroup()
        scope.launch {
            ServiceLocator.get().httpClient.send(
                "/api/calls/reject",
                JSONObject().put("callId", ring.id).put(
                    "device",
                    CallManager2.deviceId
                ),
                "POST"
            )
        }
    }

    /**
     * Suspends until SdpCreateObserver resumes the continuation with the created offer or answer;
     * empty MediaConstraints are used.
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
        members.value = peers.values.map { peer ->
            MemberState(
                peer.username,
                peer.displayName,
                peer.avatarUrl,
                peer.connected,
                peer.camOn,
                peer.status
            )
        }
    }

    /**
     * Candidates wait in iceQueue until a remote description exists, since addIceCandidate needs
     * one. Calling this again after the remote description is set delivers them in arrival order.
     */
    private fun flushIceCandidates(peer: PeerState) {
        val connection = peer.connection
        val queue = peer.iceQueue
        if (connection != null && connection.remoteDescription != null) {
            while (!queue.isEmpty()) {
                connection.addIceCandidate(queue.removeFirst())
            }
        }
    }

    /**
     * Each call starts a new negotiation round: closePeer first drops any earlier connection. With
     * allowDirect false, only relay candidates are used. The sequence captured below lets
     * callbacks from an older round be ignored. Throws if the factory returns null; both callers
     * wrap the call in runCatching.
     */
    fun createPeerConnection(peer: PeerState): PeerConnection {
        closePeer(peer)
        val configuration =
            PeerConnection.RTCConfiguration(iceServers)
        if (!peer.allowDirect) {
            configuration.iceTransportsType = PeerConnection.IceTransportsType.RELAY
        }
        configuration.sdpSemantics = PeerConnection.SdpSemantics.UNIFIED_PLAN
        configuration.continualGatheringPolicy =
            PeerConnection.ContinualGatheringPolicy.GATHER_CONTINUALLY
        val factory = CallManager2.factory()
        // events of an older negotiation round are ignored
        val sequence = peer.sequence
        val connection = factory
            .createPeerConnection(configuration, object : PeerConnection.Observer {
                override fun onAddStream(mediaStream: MediaStream?) {}
                override fun onDataChannel(dataChannel: DataChannel?) {}

                override fun onIceConnectionChange(iceConnectionState: PeerConnection.IceConnectionState?) {
                    CallManager.scope.launch {
                        // The check runs under the mutex: an event counts only if this PeerState
                        // is still the one in peers and its sequence has not moved on.
                        val state = CallManager.mutex.withLock {
                            if (CallManager.peers.get(peer.username) === peer && peer.sequence == sequence) {
                                iceConnectionState
                            } else {
                                null
                            }
                        }
                        if (state != null) {
                            // CHECKING maps to the checking status key and every other state to
                            // the connecting key; connected is true only for CONNECTED or
                            // COMPLETED.
                            peer.status =
                                if (state == PeerConnection.IceConnectionState.CHECKING) "call.status.checking" else "call.status.connecting"
                            peer.connected =
                                state == PeerConnection.IceConnectionState.CONNECTED || state == PeerConnection.IceConnectionState.COMPLETED
                            CallManager.updateMemberList()
                        }
                    }
                }

                override fun onIceCandidate(iceCandidate: IceCandidate) {
                    CallManager.scope.launch {
                        CallManager.mutex.withLock {
                            if (CallManager.peers.get(peer.username) === peer && peer.sequence == sequence) {
                                // The candidate carries the current sequence as "n" so the
                                // receiver can drop candidates from another round; a failed send
                                // is swallowed.
                                CallManager.runCatching(
                                    {
                                        CallManager.sendEncryptedSignal(
                                            peer,
                                            "room-ice",
                                            JSONObject().put("n", peer.sequence).put(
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
                    CallManager.scope.launch(block = PeerStateCoroutine(peer, sequence, newState))
                }
                override fun onAddTrack(
                    rtpReceiver: RtpReceiver?,
                    mediaStreamArr: Array<MediaStream>?
                ) {
                }
            })
        if (connection != null) {
            peer.connection = connection
            val audio = audioTrack
            if (audio != null) {
                connection.addTrack(audio, listOf("why"))
            }
            val value = localVideoTrack.value
            if (value != null) {
                val sender = connection.addTrack(value, listOf("why"))
                // The parameters are read, changed and written back with setParameters; only the
                // first encoding is capped, at 450 kbps and 24 fps.
                val parameters = sender.parameters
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
     * Does nothing when there is no current user, a call is joined, a join is in flight, or
     * CallManager2 is not Idle. startingCall is reset in finally, so a failed request does not
     * block later attempts.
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
                        // If the user changed while the request was in flight, the response is
                        // ignored and no call is started.
                        if (getSessionId() == sessionId) {
                            videoOn.value = video
                            callId = json.getString("callId")
                            startOutgoingCall(successMessage)
                        }
                    } finally {
                        startingCall = false
                    }
                }
                return
            }
            return
        }
    }

    /**
     * With no joined call, shows the first ring not yet handled, but only if no join is in flight
     * and the state is Idle; otherwise any ring is cleared. With a joined call, only updates for
     * that callId matter: a room means new state, no room means the call ended.
     */
    fun handleCallsUpdate(update: JSONObject, updateCallId: String?) {
        val joined = callId
        if (joined == null) {
            if (!startingCall) {
                if (CallManager2.currentState() == CallState.Idle) {
                    val array: JSONArray? = update.optJSONArray("rings")
                    val rings: List<JSONObject>
                    if (array == null) {
                        rings = emptyList()
                    } else {
                        rings = buildList(array.length()) {
                            for (i in 0 until array.length()) {
                                val ring = array.optJSONObject(i)
                                if (ring != null) {
                                    add(ring)
                                }
                            }
                        }
                    }
                    // first ring that has not been rejected yet
                    val ring = rings.firstOrNull { !handledIds.contains(it.getString("id")) }
                    if (ring == null) {
                        clearCurrentGroup()
                        return
                    }
                    // Example: ring A is showing and the update lists A first, so nothing changes.
                    // If B comes first, B replaces A and the ringtone plays with B's name.
                    if (ring.getString("id") != getCurrentGroup()?.id) {
                        currentGroup.value = GroupInfo(
                            ring.getString("id"),
                            ring.optLong("groupId"),
                            ring.optString("groupName"),
                            ring.optString("name"),
                            ring.optBoolean("video")
                        )
                        CallManager2.playRingtone(getCurrentGroup()!!.name)
                    }
                    return
                }
            }
            clearCurrentGroup()
            return
        }
        if (updateCallId == joined) {
            val room = update.optJSONObject("room")
            if (room != null) {
                updateRoomState(room)
                return
            }
            endCall(ServiceLocator.get().strings.text("call.ended"))
            return
        }
    }

    /**
     * Suspends until SdpSetObserver resumes after the local description is applied.
     */
    suspend fun setLocalDescriptionAwait(connection: PeerConnection, description: SessionDescription) {
        return suspendCoroutine { continuation ->
            connection.setLocalDescription(
                SdpSetObserver(continuation),
                description
            )
        }
    }

    /**
     * Suspends until SdpSetObserver resumes after the remote description is applied.
     */
    suspend fun setRemoteDescriptionAwait(connection: PeerConnection, description: SessionDescription) {
        return suspendCoroutine { continuation ->
            connection.setRemoteDescription(
                SdpSetObserver(continuation),
                description
            )
        }
    }

    /**
     * The ringtone is stopped only if a group was showing; the group is cleared in either case.
     */
    fun clearCurrentGroup() {
        if (getCurrentGroup() != null) {
            CallManager2.stopRinging()
        }
        currentGroup.value = null
    }

    /**
     * Answers an incoming offer. If the sender key differs from the peer's stored key, or
     * reconcileKeys reports any missing key, a key-changed message is shown and the offer is
     * dropped. Otherwise the remote description is set before the answer is created, and queued
     * candidates are flushed after. Any failure in that chain is swallowed by runCatching.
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
                // Clearing isPending stops updateRoomState from ringing this peer. Adopting the
                // offer's "n" (0 if absent) makes this peer's later answer and ICE signals match.
                peer.isPending = false
                peer.sequence = payload.optInt("n")
                runCatching {
                    val connection = createPeerConnection(peer)
                    val description = SessionDescription(
                        SessionDescription.Type.OFFER,
                        payload.getJSONObject("sdp").getString("sdp")
                    )
                    CallManager.setRemoteDescriptionAwait(connection, description)
                    val answer = CallManager.createSdp(connection, false)
                    CallManager.setLocalDescriptionAwait(connection, answer)
                    val signal = JSONObject().put("n", peer.sequence).put(
                        "sdp",
                        JSONObject().put("type", "answer").put("sdp", answer.description)
                    )
                    CallManager.sendEncryptedSignal(peer, "room-answer", signal)
                    CallManager.flushIceCandidates(peer)
                    CallManager.updateMemberList()
                }
                return
            }
        }
    }

    /**
     * lastRingAt is set before any early return, so the 12 s window also covers attempts that stop
     * at the key check. A changed key marks the peer rejected, and updateRoomState never rings it
     * again.
     */
    suspend fun sendOffer(peer: PeerState) {
        peer.lastRingAt = System.currentTimeMillis()
        val sessionId: Long = getSessionId() ?: return
        if (ServiceLocator.get().keyManager().reconcileKeys(sessionId, peer.username, peer.publicKey, emptyList()).changed) {
            peer.rejected = true
            CallManager2.showMessage(ServiceLocator.get().strings.text("call.keyChanged"))
            return
        } else {
            // The sequence is raised before the connection is built, so its callbacks capture the
            // new value and events from the previous round are dropped.
            peer.sequence++
            runCatching {
                val connection = createPeerConnection(peer)
                val offer = CallManager.createSdp(connection, true)
                CallManager.setLocalDescriptionAwait(connection, offer)
                val signal = JSONObject().put("n", peer.sequence).put(
                    "sdp",
                    JSONObject().put("type", "offer").put("sdp", offer.description)
                )
                CallManager.sendEncryptedSignal(peer, "room-offer", signal)
                CallManager.updateMemberList()
            }
            return
        }
    }

    /**
     * Signals for another call or from an unknown username are ignored. room-state is applied
     * whatever its sequence. Other non-offer signals must carry the peer's current "n", while an
     * offer sets it. Other types with a matching "n" have no effect.
     */
    suspend fun onSignal(signal: JSONObject, envelope: JSONObject) {
        if (signal.getString("call_id") == callId) {
            val fromUsername = signal.getString("from_username")
            val peer = peers[fromUsername]
            if (peer != null) {
                val payload = envelope.getJSONObject("payload")
                val type = signal.getString("type")
                val isOffer = type == "room-offer"
                if (!isOffer) {
                    if (type == "room-state") {
                        // A state signal without "cam" counts as the camera being on.
                        peer.camOn = payload.optBoolean("cam", true)
                        updateMemberList()
                        return
                    }
                    if (payload.optInt("n") != peer.sequence) {
                        return
                    }
                    if (type == "room-answer") {
                        // An answer is applied only while a local offer is pending, so a repeated
                        // or late answer is ignored.
                        if (peer.connection?.signalingState() == PeerConnection.SignalingState.HAVE_LOCAL_OFFER) {
                            val description = SessionDescription(
                                SessionDescription.Type.ANSWER,
                                payload.getJSONObject("sdp").getString("sdp")
                            )
                            setRemoteDescriptionAwait(peer.connection!!, description)
                            flushIceCandidates(peer)
                        }
                    }
                    if (type == "room-ice") {
                        val candidate = payload.getJSONObject("candidate")
                        // Each candidate is queued first and then flushed, which applies it at
                        // once when a remote description exists and holds it otherwise.
                        peer.iceQueue.addLast(
                            IceCandidate(
                                candidate.optString("sdpMid"),
                                candidate.optInt("sdpMLineIndex"),
                                candidate.getString("candidate")
                            )
                        )
                        flushIceCandidates(peer)
                    }
                } else {
                    handleOffer(
                        peer,
                        signal.getString("sender_pub"),
                        payload
                    )
                }
            }
        }
    }

    /**
     * Does nothing without a current user or a joined call. The call id, type and payload are
     * encrypted for the peer's public key with this user's private key. The body also sends the
     * recipient, callId and type in clear, plus the iv and senderPub, which the receiver compares
     * in handleOffer.
     */
    suspend fun sendEncryptedSignal(peer: PeerState, type: String, payload: JSONObject) {
        val sessionId: Long = getSessionId() ?: return
        val joined = callId ?: return
        val keyManager = ServiceLocator.get().keyManager()
        val keyRing = keyManager.ensureKeyRing(sessionId)
        val plain =
            JSONObject().put("callId", joined).put("type", type).put("payload", payload).toString()
        val (ciphertext, iv) = keyManager.encryptPayload(peer.publicKey, plain, keyRing.privateKey())
        val body =
            JSONObject().put("to", peer.username).put("callId", joined).put("type", type)
                .put("ciphertext", ciphertext).put("iv", iv).put("senderPub", keyRing.pub)
                .put("device", CallManager2.deviceId)
        ServiceLocator.get().httpClient.send("/api/calls", body, "POST")

    }
}
