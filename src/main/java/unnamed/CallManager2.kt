/*
 * Runs one-to-one WebRTC calls. It keeps the call's status in Compose snapshot states that the UI
 * reads, and it also handles ringing, audio routing and teardown. An outgoing call goes startCall
 * → createPeerConnection → createSessionDescription/setLocalDescription → sendSignal("offer"). An
 * incoming one goes handleIncomingSignal or handleMatchSignal → prepareIncomingCall and
 * playRingtone → acceptIncomingCall, which answers. Later messages pass through
 * handleSignalPayload, and ICE candidates wait in pendingIceCandidates until a remote description
 * exists. Contact signals are encrypted per message with the peer's public key, while
 * stranger-match signals go in plain JSON to a match endpoint. endCall undoes everything and
 * returns the object to Idle.
 */
package unnamed

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.AudioAttributes
import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.os.Build
import android.os.PowerManager
import android.os.VibrationEffect
import android.os.Vibrator
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import com.whyoke.MainActivity
import com.whyoke.R
import com.whyoke.WhyApp
import com.whyoke.ui.calls.CallService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlin.coroutines.suspendCoroutine
import org.json.JSONArray
import org.json.JSONObject
import org.webrtc.AudioSource
import org.webrtc.AudioTrack
import org.webrtc.Camera2Enumerator
import org.webrtc.CameraVideoCapturer
import org.webrtc.EglBase
import org.webrtc.IceCandidate
import org.webrtc.MediaConstraints
import org.webrtc.PeerConnection
import org.webrtc.PeerConnectionFactory
import org.webrtc.SessionDescription
import org.webrtc.SurfaceTextureHelper
import org.webrtc.VideoSource
import org.webrtc.VideoTrack
import org.webrtc.audio.JavaAudioDeviceModule
import java.util.UUID

/**
 * The single object holds the state of at most one call, including one peerConnection and one
 * callId; the states below are what the call screen observes, and endCall puts most of them back
 * to their defaults.
 */
object CallManager2 {
    /**
     * Coroutines launched here run on the main thread, so their writes to the states below happen
     * there; with SupervisorJob, a child that fails does not cancel the others, such as the
     * timers.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /**
     * Moves Idle → Outgoing (startCall) or Incoming (prepareIncomingCall) → Active
     * (acceptIncomingCall, an answer, onAnswered) → Idle (endCall); most handlers check it before
     * acting.
     */
    val callStateFlow = mutableStateOf(CallState.Idle)
    val remoteNameFlow = mutableStateOf("")
    val remoteUsernameFlow = mutableStateOf("")
    val avatarUrlFlow = mutableStateOf<String?>(null)
    val muteFlow = mutableStateOf(false)
    val micFlow = mutableStateOf(true)
    val cameraOnFlow = mutableStateOf(true)
    val speakerFlow = mutableStateOf(true)
    /**
     * True for an outgoing call started with video, or for an incoming offer whose SDP contains an
     * "m=video" line.
     */
    val videoCallFlow = mutableStateOf(true)
    val localTrackFlow = mutableStateOf<VideoTrack?>(null)
    val remoteTrackFlow = mutableStateOf<VideoTrack?>(null)
    val errorFlow = mutableStateOf<String?>(null)
    val busyFlow = mutableStateOf(false)
    val remoteCameraFlow = mutableStateOf(true)
    /**
     * A second call that arrives while another is on; it is dropped after 30 s or by
     * clearIncomingCall, and it never replaces the current call here.
     */
    val incomingCallFlow = mutableStateOf<IncomingCall?>(null)
    val localVideoFlow = mutableStateOf(true)
    /**
     * Non-null marks a call with a stranger match: createPeerConnection then uses the match's ICE
     * servers and sendSignal posts unencrypted to the match endpoint.
     */
    val strangerMatchFlow = mutableStateOf<Long?>(null)
    /**
     * Whole seconds spent Active, counted by statsLoop.
     */
    val counterFlow = mutableIntStateOf(0)
    val statusTextFlow = mutableStateOf<String?>(null)

    /**
     * Created on first use by eglBase(); the camera's SurfaceTextureHelper shares its context.
     */
    private val eglBaseLazy = lazy { EglBase.create() }
    val audioDeviceModule get() = audioDeviceModuleLazy.value
    /**
     * The factory below is built on this module, so reading factory() first also creates it;
     * createPeerConnection unmutes the microphone through this same instance.
     */
    private val audioDeviceModuleLazy = lazy {
        JavaAudioDeviceModule.builder(WhyApp.instance).createAudioDeviceModule()
    }
    private val factoryLazy = lazy {
        PeerConnectionFactory.builder().setAudioDeviceModule(audioDeviceModuleLazy.value).createPeerConnectionFactory()
    }

    /**
     * A new random value each time the process loads this object; it goes out as "device" in every
     * encrypted signal.
     */
    val deviceId: String = UUID.randomUUID().toString()

    /**
     * Candidates that arrive before a remote description is set; flushIceCandidates applies them
     * first-in first-out. prepareIncomingCall refills it and endCall empties it.
     */
    private val pendingIceCandidates = ArrayDeque<IceCandidate>()
    /**
     * One observer instance serves every peer connection created here.
     */
    private val peerConnectionObserver = CallPeerObserver()

    var lastCallId: Long? = null
    @JvmField
    var matchId: Long? = null
    private var strangerMatchId: Long? = null
    var callId: String? = null
    var remotePublicKey: String? = null
    /**
     * The offer's "sdp" object, e.g. {"type":"offer","sdp":"v=0…"}, kept until acceptIncomingCall
     * reads its "sdp" string.
     */
    var remoteOffer: JSONObject? = null
    var peerConnection: PeerConnection? = null
    var cameraCapturer: CameraVideoCapturer? = null
    private var surfaceTextureHelper: SurfaceTextureHelper? = null
    private var videoSource: VideoSource? = null
    private var audioSource: AudioSource? = null
    private var audioTrack: AudioTrack? = null
    private var wakeLock: PowerManager.WakeLock? = null

