/*
 * Robolectric tests drive the app's one-to-one and group calling against a local KeyServer. Peer
 * objects act as other users' devices: each signs in, holds its own key ring and exchanges
 * encrypted call signals with the local user through /api/calls. Each test pushes signals in with
 * Peer.send or ring, then pulls them through poll, which runs the app's signal receiver once and
 * drains the main looper. settle spins the looper until a condition holds or ten seconds pass.
 * stop ends both kinds of call, clears CallManager.handledIds and stops the server, so call state
 * shared across tests starts empty each time.
 */
package unnamed

import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import com.whyoke.WhyApp
import com.whyoke.ui.calls.CallService
import java.io.File
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import stubs.KeyServer

@RunWith(RobolectricTestRunner::class)
@Config(application = WhyApp::class)
class CallsTest {
    /**
     * Recreated in start for every test and stopped in stop. Peer's init reads its url, so it must
     * exist before any Peer is built.
     */
    private lateinit var server: KeyServer
    /**
     * Built in start after the local user's key is uploaded; most tests call this peer or are
     * called by it.
     */
    private lateinit var ann: Peer
    private val app get() = WhyApp.instance
    /**
     * Looked up on each access instead of being cached, so it always follows what ServiceLocator
     * currently holds.
     */
    private val receiver get() = ServiceLocator.get().callSignals
    /**
     * Blocks on ensureKeyRing for the local key ring and reads its public key. Peer.send uses it
     * as the default recipient key, so signals are encrypted to this device.
     */
    private val myPub get() = runBlocking { ServiceLocator.get().keyManager().ensureKeyRing(ID).pub }

    /** Another user's device: its own store, device id and key ring, with the key manager's own code. */
    inner class Peer(val username: String, password: String, device: String) {
        /**
         * Preferences named after the device id, so each Peer keeps its server url, device id and
         * session apart from the app's own store and from other peers.
         */
        private val store = KeyValueStore(app.getSharedPreferences(device, Context.MODE_PRIVATE))
        val http = HttpClient(store)
        val keys = ApiService(http, store)
        /**
         * Highest signal id seen so far. poll sends it as after=, so each poll returns only
         * signals newer than the previous batch.
         */
        private var last = 0L
        /**
         * Every raw signal polled, kept unopened so tests can read plain fields such as
         * from_username or reason.
         */
        val seen = mutableListOf<JSONObject>()
        /**
         * (type, payload) pairs from every poll in arrival order. await searches this list before
         * polling, so a signal fetched by an earlier await or poll is not lost.
         */
        val opened = mutableListOf<Pair<String, JSONObject>>()

        /** Polls until a signal of type has come; its opened payload. */
        fun await(type: String): JSONObject {
            // The check first looks at signals already opened and only then polls. Each failed
            // check makes settle idle the main looper and try again, for up to ten seconds.
            settle { opened.any { it.first == type } || poll().any { it.first == type } }
            // last picks the newest signal of that type, so when several have arrived (two
            // room-offers, say) the most recent payload is returned.
            return opened.last { it.first == type }.second
        }

        /**
         * First stores the server url and device id in this device's preferences. Then it signs
         * the device in on the server and uploads and unlocks its key with PIN, so ring and
         * decryptPayload work later.
         */
        init {
            store.put("server.url", server.url())
            store.put("device.id", device)
            server.accounts.signIn(device, username)
            runBlocking {
                keys.uploadPublicKey(ID, password)
                keys.unlockWithPin(ID, password, PIN)
            }
        }

        /**
         * Computed on every access by blocking on ensureKeyRing; poll and send read it each time
         * instead of caching a key ring.
         */
        val ring get() = runBlocking { keys.ensureKeyRing(ID) }

        /** Fetches this device's new signals; encrypted ones are opened into (type, payload). */
        fun poll(): List<Pair<String, JSONObject>> {
            // Blocks on a GET for signals after last. The response carries two arrays, signals and
            // match, which are merged into one list.
            val update = runBlocking { http.getJson("/api/calls?after=$last") }
            val all = update.getJSONArray("signals").let { a -> (0 until a.length()).map { a.getJSONObject(it) } } +
                update.getJSONArray("match").let { a -> (0 until a.length()).map { a.getJSONObject(it) } }
            // Moves last to the largest id in the batch. An empty batch leaves it unchanged, so
            // the next poll asks for the same range.
            all.forEach { last = maxOf(last, it.getLong("id")) }
            seen += all
            return all.map { s ->
                if (s.has("iv")) {
                    val open = JSONObject(keys.decryptPayload(ring.privateKey(), s.getString("sender_pub"), s.getString("ciphertext"), s.getString("iv")))
                    s.getString("type") to open
                } else s.getString("type") to s
            }.also { opened += it }
        }

        /**
         * Encrypts {callId, type, payload} to toPub with this device's private key. It then posts
         * the ciphertext, iv and this peer's public key to /api/calls. By default it addresses the
         * local user "me" with myPub.
         */
        fun send(callId: String, type: String, payload: JSONObject, to: String = "me", toPub: String = myPub) = runBlocking {
            val (ct, iv) = keys.encryptPayload(toPub, JSONObject().put("callId", callId).put("type", type).put("payload", payload).toString(), ring.privateKey())
            http.send("/api/calls", JSONObject().put("to", to).put("callId", callId).put("type", type).put("ciphertext", ct)
                .put("iv", iv).put("senderPub", ring.pub), "POST")
        }
    }