    /**
     * Setup coroutine of startCall or acceptIncomingCall, cancelled by endCall so a hang-up also
     * stops a half-built call.
     */
    private var callJob: Job? = null
    /**
     * 30 s no-reply timer of an outgoing call; launched separately from callJob, so endCall
     * cancels it on its own.
     */
    var offerJob: Job? = null
    private var waitingCallJob: Job? = null
    /**
     * 30 s timer that turns an unanswered incoming call into a missed one.
     */
    private var ringJob: Job? = null
    private var statusJob: Job? = null
    private var vibrateJob: Job? = null
    /**
     * False until the connection first reaches CONNECTED; checkConnection does nothing while it is
     * false, and a new incoming call and endCall reset it.
     */
    var canRestartIce = false

    /**
     * The first call to either accessor builds the object; later calls return the same one.
     */
    fun eglBase() = eglBaseLazy.value
    fun factory() = factoryLazy.value

    fun audioManager() =
        WhyApp.instance.getSystemService(Context.AUDIO_SERVICE) as AudioManager

    /**
     * True when any current output is one of the five listed headset types; such a device keeps
     * calls off the loudspeaker and stops setSpeakerphone from forcing the earpiece.
     */
    fun hasWiredOrBluetoothDevice(): Boolean {
        return audioManager().getDevices(AudioManager.GET_DEVICES_OUTPUTS).any {
            it.type in listOf(
                AudioDeviceInfo.TYPE_WIRED_HEADSET,
                AudioDeviceInfo.TYPE_WIRED_HEADPHONES,
                AudioDeviceInfo.TYPE_BLUETOOTH_A2DP,
                AudioDeviceInfo.TYPE_BLUETOOTH_SCO,
                AudioDeviceInfo.TYPE_USB_HEADSET,
            )
        }
    }

    /**
     * On Android 12 and later it picks a communication device; on older versions it only flips the
     * speakerphone flag.
     */
    fun setSpeakerphone(on: Boolean) {
        val am = audioManager()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val devices = am.availableCommunicationDevices
            // Example: on=true picks the built-in speaker (or clears the choice if none is
            // listed); on=false with a Bluetooth headset clears the choice, and on=false with no
            // headset picks the earpiece.
            val target = if (on) {
                devices.firstOrNull { it.type == AudioDeviceInfo.TYPE_BUILTIN_SPEAKER }
            } else {
                // prefer wired/bluetooth, fallback builtin earpiece
                if (hasWiredOrBluetoothDevice()) {
                    null // let system decide
                } else {
                    devices.firstOrNull { it.type == AudioDeviceInfo.TYPE_BUILTIN_EARPIECE }
                }
            }
            // A null target, from either branch, hands routing back to the system.
            if (target != null) {
                am.setCommunicationDevice(target)
            } else {
                am.clearCommunicationDevice()
            }
        } else {
            am.isSpeakerphoneOn = on
        }
    }

    fun setState(s: CallState) {
        callStateFlow.value = s
    }

    fun setStatusText(text: String?) {
        statusTextFlow.value = text
    }

    /**
     * ringName is used only in the notification title; the tone itself is created with the fixed
     * "ring" argument.
     */
    fun playRingtone(ringName: String) {
        // stop and release sit in separate try blocks so that a player failing to stop is still
        // released; the field is nulled either way.
        try {
            TonePlayer.currentPlayer?.stop()
        } catch (_: Throwable) {}
        try {
            TonePlayer.currentPlayer?.release()
        } catch (_: Throwable) {}
        TonePlayer.currentPlayer = null

        // If creating or starting the player throws, currentPlayer stays null and ringing goes on
        // with vibration alone.
        TonePlayer.currentPlayer = runCatching {
            TonePlayer.createPlayer(AudioAttributes.USAGE_NOTIFICATION_RINGTONE, "ring").also {
                it.isLooping = true
                it.start()
            }
        }.getOrNull()

        val vibrator = WhyApp.instance.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator
        // The timings alternate off/on: 0 ms off, 700 ms on, 900 ms off, and repeat index 0 loops
        // from the start until stopRinging cancels the vibrator.
        vibrator?.vibrate(
            VibrationEffect.createWaveform(
                longArrayOf(0, 700, 900), 0
            )
        )

        // The notification is posted only when the process lifecycle is below STARTED.
        val inForeground = ProcessLifecycleOwner.get().lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)
        if (!inForeground) {
            val nm = WhyApp.instance.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val channelId = "calls"
            // The channel is created on every ring with its sound set to null, so the only sound
            // is the looping tone player.
            val channel = NotificationChannel(channelId, ServiceLocator.get().strings.text("call.video"), NotificationManager.IMPORTANCE_HIGH).apply {
                setSound(null, null)
            }
            nm.createNotificationChannel(channel)
            // Request code 0 with FLAG_IMMUTABLE; SINGLE_TOP reuses a MainActivity already on top
            // instead of stacking a new one.
            val intent = PendingIntent.getActivity(
                WhyApp.instance,
                0,
                Intent(WhyApp.instance, MainActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP),
                PendingIntent.FLAG_IMMUTABLE
            )
            val notif = Notification.Builder(WhyApp.instance, channelId)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(ServiceLocator.get().strings.text("call.incoming", "name" to ringName))
                .setContentText(ServiceLocator.get().strings.text("call.e2e"))
                .setCategory(Notification.CATEGORY_CALL)
                .setPriority(Notification.PRIORITY_MAX)
                .setContentIntent(intent)
                .setFullScreenIntent(intent, true)
                .setOngoing(true)
                .build()
            // Id 77 is the one stopRinging cancels; the notification is ongoing, so only that
            // cancel removes it.
            nm.notify(77, notif)
        }
    }

    /**
     * Every step uses null-safe calls or catches, so it can be called when nothing rings; it stops
     * the tone, the vibration and notification 77.
     */
    fun stopRinging() {
        try {
            TonePlayer.currentPlayer?.stop()
        } catch (_: Throwable) {}
        try {
            TonePlayer.currentPlayer?.release()
        } catch (_: Throwable) {}
        TonePlayer.currentPlayer = null
        vibrateJob?.cancel()
        vibrateJob = null
        val vibrator = WhyApp.instance.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator
        vibrator?.cancel()
        (WhyApp.instance.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancel(77)
    }

    /**
     * Cancels the 30 s timer too, so an old timer cannot clear a later waiting call.
     */
    fun clearIncomingCall() {
        waitingCallJob?.cancel()
        incomingCallFlow.value = null
    }

    /**
     * Works only from Incoming. The state goes to Active before any media exists, and the setup
     * runs in callJob so that endCall can cancel it.
     */
    fun acceptIncomingCall() {
        if (callStateFlow.value != CallState.Incoming) return
        ringJob?.cancel()
        stopRinging()
        setState(CallState.Active)
        val offer = remoteOffer
        if (offer != null) {
            callJob = scope.launch {
                try {
                    createPeerConnection(isVideoCall())
                    // The remote offer has to be set before flushing, because flushIceCandidates
                    // does nothing without a remote description; the candidates seeded by
                    // prepareIncomingCall are applied here.
                    setRemoteDescription(SessionDescription(SessionDescription.Type.OFFER, offer.getString("sdp")))
                    flushIceCandidates()
                    // WebRTC can create an answer only after the remote offer is set, hence this
                    // order.
                    val answer = createSessionDescription(false)
                    setLocalDescription(answer)
                    sendSignal(
                        "answer",
                        JSONObject().put("sdp", JSONObject().put("type", "answer").put("sdp", answer.description))
                    )
                } catch (_: Exception) {
                    // If endCall already cancelled this job, ensureActive rethrows the
                    // cancellation, so no second hangup is sent and endCall is not run again.
                    ensureActive()
                    runCatching { sendSignal("hangup") }
                    endCall(ServiceLocator.get().strings.text("call.mediaError"))
                }
            }
        }
    }

    /**
     * Teardown order: timers and setup jobs are cancelled first so they cannot act on cleared
     * fields, then native objects are disposed, the states are reset, and the service, wake lock
     * and audio routing are released. It can be called while already Idle.
     */
    fun endCall(statusText: String? = null) {
        ringJob?.cancel()
        stopRinging()
        offerJob?.cancel()
        offerJob = null
        callJob?.cancel()
        callJob = null
        busyFlow.value = false
        // The native objects are copied into locals because the fields are nulled right below; a
        // new call can start at once while the old objects are disposed on the Default dispatcher.
        val capturer = cameraCapturer
        val peer = peerConnection
        val vSource = videoSource
        val aSource = audioSource
        val helper = surfaceTextureHelper
        scope.launch(Dispatchers.Default) {
            capturer?.dispose()
            peer?.dispose()
            vSource?.dispose()
            aSource?.dispose()
            helper?.dispose()
        }
        cameraCapturer = null
        peerConnection = null
        videoSource = null
        audioSource = null
        audioTrack = null
        surfaceTextureHelper = null
        localTrackFlow.value = null
        remoteTrackFlow.value = null
        callId = null
        remotePublicKey = null
        remoteOffer = null
        pendingIceCandidates.clear()
        // Puts the mic, camera, error and remote-camera states back to their defaults for the next
        // call; the remote names and videoCallFlow are left as they were.
        muteFlow.value = false
        micFlow.value = true
        cameraOnFlow.value = true
        errorFlow.value = null
        remoteCameraFlow.value = true
        canRestartIce = false
        strangerMatchFlow.value = null
        avatarUrlFlow.value = null
        runCatching {
            WhyApp.instance.stopService(
                Intent(WhyApp.instance, CallService::class.java)
            )
        }
        wakeLock?.takeIf { it.isHeld }?.release()
        wakeLock = null
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            audioManager().clearCommunicationDevice()
        } else {
            audioManager().isSpeakerphoneOn = false
        }
        // Undoes the MODE_IN_COMMUNICATION set by createPeerConnection.
        audioManager().mode = AudioManager.MODE_NORMAL
        // Clears the in-call flag and stops any call-lost watcher, so it does not act on the next
        // call.
        isActive.value = false
        lostJob?.cancel()
        lostJob = null
        // Idle is set before the status text, so the text outlives the reset; a null text leaves
        // any earlier text in place.
        setState(CallState.Idle)
        if (statusText != null) setStatusText(statusText)
    }

    fun isCameraOn(): Boolean = cameraOnFlow.value
    fun currentStrangerMatch(): Long? = strangerMatchFlow.value
    fun currentUserId(): Long? = SessionManager.getCurrentUser()?.id
    fun isMicOn(): Boolean = micFlow.value
    fun remoteName(): String = remoteNameFlow.value
    fun currentState(): CallState = callStateFlow.value
    fun currentIncoming(): IncomingCall? = incomingCallFlow.value
    fun isVideoCall(): Boolean = videoCallFlow.value

    /**
     * Stores all that acceptIncomingCall needs without touching the peer connection. Example: an
     * offer SDP with only "m=audio" sets videoCallFlow to false.
     */
    fun prepareIncomingCall(
        incomingCallId: String,
        fromUsername: String,
        fromName: String,
        senderPublicKey: String,
        offer: JSONObject,
        iceCandidates: List<IceCandidate>,
    ) {
        callId = incomingCallId
        remotePublicKey = senderPublicKey
        remoteUsernameFlow.value = fromUsername
        remoteNameFlow.value = fromName
        remoteOffer = offer
        // An earlier call's candidates are discarded and replaced by the ones given here.
        canRestartIce = false
        pendingIceCandidates.clear()
        pendingIceCandidates.addAll(iceCandidates)
        val hasVideo = offer.optString("sdp").contains("m=video")
        videoCallFlow.value = hasVideo
        setState(CallState.Incoming)
    }

    /**
     * Returns silently unless this object is Idle, CallManager has no call and none starting, and
     * a user is signed in.
     */
    fun startCall(username: String, withVideo: Boolean) {
        if (currentState() == CallState.Idle) {
            if (CallManager.callId == null && !CallManager.startingCall) {
                val userId = currentUserId()
                if (userId != null) {
                    // Kept so that endCall can stop a setup that is still going on.
                    callJob = scope.launch {
                        try {
                            // Each outgoing call gets a fresh random id; the peer's signals are
                            // matched against it.
                            callId = UUID.randomUUID().toString()
                            remoteUsernameFlow.value = username
                            remoteNameFlow.value = username
                            videoCallFlow.value = withVideo
                            setState(CallState.Outgoing)
                            // The peer's key is looked up before any media is set up; if that
                            // fails, the catch below ends the call.
                            remotePublicKey = ServiceLocator.get().keyManager().peerPublicKey(userId, username)
                            createPeerConnection(withVideo)
                            val offer = createSessionDescription(true)
                            setLocalDescription(offer)
                            sendSignal(
                                "offer",
                                JSONObject().put("sdp", JSONObject().put("type", "offer").put("sdp", offer.description))
                            )
                        } catch (_: Exception) {
                            // After a hang-up endCall has cancelled this job and there is nothing
                            // left to end.
                            ensureActive()
                            runCatching { sendSignal("hangup") }
                            endCall(ServiceLocator.get().strings.text("call.mediaError"))
                            return@launch
                        }

                        // schedule timeout
                        offerJob = scope.launch {
                            delay(30_000L)
                            if (currentState() == CallState.Outgoing) {
                                endCall(ServiceLocator.get().strings.text("call.noReply"))
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Has to run before createSessionDescription, which reads peerConnection with !!. It picks ICE
     * servers, sets the audio mode and routing, starts CallService, adds the audio track, and adds
     * a front-camera video track if asked.
     */
    suspend fun createPeerConnection(withVideo: Boolean) {
        val strangerMatch = currentStrangerMatch()
        // For a match call, errors from fetchMatchIceServers reach the caller; fetchIceServers
        // turns failures into a fallback list instead.
        val (servers, relayOnly) = if (strangerMatch != null) {
            fetchMatchIceServers(strangerMatch)
        } else {
            Pair(fetchIceServers(), false)
        }
        val config = PeerConnection.RTCConfiguration(servers).apply {
            if (relayOnly) {
                // Relay-only mode makes ICE use only TURN-relayed candidates, as
                // fetchMatchIceServers requests for any policy other than "all".
                iceTransportsType = PeerConnection.IceTransportsType.RELAY
            }
            sdpSemantics = PeerConnection.SdpSemantics.UNIFIED_PLAN
            continualGatheringPolicy = PeerConnection.ContinualGatheringPolicy.GATHER_CONTINUALLY
        }
        // The IllegalStateException from error() reaches the catch(Exception) blocks of startCall
        // and acceptIncomingCall.
        val pc = factory().createPeerConnection(config, peerConnectionObserver)
            ?: error("no peer connection")
        peerConnection = pc
        audioManager().mode = AudioManager.MODE_IN_COMMUNICATION
        // Example: a video call with no headset → speaker on; an audio call → off (earpiece); a
        // video call with Bluetooth earbuds → off.
        speakerFlow.value = withVideo && !hasWiredOrBluetoothDevice()
        setSpeakerphone(speakerFlow.value)
        audioDeviceModuleLazy.value.setMicrophoneMute(false)
        CallService.start(WhyApp.instance, remoteName(), withVideo)

        if (!withVideo) {
            // audio-only calls turn the screen off near the ear
            val pm = WhyApp.instance.getSystemService(Context.POWER_SERVICE) as PowerManager
            // The wake lock stays null where the proximity level is unsupported; it times out
            // after 4 × 60 × 60 × 1000 = 14,400,000 ms (4 h) unless endCall releases it first.
            wakeLock = pm.takeIf { it.isWakeLockLevelSupported(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK) }
                ?.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, "why:call")
                ?.apply { acquire(4 * 60 * 60 * 1000L) }
        }

        // microphone
        audioSource = factory().createAudioSource(MediaConstraints())
        val track = factory().createAudioTrack("why-audio", audioSource)
        // The audio and video tracks share the stream id "why".
        pc.addTrack(track, listOf("why"))
        audioTrack = track

        if (withVideo) {
            val enumerator = Camera2Enumerator(WhyApp.instance)
            val deviceNames = enumerator.deviceNames
            // Prefers the first front-facing camera, else the first one listed; with no camera at
            // all, the call goes on with audio and no local video.
            val cameraId = deviceNames.firstOrNull { enumerator.isFrontFacing(it) } ?: deviceNames.firstOrNull()
            if (cameraId != null) {
                val capturer = enumerator.createCapturer(cameraId, null)
                val vs = factory().createVideoSource(false)
                val helper = SurfaceTextureHelper.create("why-camera", eglBase().eglBaseContext)
                capturer.initialize(helper, WhyApp.instance, vs.capturerObserver)
                // Asks the camera for 1280×720 at 30 fps.
                capturer.startCapture(1280, 720, 30)
                this.cameraCapturer = capturer
                this.surfaceTextureHelper = helper
                this.videoSource = vs
                localVideoFlow.value = true
                val videoTrack = factory().createVideoTrack("why-video", vs)
                val sender = pc.addTrack(videoTrack, listOf("why"))
                val params = sender.parameters
                // Caps the first encoding at 1,500,000 bps (1.5 Mbps) and 30 fps; the change takes
                // effect through setParameters.
                params.encodings.firstOrNull()?.apply {
                    maxBitrateBps = 1500000
                    maxFramerate = 30
                }
                sender.setParameters(params)
                localTrackFlow.value = videoTrack
            }
        }
    }

    /**
     * Turns the callback API into a suspend call: the observer is given the continuation, and the
     * coroutine waits until the observer resumes it. It throws if no peer connection exists.
     */
    suspend fun createSessionDescription(offer: Boolean): SessionDescription = suspendCoroutine { continuation ->
        val sdpObserver = SdpCreateObserver(continuation)
        val pc = peerConnection!!
        if (offer) {
            pc.createOffer(sdpObserver, MediaConstraints())
        } else {
            pc.createAnswer(sdpObserver, MediaConstraints())
        }
    }

    suspend fun setLocalDescription(description: SessionDescription) = suspendCoroutine<Unit> {
        peerConnection!!.setLocalDescription(SdpSetObserver(it), description)
    }

    suspend fun setRemoteDescription(description: SessionDescription) = suspendCoroutine<Unit> {
        peerConnection!!.setRemoteDescription(SdpSetObserver(it), description)
    }

    /**
     * Does nothing until a remote description is set, then applies every queued candidate in
     * arrival order.
     */
    fun flushIceCandidates() {
        val pc = peerConnection
        if (pc == null || pc.remoteDescription == null) return
        while (pendingIceCandidates.isNotEmpty()) {
            pc.addIceCandidate(pendingIceCandidates.removeFirst())
        }
    }

    /**
     * Never throws for network or parse errors: they yield an empty list, and an empty result
     * falls back to one public STUN server.
     */
    suspend fun fetchIceServers(): List<PeerConnection.IceServer> {
        val entries = runCatching {
            val resp = ServiceLocator.get().httpClient.getJson("/api/calls/ice")
            val servers = resp.optJSONArray("iceServers") ?: return@runCatching emptyList<JSONObject>()
            List(servers.length()) { servers.optJSONObject(it) }.filterNotNull()
        }.getOrDefault(emptyList())
        val list = mutableListOf<PeerConnection.IceServer>()
        for (obj in entries) {
            // "urls" may be an array or a single string; an entry with neither is skipped, and
            // credentials are set only when "username" is present.
            val urlsArray = obj.optJSONArray("urls")
            val urls = when {
                urlsArray != null -> List(urlsArray.length()) { urlsArray.getString(it) }
                obj.optString("urls").isNotBlank() -> listOf(obj.optString("urls"))
                else -> emptyList()
            }
            if (urls.isEmpty()) continue
            val builder = PeerConnection.IceServer.builder(urls)
            if (obj.has("username")) {
                builder.setUsername(obj.optString("username"))
                builder.setPassword(obj.optString("credential"))
            }
            list.add(builder.createIceServer())
        }
        return if (list.isEmpty()) {
            listOf(PeerConnection.IceServer.builder("stun:stun.l.google.com:19302").createIceServer())
        } else {
            list
        }
    }

    /**
     * A GroupException becomes GroupException(503, "callsOff"); other errors pass through
     * unchanged. Unlike fetchIceServers, it has no fallback server, so the list may be empty.
     */
    suspend fun fetchMatchIceServers(token: Long): Pair<List<PeerConnection.IceServer>, Boolean> {
        val resp = try {
            ServiceLocator.get().httpClient.getJson("/api/match/$token/ice")
        } catch (e: GroupException) {
            throw GroupException(503, "callsOff", null)
        }
        val servers = resp.optJSONArray("iceServers") ?: JSONArray()
        val list = mutableListOf<PeerConnection.IceServer>()
        for (i in 0 until servers.length()) {
            val obj = servers.optJSONObject(i) ?: continue
            val urlsArray = obj.optJSONArray("urls")
            val urls = when {
                urlsArray != null -> List(urlsArray.length()) { urlsArray.getString(it) }
                obj.optString("urls").isNotBlank() -> listOf(obj.optString("urls"))
                else -> emptyList()
            }
            if (urls.isEmpty()) continue
            val builder = PeerConnection.IceServer.builder(urls)
            // Username and password are always set, as empty strings when missing.
            builder.setUsername(obj.optString("username"))
            builder.setPassword(obj.optString("credential"))
            list.add(builder.createIceServer())
        }
        val policy = resp.optString("policy")
        // Relay-only unless the policy is exactly "all"; a missing policy reads as "" and so also
        // means relay-only.
        val relayOnly = policy != "all"
        return Pair(list, relayOnly)
    }

    /**
     * Expects {"payload":{"candidate":{"sdpMid","sdpMLineIndex","candidate"}}}; a missing mid
     * becomes "" and a missing index 0, but a missing "candidate" string throws JSONException.
     */
    fun parseIceCandidate(candidatePayload: JSONObject): IceCandidate {
        val cand = candidatePayload.getJSONObject("payload").getJSONObject("candidate")
        return IceCandidate(
            cand.optString("sdpMid"),
            cand.optInt("sdpMLineIndex"),
            cand.getString("candidate")
        )
    }

    /**
     * The defaults are read from the current call when the function is called, so after endCall
     * they are null and the encrypted path sends nothing.
     */
    suspend fun sendSignal(
        type: String,
        payload: JSONObject = JSONObject(),
        toUsername: String? = remoteUsernameFlow.value,
        publicKey: String? = remotePublicKey,
        signalCallId: String? = callId,
        extra: JSONObject? = null
    ) {
        val strangerMatch = currentStrangerMatch()
        // calls with a stranger go through the match endpoint without encryption
        if (strangerMatch != null && signalCallId == callId && signalCallId != null) {
            // Used only when the id is the current call's; a busy reply to some other call id
            // therefore never takes this path.
            val body = JSONObject()
                .put("callId", signalCallId)
                .put("type", type)
                .put("payload", payload)
            ServiceLocator.get().httpClient.send("/api/match/$strangerMatch/call", body, "POST")
            return
        }
        val userId = currentUserId() ?: return
        // A signal without a signed-in user, call id, peer key or recipient is dropped without
        // error.
        if (signalCallId == null || publicKey == null || toUsername == null) return
        val identity = ServiceLocator.get().keyManager().ensureKeyRing(userId)
        // The inner JSON repeats callId and type so the receiver can check them against the
        // unencrypted envelope, as handleIncomingSignal does.
        val payloadStr = JSONObject().put("callId", signalCallId).put("type", type).put("payload", payload).toString()
        val (ciphertext, iv) = ServiceLocator.get().keyManager().encryptPayload(publicKey, payloadStr, identity.privateKey())
        val body = JSONObject()
            .put("to", toUsername)
            .put("callId", signalCallId)
            .put("type", type)
            .put("ciphertext", ciphertext)
            .put("iv", iv)
            .put("senderPub", identity.pub)
            .put("device", deviceId)
        if (extra != null) {
            // Extra keys are copied onto the envelope and overwrite fields of the same name.
            extra.keys().forEach { k -> body.put(k, extra.get(k)) }
        }
        ServiceLocator.get().httpClient.send("/api/calls", body, "POST")
    }

    /**
     * Handles "taken" without decrypting. It drops anything it cannot decrypt or whose inner id
     * and type differ from the envelope, sends "room-" types to CallManager, and routes other
     * non-offers to the waiting or current call. For offers it decides between busy, waiting,
     * ringing and glare.
     */
    suspend fun handleIncomingSignal(json: JSONObject) {
        if (json.getString("type") == "taken") {
            // A "taken" message clears a matching waiting call; if the call is still ringing here,
            // it ends, with the answered-elsewhere text only when "ciphertext" is "answered".
            val takenCallId = json.getString("call_id")
            if (currentIncoming()?.callId == takenCallId) {
                clearIncomingCall()
            }
            if (takenCallId == callId && currentState() == CallState.Incoming) {
                var text: String? = null
                if (json.optString("ciphertext") == "answered") {
                    text = ServiceLocator.get().strings.text("call.answeredElsewhere")
                }
                endCall(text)
            }
            return
        }
        val userId = currentUserId() ?: return
        val identity = runCatching { ServiceLocator.get().keyManager().ensureKeyRing(userId) }.getOrNull() ?: return
        val senderPub = json.getString("sender_pub")
        // Any failure to decrypt or parse drops the signal silently.
        val payload = runCatching {
            JSONObject(
                ServiceLocator.get().keyManager().decryptPayload(
                    identity.privateKey(),
                    senderPub,
                    json.getString("ciphertext"),
                    json.getString("iv")
                )
            )
        }.getOrNull() ?: return
        val incomingCallId = json.getString("call_id")
        val type = json.getString("type")
        val fromUsername = json.getString("from_username")
        if (payload.optString("callId") != incomingCallId || payload.optString("type") != type) return
        if (type.startsWith("room-")) {
            CallManager.onSignal(json, payload)
            return
        }
        if (type != "offer") {
            // For a waiting call, only hangup (clear it) and ice (store on it) are used; other
            // types are dropped.
            val pending = currentIncoming()?.takeIf { it.callId == incomingCallId }
            if (pending != null) {
                if (type == "hangup") {
                    clearIncomingCall()
                }
                if (type == "ice") {
                    pending.iceCandidates.add(parseIceCandidate(payload))
                }
                return
            }
            // Signals reach handleSignalPayload only when both the call id and the sender match
            // the current call.
            if (incomingCallId == callId && fromUsername == remoteUsernameFlow.value) {
                handleSignalPayload(type, payload)
            }
            return
        }
        // Offers older than 60,000 ms by this device's clock are ignored; a missing created_at
        // reads as 0, so such an offer is always ignored.
        if (System.currentTimeMillis() - json.optLong("created_at") > 60000L) return
        // While CallManager has a call, the offer is refused with busy; send errors are ignored.
        if (CallManager.callId != null || CallManager.startingCall) {
            try {
                sendSignal("busy", toUsername = fromUsername, publicKey = senderPub, signalCallId = incomingCallId)
            } catch (_: Throwable) {
            }
            return
        }
        // If the sender's key does not match the stored keys, the call is refused with a status
        // text only, and no busy reply is sent.
        val keyCheck = ServiceLocator.get().keyManager().reconcileKeys(userId, fromUsername, null, listOf(senderPub))
        if (keyCheck.missing.isNotEmpty()) {
            setStatusText(ServiceLocator.get().strings.text("call.keyChanged"))
            return
        }
        val fromName = json.optString("from_name").ifBlank { fromUsername }
        val offer = payload.getJSONObject("payload").getJSONObject("sdp")
        // True in every case except an offer from the same user this side is calling, which is the
        // glare case handled at the end.
        if (currentState() != CallState.Outgoing || fromUsername != remoteUsernameFlow.value) {
            if (currentState() != CallState.Idle) {
                if (currentIncoming() != null) {
                    try {
                        sendSignal("busy", toUsername = fromUsername, publicKey = senderPub, signalCallId = incomingCallId)
                    } catch (_: Throwable) {
                    }
                    return
                }
                // a second call while another one is going on
                incomingCallFlow.value = IncomingCall(incomingCallId, fromUsername, fromName, senderPub, offer)
                val vibrator = WhyApp.instance.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator
                vibrator?.vibrate(VibrationEffect.createOneShot(400L, VibrationEffect.DEFAULT_AMPLITUDE))
                waitingCallJob = scope.launch {
                    delay(30_000L)
                    incomingCallFlow.value = null
                }
                return
            }
            // Starts with no candidates; later ice signals go through handleSignalPayload into the
            // queue, and acceptIncomingCall flushes them.
            prepareIncomingCall(incomingCallId, fromUsername, fromName, senderPub, offer, emptyList())
            val avatar = json.optStringOrNull("from_avatar")
            // A null avatar leaves avatarUrlFlow null; otherwise the value is appended to
            // "/api/profile-images/".
            avatarUrlFlow.value = avatar?.let { "/api/profile-images/".plus(it) }
            playRingtone(remoteName())
            ringJob = scope.launch {
                delay(30_000L)
                if (currentState() == CallState.Incoming) {
                    endCall(ServiceLocator.get().strings.text("call.missed"))
                }
            }
            return
        }
        // both sides called each other: the call with the smaller id is dropped
        if ((callId ?: "") < incomingCallId) return
        // Getting here means this side's own id sorts at or above the incoming one. Example: own
        // "b", incoming "a": this side hangs up "b" (reason glare), ends it and answers "a", while
        // the other side, seeing "a" < "b", keeps its outgoing "a". Both end up in the call whose
        // id sorts lower.
        try {
            // The hangup is sent before endCall, while the default callId is still this side's own
            // id.
            sendSignal("hangup", extra = JSONObject().put("reason", "glare"))
        } catch (_: Throwable) {
        }
        endCall(null)
        // prepareIncomingCall sets Incoming, which acceptIncomingCall requires in order to
        // proceed.
        prepareIncomingCall(incomingCallId, fromUsername, fromName, senderPub, offer, emptyList())
        acceptIncomingCall()
    }

    /**
     * json has the shape {"payload":{...}}, the decrypted inner object or the one
     * handleMatchSignal wraps; unknown types are ignored.
     */
    suspend fun handleSignalPayload(callType: String, json: JSONObject) {
        when (callType) {
            "answer" -> {
                // Only an outgoing call accepts an answer, so a late or repeated answer does
                // nothing.
                if (currentState() == CallState.Outgoing) {
                    ringJob?.cancel()
                    stopRinging()
                    setState(CallState.Active)
                    val answerSdp = json.getJSONObject("payload").getJSONObject("sdp").getString("sdp")
                    setRemoteDescription(SessionDescription(SessionDescription.Type.ANSWER, answerSdp))
                    flushIceCandidates()
                }
            }
            "ice" -> {
                // Queued first, so a candidate that arrives before the remote description is kept;
                // flushing applies it at once if one is already set.
                pendingIceCandidates.addLast(parseIceCandidate(json))
                flushIceCandidates()
            }
            "reoffer" -> {
                // The peer restarted ICE (see checkConnection); this side answers with "reanswer".
                val offerSdp = json.getJSONObject("payload").getJSONObject("sdp").getString("sdp")
                setRemoteDescription(SessionDescription(SessionDescription.Type.OFFER, offerSdp))
                val answer = createSessionDescription(false)
                setLocalDescription(answer)
                sendSignal(
                    "reanswer",
                    JSONObject().put("sdp", JSONObject().put("type", "answer").put("sdp", answer.description))
                )
                flushIceCandidates()
            }
            "reanswer" -> {
                // A reanswer is applied only while this side's reoffer is pending; any other
                // reanswer is dropped.
                if (peerConnection?.signalingState() == PeerConnection.SignalingState.HAVE_LOCAL_OFFER) {
                    val answerSdp = json.getJSONObject("payload").getJSONObject("sdp").getString("sdp")
                    setRemoteDescription(SessionDescription(SessionDescription.Type.ANSWER, answerSdp))
                    flushIceCandidates()
                }
            }
            "state" -> {
                // A missing "cam" flag counts as camera on.
                val camOn = json.getJSONObject("payload").optBoolean("cam", true)
                remoteCameraFlow.value = camOn
            }
            "upgrade" -> {
                // The video mode and group id are read before endCall; the call then carries on as
                // a group call in CallManager.
                val wasVideo = isVideoCall()
                val groupId = json.getJSONObject("payload").optLong("groupId")
                endCall(null)
                CallManager.startCall(groupId, ServiceLocator.get().strings.text("call.groupCreated"), wasVideo)
            }
            "reject" -> endCall(ServiceLocator.get().strings.text("call.declined"))
            "busy" -> endCall(ServiceLocator.get().strings.text("call.busy"))
            "hangup" -> {
                // The key is chosen before endCall resets the state: a hangup while still ringing
                // is "missed", and any other is "ended".
                endCall(ServiceLocator.get().strings.text(if (currentState() == CallState.Incoming) "call.missed" else "call.ended"))
            }
        }
    }

    /**
     * Match signals come unencrypted; the payload is wrapped as {"payload":…} so
     * handleSignalPayload reads it as it reads decrypted ones.
     */
    suspend fun handleMatchSignal(strangerMatch: Long, json: JSONObject) {
        val matchCallId = json.getString("call_id")
        val type = json.getString("type")
        val wrapped = JSONObject().put("payload", json.optJSONObject("payload") ?: JSONObject())
        if (type != "offer") {
            // Non-offers count only for the current call id within the current match.
            if (matchCallId != callId) return
            val current = currentStrangerMatch()
            if (current == null || current != strangerMatch) return
            handleSignalPayload(type, wrapped)
            return
        }
        // Same 60 s age check as contact offers; the caller has no username or key, so replies go
        // through the match endpoint.
        if (System.currentTimeMillis() - json.optLong("created_at") > 60000L) return
        if (currentState() == CallState.Idle) {
            strangerMatchFlow.value = strangerMatch
            val name = ServiceLocator.get().strings.text("match.stranger")
            val offer = wrapped.getJSONObject("payload").getJSONObject("sdp")
            prepareIncomingCall(matchCallId, "", name, "", offer, emptyList())
            playRingtone(remoteName())
            ringJob = scope.launch {
                delay(30_000L)
                if (currentState() == CallState.Incoming) {
                    endCall(ServiceLocator.get().strings.text("call.missed"))
                }
            }
            return
        }
        // Busy is posted directly, because sendSignal's match path requires the id to be the
        // current call's; errors are ignored.
        try {
            val body = JSONObject()
                .put("callId", matchCallId)
                .put("type", "busy")
                .put("payload", JSONObject())
            ServiceLocator.get().httpClient.send("/api/match/$strangerMatch/call", body, "POST")
        } catch (_: Throwable) {
        }
    }

    fun requestConnectionCheck() {
        scope.launch {
            checkConnection()
        }
    }

    /**
     * Does nothing until the connection has once been CONNECTED. It restarts ICE and sends a new
     * offer as "reoffer", which the peer answers with "reanswer"; all errors are swallowed.
     */
    suspend fun checkConnection() {
        val pc = peerConnection
        if (pc == null || !canRestartIce) return
        try {
            pc.restartIce()
            val offer = createSessionDescription(true)
            setLocalDescription(offer)
            sendSignal(
                "reoffer",
                JSONObject().put("sdp", JSONObject().put("type", "offer").put("sdp", offer.description))
            )
        } catch (_: Throwable) {
        }
    }

    /** Whether a call is in progress, as the call-lost watcher keeps it while it waits. */
    val isActive = mutableStateOf(false)

    /** The remote side's own id for the call, when it differs from ours; a new call clears it. */
    var remoteCallId: String? = null

    /** Whether this side placed the call. */
    var isCaller = false
    var iceJob: Job? = null
    var statsJob: Job? = null
    /**
     * The call-lost watcher started on a DISCONNECTED or FAILED state, cancelled on reconnect and
     * by endCall.
     */
    private var lostJob: Job? = null
    /**
     * The last state given to onConnectionChange; waitForChange polls it.
     */
    private val connectionStateFlow = mutableStateOf<PeerConnection.PeerConnectionState?>(null)

    /** Shows a notice on the call screen. */
    fun showMessage(text: String) = setStatusText(text)

    /** Shows an error; a call that has not connected yet ends with it. */
    fun showError(text: String) {
        // endCall clears errorFlow, so the error is set after it to stay visible.
        if (currentState() == CallState.Outgoing || currentState() == CallState.Incoming) endCall(null)
        errorFlow.value = text
    }

    /** Sends reason (a hangup) to the peer and ends the call here, even when the send fails. */
    suspend fun hangup(reason: String) {
        // The finally block ends the call even if sending fails; the send's exception still
        // propagates afterwards.
        try {
            sendSignal(reason)
        } finally {
            endCall(null)
        }
    }

    /** The answer is out: the call is on, and the candidates that came before it are applied. */
    fun onAnswered() {
        // Has no state check, unlike the "answer" branch of handleSignalPayload.
        stopRinging()
        setState(CallState.Active)
        flushIceCandidates()
    }

    /** Follows the connection: once connected ICE may restart; a lost one is checked and watched. */
    fun onConnectionChange(state: PeerConnection.PeerConnectionState) {
        connectionStateFlow.value = state
        when (state) {
            PeerConnection.PeerConnectionState.CONNECTED -> {
                canRestartIce = true
                isActive.value = true
                lostJob?.cancel()
                lostJob = null
            }
            // Asks for an ICE restart at once (which does nothing if the call never connected) and
            // starts at most one watcher, never while Idle.
            PeerConnection.PeerConnectionState.DISCONNECTED, PeerConnection.PeerConnectionState.FAILED -> {
                requestConnectionCheck()
                if (lostJob == null && currentState() != CallState.Idle) lostJob = scope.launch { watchCallLost() }
            }
            else -> {}
        }
    }

    /** Suspends until the connection's state changes. */
    suspend fun waitForChange() {
        val seen = connectionStateFlow.value
        // Polls every 200 ms; if the state never changes, it waits until cancelled.
        while (connectionStateFlow.value == seen) delay(200)
    }

    /** The 30 s wait of an outgoing call, which ends it unanswered. */
    suspend fun awaitOutgoingTimeout() {
        delay(30_000L)
        // The same 30 s rule as offerJob in startCall.
        if (currentState() == CallState.Outgoing) endCall(ServiceLocator.get().strings.text("call.noReply"))
    }

    /** Waits for the outgoing call to be answered, then counts its time. */
    suspend fun watchOutgoingCall() {
        // Polls every 250 ms; if the call ends instead of connecting, statsLoop resets the counter
        // and returns at once.
        while (currentState() == CallState.Outgoing) delay(250)
        statsLoop()
    }

    /** While a match call is on, a connection that is not up is checked every 5 s. */
    suspend fun iceLoop() {
        while (currentState() != CallState.Idle) {
            // The first check comes 5 s after start; the loop stops once the state is Idle.
            delay(5_000)
            if (peerConnection?.connectionState() != PeerConnection.PeerConnectionState.CONNECTED) checkConnection()
        }
    }

    /** Counts the seconds of the call in counterFlow while it is on. */
    suspend fun statsLoop() {
        // Counts only seconds spent Active. Example: 3 s of ringing followed by 10 s Active gives
        // about 10.
        counterFlow.intValue = 0
        while (currentState() != CallState.Idle) {
            delay(1_000)
            if (currentState() == CallState.Active) counterFlow.intValue++
        }
    }
}