    /**
     * Builds {sdp:{type, sdp}} whose body is v=0 followed by one m= line per kind. For example,
     * sdp("offer", "audio", "video") carries both an m=audio and an m=video line, which is how
     * tests tell video calls apart.
     */
    private fun sdp(type: String, vararg kinds: String) = JSONObject().put("sdp", JSONObject().put("type", type)
        .put("sdp", "v=0\r\n" + kinds.joinToString("") { "m=$it 9 UDP/TLS/RTP/SAVPF 96\r\n" }))

    /** Runs the main thread's queued work until check holds. */
    private fun settle(check: () -> Boolean) {
        // Deadline is ten seconds of wall time. The check runs before each idle, so a condition
        // that already holds returns without touching the looper.
        val end = System.currentTimeMillis() + 10_000
        while (!check()) {
            shadowOf(Looper.getMainLooper()).idle()
            // check throws IllegalStateException("timed out") once the deadline passes, so the
            // test fails instead of hanging.
            check(System.currentTimeMillis() < end) { "timed out" }
            // Pauses between rounds so work on background threads or on the server can finish
            // before the looper is idled again.
            Thread.sleep(20)
        }
    }

    /**
     * One receiver poll on the test thread, then the main looper is idled so handlers posted for
     * the received signals run before assertions.
     */
    private fun poll() {
        runBlocking { receiver.poll() }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Before
    fun start() {
        // A fresh server per test. The local store is pointed at it as device my-phone before any
        // key work.
        server = KeyServer(0, PASSWORD)
        ServiceLocator.get().store.put("server.url", server.url())
        ServiceLocator.get().store.put("device.id", "my-phone")
        // Only ann and bob exist by default; cy and dee are added by the tests that need them.
        server.accounts.add("ann", "ann@example.org", "ann pass")
        server.accounts.add("bob", "bob@example.org", "bob pass")
        runBlocking {
            ServiceLocator.get().keyManager().uploadPublicKey(ID, PASSWORD)
            ServiceLocator.get().keyManager().unlockWithPin(ID, PASSWORD, PIN)
            SessionManager.loadCurrentUser()
        }
        // loadCurrentUser starts the receiver, as theContainerReceivesWhileSignedIn checks.
        // Stopping it here leaves fetching to the tests' own poll calls, so timing stays under
        // their control.
        receiver.stop()
        // Created after the local key exists, because ann.send defaults to myPub.
        ann = Peer("ann", "ann pass", "ann-phone")
        // Registers media info for the ring tone's file path, so the shadow media player accepts
        // that data source. Tests check TonePlayer.currentPlayer to see ringing.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(File(app.cacheDir, "tune-ring.wav").path), ShadowMediaPlayer.MediaInfo(1000, 0))
    }

    @After
    fun stop() {
        // CallManager2 holds one-to-one calls and CallManager group calls; both are shared objects
        // that outlive the test instance. The looper is idled so their teardown runs before the
        // server stops.
        CallManager2.endCall(null)
        CallManager.endCall(null)
        CallManager.handledIds.clear()
        shadowOf(Looper.getMainLooper()).idle()
        server.stop()
    }

    @Test
    fun theContainerReceivesWhileSignedIn() {
        runBlocking { SessionManager.loadCurrentUser() }
        assertTrue(receiver.isRunning)
    }

    @Test
    fun startsACallEncryptedToThePeerAndConnectsOnItsAnswer() {
        CallManager2.startCall("ann", withVideo = false)
        val offer = ann.await("offer")
        // Checks only that the payload holds an SDP body starting with v=0.
        assertEquals("v=0", offer.getJSONObject("payload").getJSONObject("sdp").getString("sdp").take(3))
        assertTrue(offer.toString().contains("m=audio") && !offer.toString().contains("m=video"))
        assertEquals(CallState.Outgoing, CallManager2.currentState())
        // ann answers with the offer's callId so it matches the outgoing call. The answer takes
        // effect only after poll.
        ann.send(offer.getString("callId"), "answer", sdp("answer", "audio"))
        poll()
        settle { CallManager2.currentState() == CallState.Active }
        // On a direct call the app's own candidate is a host one; the match call test expects
        // relay instead.
        assertTrue(ann.await("ice").getJSONObject("payload").getJSONObject("candidate").getString("candidate").endsWith("typ host"))
        // ann's single candidate should end up as the one remote candidate on the peer connection.
        ann.send(offer.getString("callId"), "ice", JSONObject().put("candidate", JSONObject().put("sdpMid", "0").put("sdpMLineIndex", 0).put("candidate", "candidate:9")))
        poll()
        settle { CallManager2.peerConnection?.remoteCandidates()?.size == 1 }
    }

    @Test
    fun releasesACallsMediaAfterStoppingTheCamera() = runBlocking {
        // Builds real webrtc sources and a texture helper for PrivacyUpdateCoroutine. The test
        // needs at least 300_000_000 ns (0.3 s) to pass, and video, audio and helper all to be
        // disposed.
        val factory = org.webrtc.PeerConnectionFactory.builder().createPeerConnectionFactory()
        val video = factory.createVideoSource(false)
        val audio = factory.createAudioSource(org.webrtc.MediaConstraints())
        val helper = org.webrtc.SurfaceTextureHelper.create("camera", null)
        val start = System.nanoTime()
        with(PrivacyUpdateCoroutine(org.webrtc.Camera2Enumerator(app).createCapturer("0", null), null, video, audio, helper)) { run() }
        assertTrue(System.nanoTime() - start >= 300_000_000 && video.isDisposed && audio.isDisposed && helper.isDisposed)
    }

    @Test
    fun aCallHungUpOrFailingInItsSetupStops() {
        CallManager2.startCall("ann", withVideo = false)
        shadowOf(Looper.getMainLooper()).idle()
        CallManager2.endCall(null)
        // Fifty idle rounds with 20 ms pauses, about a second, give any setup still running after
        // endCall time to send an offer. None may reach ann, and the peer connection must be null.
        repeat(50) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        assertEquals(null to true, CallManager2.peerConnection to ann.poll().none { it.first == "offer" })
        // With the server stopped, a new call's setup fails. statusTextFlow is reset first so
        // settle waits for this call's call.mediaError text, and the state falls back to Idle.
        server.stop()
        CallManager2.statusTextFlow.value = null
        CallManager2.startCall("ann", withVideo = false)
        settle { CallManager2.statusTextFlow.value == ServiceLocator.get().strings.text("call.mediaError") }
        assertEquals(CallState.Idle, CallManager2.currentState())
    }

    @Test
    fun aCallSetupCancelledByItsCallerEndsQuietly() = runBlocking {
        // Launched undispatched, setup runs on this thread up to its first suspension and is then
        // cancelled. The check passes only if setup never finished, the state is Idle and
        // call.mediaError is in neither the status nor the error flow.
        suspend fun cancelled(setup: suspend () -> Unit): Boolean {
            var went = false
            launch(start = CoroutineStart.UNDISPATCHED) { setup(); went = true }.cancelAndJoin()
            val shown = listOf(CallManager2.statusTextFlow.value, CallManager2.errorFlow.value)
            return !went && CallManager2.currentState() == CallState.Idle && ServiceLocator.get().strings.text("call.mediaError") !in shown
        }
        CallManager2.statusTextFlow.value = null
        assertTrue(cancelled { CallManager2.startCall("ann", ID, false) })
        // Leaves a pending remote offer for AnswerCallCoroutine to answer.
        ring(ann, "c10", "audio")
        assertTrue(cancelled { AnswerCallCoroutine(CallManager2.remoteOffer!!).invoke() })
        // Searching for ann and running findMatch gives the owner a match, whose id CallStarter
        // then calls.
        server.accounts.search("ann")
        AccountFlow().findMatch(AccountActionsTest.Nav(), androidx.compose.runtime.mutableStateOf(null)) { }
        assertTrue(cancelled { CallStarter.CallStarter(server.accounts.owner.match!!, false).invoke(this) })
    }

    @Test
    fun callingAnUnknownUserGoesOnWithoutAKey() {
        // A user without a key still gets a peer connection and an Outgoing state.
        CallManager2.startCall("nobody", withVideo = false)
        settle { CallManager2.peerConnection != null }
        assertEquals(CallState.Outgoing, CallManager2.currentState())
    }

    /**
     * Sends an offer from peer to the local user and polls once, so the app has handled it when
     * ring returns.
     */
    private fun ring(peer: Peer, callId: String, vararg kinds: String) {
        peer.send(callId, "offer", sdp("offer", *kinds))
        poll()
    }

    /**
     * An HttpClient with its own preferences and device id but no key ring, used as an extra
     * device that sends raw requests.
     */
    private fun otherDevice(name: String) = HttpClient(KeyValueStore(app.getSharedPreferences(name, Context.MODE_PRIVATE)).apply {
        put("server.url", server.url())
        put("device.id", name)
    })

    /**
     * ciphertext, iv and senderPub are "-" placeholders, so nothing in this answer can be opened;
     * the tests rely only on it coming from another device.
     */
    private fun answerFrom(device: HttpClient, callId: String) = runBlocking {
        device.send("/api/calls", JSONObject().put("to", "ann").put("callId", callId).put("type", "answer")
            .put("ciphertext", "-").put("iv", "-").put("senderPub", "-"), "POST")
    }

    @Test
    fun anIncomingOfferRingsAndIsAccepted() {
        ring(ann, "c1", "audio", "video")
        assertEquals(CallState.Incoming to true, CallManager2.currentState() to CallManager2.isVideoCall())
        assertNotNull(TonePlayer.currentPlayer)
        val ringing = shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(77)
        assertEquals("End-to-end encrypted", ringing.extras.getString("android.text"))
        CallManager2.acceptIncomingCall()
        assertTrue(ann.await("answer").toString().contains("m=video"))
        // Accepting starts CallService; nextStartedService pops the oldest recorded start.
        assertEquals(CallService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
        assertEquals(CallState.Active, CallManager2.currentState())
        // Ringing stops once the call is accepted.
        assertNull(TonePlayer.currentPlayer)
    }

    @Test
    fun anAnswerOnAnotherDeviceTakesTheCall() {
        val tablet = otherDevice("my-tablet")
        ring(ann, "c2", "audio")
        answerFrom(tablet, "c2")
        // The tablet answered before this device did, so answering ends in Idle with the
        // answered-elsewhere note.
        runBlocking { AnswerCallCoroutine(CallManager2.remoteOffer!!).invoke() }
        assertEquals(CallState.Idle to "This call was answered on another device.", CallManager2.currentState() to CallManager2.statusTextFlow.value)
        ring(ann, "c3", "audio")
        // Here the tablet's answer arrives by poll while the call is still ringing, which also
        // ends it.
        answerFrom(tablet, "c3")
        poll()
        assertEquals(CallState.Idle, CallManager2.currentState())
        ring(ann, "c4", "audio")
        // A hangup before anyone answers ends as a missed call.
        ann.send("c4", "hangup", JSONObject())
        poll()
        assertEquals(CallState.Idle to "Missed call.", CallManager2.currentState() to CallManager2.statusTextFlow.value)
    }

    @Test
    fun aSecondCallWaitsAThirdIsBusyAndHangingUpEndsTheCall() {
        val bob = Peer("bob", "bob pass", "bob-phone")
        server.accounts.add("cy", "cy@example.org", "cy pass")
        val cy = Peer("cy", "cy pass", "cy-phone")
        ring(ann, "c5", "audio")
        CallManager2.acceptIncomingCall()
        ann.await("answer")
        // bob's call during an active call becomes the waiting incoming call. cy's call then gets
        // busy with its own callId, and ann's call stays Active.
        ring(bob, "c6", "audio")
        assertEquals("bob", CallManager2.currentIncoming()!!.fromUsername)
        ring(cy, "c7", "audio")
        assertEquals("c7", cy.await("busy").getString("callId"))
        assertEquals(CallState.Active, CallManager2.currentState())
        runBlocking { CallManager2.hangup("hangup") }
        ann.await("hangup")
        assertEquals(CallState.Idle, CallManager2.currentState())
    }

    @Test
    fun aCallDuringAGroupCallIsBusyAndGlareKeepsTheLargerId() {
        // A set CallManager.callId marks a group call in progress, so a one-to-one offer is
        // answered busy.
        CallManager.callId = "room"
        ring(ann, "c8", "audio")
        ann.await("busy")
        CallManager.callId = null
        CallManager2.startCall("ann", withVideo = false)
        val mine = ann.await("offer").getString("callId")
        // Glare: ann offers while the app's own offer is out. The offer with callId "~" leaves the
        // outgoing call as it was.
        ring(ann, "~", "audio")
        assertEquals(CallState.Outgoing, CallManager2.currentState())
        // The offer with callId "0" replaces it. The app hangs up its own call, giving reason
        // glare, and answers "0".
        ring(ann, "0", "audio")
        settle { CallManager2.currentState() == CallState.Active && CallManager2.callId == "0" }
        assertEquals(mine, ann.await("hangup").getString("callId"))
        // reason is read from the raw signal kept in seen.
        assertEquals("glare", ann.seen.single { it.getString("type") == "hangup" }.getString("reason"))
        ann.await("answer")
    }

    @Test
    fun aDirectMessageCallPinsThePeersKey() {
        runBlocking { CallManager2.startCall("ann", ID, false) }
        // The raw offer names the caller "me" in from_username.
        assertEquals("me", ann.await("offer").let { ann.seen.last().getString("from_username") })
        assertEquals(CallState.Outgoing, CallManager2.currentState())
        CallManager2.endCall(null)
        // Records a key for bob that differs from the one his Peer then uploads, so the next
        // direct-message call to bob stops with call.keyChanged.
        ServiceLocator.get().keyManager().reconcileKeys(ID, "bob", "{\"x\":\"1\"}", emptyList())
        Peer("bob", "bob pass", "bob-phone")
        runBlocking { CallManager2.startCall("bob", ID, false) }
        assertEquals(CallState.Idle to ServiceLocator.get().strings.text("call.keyChanged"), CallManager2.currentState() to CallManager2.errorFlow.value)
    }

    @Test
    fun aMatchCallGoesThroughTheMatchOnRelays() {
        server.accounts.search("ann")
        runBlocking { AccountFlow().findMatch(AccountActionsTest.Nav(), androidx.compose.runtime.mutableStateOf(null)) { } }
        val matchId = server.accounts.owner.match!!
        // The match call's offer arrives unencrypted, carrying match_id and call_id.
        runBlocking { CallStarter.CallStarter(matchId, false).invoke(this) }
        val offer = ann.await("offer")
        assertEquals(matchId, offer.getLong("match_id"))
        runBlocking {
            // ann answers through the match relay endpoint with a plain payload instead of an
            // encrypted signal.
            ann.http.send("/api/match/$matchId/call", JSONObject().put("callId", offer.getString("call_id")).put("type", "answer")
                .put("payload", sdp("answer", "audio")), "POST")
        }
        poll()
        settle { CallManager2.currentState() == CallState.Active }
        assertTrue(ann.await("ice").getJSONObject("payload").getJSONObject("candidate").getString("candidate").endsWith("typ relay"))
        CallManager2.endCall(null)
        // With match calls switched off on the server, CallStarter ends Idle with the server's
        // refusal text.
        server.accounts.calls.callsOn = false
        runBlocking { CallStarter.CallStarter(matchId, false).invoke(this) }
        assertEquals(CallState.Idle to "Calls are off for matches right now.", CallManager2.currentState() to CallManager2.errorFlow.value)
    }

    @Test
    fun addingSomeoneTurnsTheCallIntoAGroupCall() {
        server.accounts.add("cy", "cy@example.org", "cy pass")
        ring(ann, "c9", "audio")
        CallManager2.acceptIncomingCall()
        ann.await("answer")
        // addUserToCall returns a block, which is run with this scope.
        runBlocking { addUserToCall("c9", "cy")(this) }
        // ann gets an upgrade naming the new group, then a hangup for the one-to-one call. The app
        // then joins the group room, which becomes the only room on the server.
        val groupId = ann.await("upgrade").getJSONObject("payload").getLong("groupId")
        ann.await("hangup")
        settle { CallManager.callId != null }
        assertEquals(listOf("me", "ann", "cy"), server.accounts.content.groups[groupId]!!.members.map { it.username })
        assertEquals(listOf(CallManager.callId), server.accounts.calls.rooms.keys.toList())
    }

    /**
     * Creates a group named Hikers owned by me and adds the named accounts; an unknown name fails
     * on !!.
     */
    private fun groupWith(vararg names: String) = server.accounts.content.addGroup("Hikers", "me").also { g ->
        names.forEach { g.members.add(server.accounts.accounts[it]!!) }
    }

    @Test
    fun aGroupCallRingsTheOthersAndAnswersAMembersOffer() {
        val bob = Peer("bob", "bob pass", "bob-phone")
        val group = groupWith("ann", "bob")
        // Starting a group call starts CallService. After poll, ann is rung with a room-offer
        // numbered n=1.
        CallManager.startCall(group.id, "Joined", false)
        settle { CallManager.callId != null }
        assertEquals(CallService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
        poll()
        assertEquals(1, ann.await("room-offer").getJSONObject("payload").getInt("n"))
        // Moving lastRingAt 13 s back makes the next poll ring ann again. settle then waits until
        // ann has nothing new and holds two room-offers.
        CallManager.peers["ann"]!!.lastRingAt -= 13_000
        poll()
        settle { ann.poll().isEmpty() && ann.opened.count { it.first == "room-offer" } == 2 }
        // bob offers with n=5. The answer must echo n=5, and a room-state follows with the camera
        // off.
        bob.send(CallManager.callId!!, "room-offer", JSONObject().put("n", 5).put("sdp", sdp("offer", "audio").getJSONObject("sdp")))
        poll()
        assertEquals(5, bob.await("room-answer").getJSONObject("payload").getInt("n"))
        assertEquals(false, bob.await("room-state").getJSONObject("payload").getBoolean("cam"))
        val peer = CallManager.peers["bob"]!!
        assertTrue(peer.connected)
        // A FAILED state for the peer's current sequence marks bob disconnected in members.
        runBlocking { PeerStateCoroutine(peer, peer.sequence, org.webrtc.PeerConnection.PeerConnectionState.FAILED).invoke(this) }
        assertEquals(false, CallManager.members.value.single { it.username == "bob" }.connected)
        // An offer for ann's peer carrying bob's public key is refused with call.keyChanged.
        runBlocking { CallManager.handleOffer(CallManager.peers["ann"]!!, bob.ring.pub, JSONObject()) }
        assertEquals(ServiceLocator.get().strings.text("call.keyChanged"), CallManager2.statusTextFlow.value)
    }

    @Test
    fun joiningAGroupsCallListsItsMembersAndAFullOneIsRefused() {
        listOf("cy", "dee").forEach { server.accounts.add(it, "$it@example.org", "x") }
        val group = groupWith("ann", "bob", "cy", "dee")
        // ann opens the group's call on the server first, so joining finds the room and lists
        // every member. bob has not joined and stays pending.
        runBlocking { ann.http.send("/api/calls/join/group", JSONObject().put("groupId", group.id), "POST") }
        runBlocking { JoinGroupCallTask(group.id, false, "Joined", ID).run(this) }
        assertEquals(setOf("ann", "bob", "cy", "dee"), CallManager.peers.keys)
        assertTrue(CallManager.peers["bob"]!!.isPending)
        CallManager.endCall(null)
        // Leaves the room on the server. bob, cy and dee then join from their own devices, and
        // with ann already inside, joining again is refused as full.
        runBlocking { ServiceLocator.get().httpClient.send("/api/calls/leave", JSONObject().put("callId", server.accounts.calls.rooms.keys.single()), "POST") }
        listOf("bob", "cy", "dee").forEach { name ->
            server.accounts.signIn("$name-phone", name)
            runBlocking { otherDevice("$name-phone").send("/api/calls/join/group", JSONObject().put("groupId", group.id), "POST") }
        }
        runBlocking { JoinGroupCallTask(group.id, false, "Joined", ID).run(this) }
        assertEquals("This group call is full.", CallManager2.statusTextFlow.value)
    }

    @Test
    fun invitesSomeoneIntoAGroupCallUntilItIsFull() {
        listOf("cy", "dee").forEach { server.accounts.add(it, "$it@example.org", "x") }
        val bob = Peer("bob", "bob pass", "bob-phone")
        val group = groupWith("ann")
        CallManager.startCall(group.id, "Joined", false)
        settle { CallManager.callId != null }
        val callId = CallManager.callId!!
        // Invites username into the running call, passing its uppercase form, which then shows in
        // the status text.
        fun invite(username: String) = runBlocking { GroupActionCoroutine(0, group.id, callId, username, username.uppercase()).run(null) }
        invite("bob")
        assertEquals("BOB was invited to the call.", CallManager2.statusTextFlow.value)
        // bob's rings list on the server now holds this call's id.
        assertEquals(callId, runBlocking { bob.http.getJson("/api/calls") }.getJSONArray("rings").getJSONObject(0).getString("id"))
        runBlocking { bob.http.send("/api/calls/join/group", JSONObject().put("groupId", group.id), "POST") }
        // An unknown user gives call.addFailed. After cy and dee, further invites report
        // call.groupFull.
        invite("nobody")
        assertEquals(ServiceLocator.get().strings.text("call.addFailed"), CallManager2.statusTextFlow.value)
        invite("cy")
        invite("dee")
        assertEquals(ServiceLocator.get().strings.text("call.groupFull"), CallManager2.statusTextFlow.value)
    }

    @Test
    fun aGroupCallRingsUntilDeclined() {
        val group = groupWith("ann")
        // ann starts a video call for the group, and poll makes it ring here with the group's name
        // and video flag.
        runBlocking { ann.http.send("/api/calls/join/group", JSONObject().put("groupId", group.id).put("video", true), "POST") }
        poll()
        assertEquals("Hikers" to true, CallManager.getCurrentGroup()!!.let { it.groupName to it.video })
        assertNotNull(TonePlayer.currentPlayer)
        // Declining leaves only ann in the server room. After the next poll no group is current.
        CallManager.rejectIncomingCall()
        settle { server.accounts.calls.rooms.values.single().members.keys == setOf("ann") }
        poll()
        assertNull(CallManager.getCurrentGroup())
    }

    @Test
    fun syncsAMatchChatAndPollsItsStatus() = runBlocking {
        server.accounts.search("ann")
        AccountFlow().findMatch(AccountActionsTest.Nav(), androidx.compose.runtime.mutableStateOf(null)) { }
        val matchId = server.accounts.owner.match!!
        val first = server.accounts.calls.matchMessage(matchId, "ann", "hi")
        val messages = mutableListOf<ChatMessage>()
        val ended = androidx.compose.runtime.mutableStateOf(false)
        val status = androidx.compose.runtime.mutableStateOf(MatchStatus(null, false))
        // Both loops run on Dispatchers.IO while the runBlocking thread waits on them; both are
        // cancelled at the end.
        val sync = launch(Dispatchers.IO) { MatchChatSync().syncMessages(this, messages, matchId, ended) }
        val poll = launch(Dispatchers.IO) { MatchChatSync().pollStatus(this, MatchStatus.parse(JSONObject().put("match", JSONObject().put("id", matchId))), androidx.compose.runtime.mutableStateOf(null), status) }
        // Waits up to 3 s for the first message and the match status.
        withTimeout(3_000) { while (messages.isEmpty() || status.value.match == null) delay(20) }
        assertEquals("ann", status.value.match!!.partner)
        assertTrue(server.accounts.calls.heartbeats.containsKey(matchId))
        // The first message is deleted, a second one is added by me and the match is ended. sync
        // must drop the deleted message and set ended, leaving only the self message.
        server.accounts.calls.deleteMatchMessage(matchId, first)
        val second = server.accounts.calls.matchMessage(matchId, "me", "yo")
        server.accounts.calls.endMatch(matchId)
        withTimeout(6_000) { while (!ended.value) delay(50) }
        sync.cancelAndJoin()
        poll.cancelAndJoin()
        assertEquals(listOf(second to true), messages.map { it.id to it.isSelf })
    }

    private companion object {
        /**
         * ID is the key-ring id passed to every key call; PIN unlocks it.
         */
        const val ID = 1L
        const val PASSWORD = "correct horse"
        const val PIN = "1357"
    }
}
