/*
 * Robolectric tests call the app's content actions directly against a local KeyServer: comments,
 * media posts, uploads, groups, reports, match friend requests, identity documents and avatars.
 * Each test checks both what the server stored and the Compose state the action wrote. Picked
 * files are real files in filesDir registered with TestFiles and served as URIs through the
 * test.files provider set up in start. VideoShadow replaces MediaMetadataRetriever, so videos get
 * a fixed size, a frame and a duration set per test. Several tests also check that temporary
 * copies in cacheDir are deleted.
 */
package unnamed

import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import com.whyoke.WhyApp
import java.io.File
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import stubs.KeyServer

@RunWith(RobolectricTestRunner::class)
@Config(application = WhyApp::class)
class ContentActionsTest {
    private lateinit var server: KeyServer
    /**
     * Records navigation steps. JUnit makes a new test instance per test, so steps only pile up
     * within one test.
     */
    private val nav = AccountActionsTest.Nav()
    private val app get() = WhyApp.instance

    /** A device whose videos are 1920x1080 with a frame to show; their length is set per test. */
    @Implements(MediaMetadataRetriever::class)
    class VideoShadow : ShadowMediaMetadataRetriever() {
        @Implementation
        public override fun extractMetadata(keyCode: Int): String? = mapOf(9 to durationMs, 18 to "1920", 19 to "1080")[keyCode]

        @Implementation
        public override fun getFrameAtTime(timeUs: Long, option: Int): Bitmap = Bitmap.createBitmap(1920, 1080, Bitmap.Config.ARGB_8888)

        companion object {
            // Shared by every shadow instance; a test sets it before the upload it wants to shape.
            var durationMs = "3000"
        }
    }

    @Before
    fun start() {
        server = KeyServer(0, "correct horse")
        ServiceLocator.get().store.put("server.url", server.url())
        // Registers TestFiles under authority test.files so the URIs from picked resolve.
        Robolectric.setupContentProvider(TestFiles::class.java, "test.files")
    }

    @After
    fun stop() = server.stop()

    /**
     * Writes the bytes into filesDir and registers the file with the given mime type, returning
     * the URI TestFiles hands back.
     */
    private fun picked(name: String, type: String, bytes: ByteArray) = TestFiles.add(File(app.filesDir, name).apply { writeBytes(bytes) }, type)

    /**
     * Encodes a blank bitmap of the given size as PNG, so scaling can be tested by dimensions.
     */
    private fun png(width: Int, height: Int): ByteArray = java.io.ByteArrayOutputStream().also {
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
    }.toByteArray()

    private fun cacheFiles() = app.cacheDir.listFiles()!!.map { it.name }

    @Test
    fun addsCommentsAndReplies() = runBlocking {
        val post = server.accounts.content.addPost("me", "hello")
        val content = mutableStateOf(" first ")
        val replyTo = mutableStateOf<Comment?>(null)
        val error = mutableStateOf<String?>("old")
        var cleared = 0
        // postCommentBlock returns a suspend block, which is invoked at once; the padded text is
        // stored trimmed.
        postCommentBlock(post.id, { cleared++ }, content, replyTo, error)()
        val first = post.comments.single()
        assertEquals("first", first.content)
        content.value = "reply"
        // Replying to first makes the new comment's parentId first.id.
        replyTo.value = Comment(first.id, first.content, 0, null, true, Author(1, "me", "me", null, ""))
        postCommentBlock(post.id, { cleared++ }, content, replyTo, error)()
        assertEquals(first.id, post.comments[1].parentId)
        // After each successful post the content is emptied, replyTo and error are cleared and the
        // clear callback runs, twice in all.
        assertEquals(listOf("", null, null, 2), listOf(content.value, replyTo.value, error.value, cleared))
        content.value = "lost"
        // Post 999 does not exist, so error becomes notFound and the typed text is kept.
        postCommentBlock(999, { cleared++ }, content, replyTo, error)()
        assertEquals("notFound" to "lost", error.value to content.value)
    }

    @Test
    fun postsAPhotoScaledAndDeletesTheCopy() = runBlocking {
        val error = mutableStateOf<String?>(null)
        // A 4096x1024 PNG is posted as photo.jpg in JPEG. Text is trimmed, visibility kept, the
        // empty page id stored as null, nav goes back and the photo- copy is removed.
        val photo = picked("big.png", "image/png", png(4096, 1024))
        postMediaUpload("", nav, mutableStateOf(photo), app, mutableStateOf(false), error, mutableStateOf(" look "), mutableStateOf("friends"))
        val post = server.accounts.content.posts.values.single()
        assertEquals(listOf("look", "friends", null), listOf(post.content, post.visibility, post.pageId))
        assertEquals("photo.jpg" to "image/jpeg", post.media.single().fileName to post.media.single().mime)
        assertEquals(listOf("back"), nav.steps)
        assertTrue(cacheFiles().none { it.startsWith("photo-") })
        // With no media and blank text the post is refused with a message.
        postMediaUpload("7", nav, mutableStateOf(null), app, mutableStateOf(false), error, mutableStateOf(" "), mutableStateOf("public"))
        assertEquals("Write something or add a photo or video.", error.value)
    }

    @Test
    @Config(shadows = [VideoShadow::class])
    fun postsAVideoWithItsPosterWithinTheLimits() = runBlocking {
        val error = mutableStateOf<String?>(null)
        val video = picked("clip.mp4", "video/mp4", ByteArray(4096) { it.toByte() })
        // 91000 ms is over the 90-second limit, so the upload is refused.
        VideoShadow.durationMs = "91000"
        postMediaUpload("", nav, mutableStateOf(video), app, mutableStateOf(true), error, mutableStateOf(""), mutableStateOf("public"))
        assertEquals("Videos can be at most 90 seconds long.", error.value)
        VideoShadow.durationMs = "3000"
        // At 3000 ms the video goes up with its page id, its 4096 bytes unchanged and a
        // poster.jpg. The up- and poster- temporaries are deleted.
        postMediaUpload("page-2", nav, mutableStateOf(video), app, mutableStateOf(true), error, mutableStateOf(""), mutableStateOf("public"))
        val post = server.accounts.content.posts.values.single()
        assertEquals(listOf("video.mp4", "poster.jpg"), post.media.map { it.fileName })
        assertEquals(4096, post.media[0].bytes.size)
        assertEquals("page-2", post.pageId)
        assertTrue(cacheFiles().none { it.startsWith("up-") || it.startsWith("poster-") })
    }

    @Test
    fun preparesAMatchFileAndAnImageDataUrl() = runBlocking {
        val file = picked("notes.tar.gz", "application/gzip", ByteArray(10) { 1 })
        // UploadSourceWorker is the block run on Dispatchers.IO. With last argument 0 a .tar.gz
        // comes back as a FilePart named file.gz with an octet-stream mime.
        val part = withContext(Dispatchers.IO, UploadSourceWorker(app, file, null, 0)) as FilePart
        assertEquals(listOf("file", "application/octet-stream", "file.gz", 10L), listOf(part.field, part.mime, part.fileName, part.file.length()))
        // With last argument 1 a wide PNG comes back as a JPEG data URL string.
        val url = withContext(Dispatchers.IO, UploadSourceWorker(app, picked("p.png", "image/png", png(3200, 100)), null, 1)) as String
        assertTrue(url.startsWith("data:image/jpeg;base64,/9j/"))
    }

    @Test
    fun groupActionsCallTheirCallbacksAndRefusalsShowTheMessage() = runBlocking {
        val group = server.accounts.content.addGroup("Hikers", "me")
        val calls = mutableListOf<String>()
        val error = mutableStateOf<String?>(null)
        // Runs GroupActionCoroutine2 with callbacks that record their names in calls.
        suspend fun run(action: String, groupId: Long) = GroupActionCoroutine2(action, emptyMap(), groupId, emptyMap(),
            { calls += "deleted" }, { calls += "success" }, { calls += "done" }, { calls += "dismiss" }, error, mutableStateOf(true)).invoke(this)
        run("deleteGroup", group.id)
        assertEquals(listOf("deleted"), calls)
        assertTrue(server.accounts.content.groups.isEmpty())
        // The group is already gone, so the refusal calls done and dismiss and shows the server's
        // message.
        run("deleteGroup", group.id)
        assertEquals(listOf("deleted", "done", "dismiss"), calls)
        assertEquals("This group no longer exists.", error.value)
    }

    @Test
    fun createsAGroupAndOpensItOrShowsTheRefusal() = runBlocking {
        val error = mutableStateOf<String?>(null)
        val busy = mutableStateOf(false)
        var created = 0
        // Name and description are trimmed. Success opens group/<id> and calls the created
        // callback once.
        createGroup(mutableStateOf(" Hikers "), mutableStateOf(" walks "), mutableStateOf(true), { created++ }, nav, busy, error)
        val group = server.accounts.content.groups.values.single()
        assertEquals(listOf("Hikers", "walks", true, "me"), listOf(group.name, group.description, group.isPrivate, group.owner.username))
        assertEquals(listOf("group/${group.id}") to 1, nav.steps to created)
        // A blank name is refused: busy is false again and created stays 1.
        createGroup(mutableStateOf(" "), mutableStateOf(""), mutableStateOf(false), { created++ }, nav, busy, error)
        assertEquals(listOf("Enter a name for the group.", false, 1), listOf(error.value, busy.value, created))
    }

    @Test
    fun joinsAPublicGroupRequestsAPrivateOneAndCancels() = runBlocking {
        server.accounts.add("ann", "ann@example.org", "ann pass")
        val open = server.accounts.content.addGroup("Open", "ann")
        server.accounts.content.addGroup("Closed", "ann").isPrivate = true
        var dismissed = 0
        // Presses the group's button; each dismissal is counted.
        suspend fun press(group: SocialGroup) = GroupActionCoroutine(1, group.id, null, Dismissable { dismissed++ }, group).run(null)
        // The public group is joined (ann plus me), and the private one gets a pending join
        // request from me.
        SocialDataLoader.loadGroups().forEach { press(it) }
        assertEquals(2, open.members.size)
        val closed = SocialDataLoader.loadGroups().last()
        assertTrue(closed.hasPendingRequest)
        assertEquals(listOf("me"), server.accounts.content.groups[closed.id]!!.requests.keys.map { it.username })
        // Pressing the private group again cancels the pending request.
        press(closed)
        assertEquals(false, SocialDataLoader.loadGroups().last().hasPendingRequest)
        // A missing group id 999 still dismisses, so four presses have given four dismissals.
        press(closed.copy(id = 999, hasPendingRequest = false))
        assertEquals(4, dismissed)
        // A press cancelled at its first suspension does not dismiss.
        launch(start = CoroutineStart.UNDISPATCHED) { press(closed) }.cancelAndJoin()
        assertEquals(4, dismissed)
    }

    @Test
    fun reportsContentOrShowsWhyNot() = runBlocking {
        val post = server.accounts.content.addPost("me", "hello")
        val sent = mutableStateOf<Boolean?>(null)
        val error = mutableStateOf<String?>(null)
        reportContent("post", post.id, mutableStateOf("spam"), mutableStateOf("ads"), sent, error)
        // The server records reporter, kind, id, reason and detail in one line.
        assertEquals(listOf("me post ${post.id} spam: ads"), server.accounts.content.reports)
        reportContent("comment", 999, mutableStateOf("spam"), mutableStateOf(""), sent, error)
        // A missing comment still sets sent to true, with the no-longer-here message.
        assertEquals(true to "This is no longer here.", sent.value to error.value)
    }

    @Test
    fun reportsAMatchAndBefriendsOnce() = runBlocking {
        server.accounts.add("other", "other@example.org", "other pass")
        server.accounts.search("other")
        AccountFlow().findMatch(nav, mutableStateOf(null)) { }
        val match = server.accounts.owner.match!!
        // The match report is recorded and nav goes back.
        matchReportCoroutine(nav, match, AccountActionsTest.Cell("spam"), AccountActionsTest.Cell("ads"))
        assertEquals(listOf("me $match spam: ads"), server.accounts.content.reports)
        assertEquals("back", nav.steps.last())
        val message = AccountActionsTest.Cell<String?>(null)
        val error = AccountActionsTest.Cell<String?>(null)
        var friends = 0
        // The second request is refused with the already-sent message, and the friend callback
        // runs only once.
        befriendFromMatchCoroutine({ friends++ }, match, message, error)
        befriendFromMatchCoroutine({ friends++ }, match, message, error)
        assertEquals(listOf(listOf("me", "other")), server.accounts.content.friendRequests.keys.toList())
        assertEquals(Triple(1, "Friend request sent.", "You already sent a friend request."), Triple(friends, message.getValue(), error.getValue()))
        // With the server stopped, the offline text is shown.
        server.stop()
        befriendFromMatchCoroutine({ friends++ }, match, message, error)
        assertEquals(Strings.text("app.offline"), error.getValue())
    }

    @Test
    fun importsDocumentsAndSubmitsTheVerification() = runBlocking {
        // Mime parameters such as "; q=1" are dropped, and file names keep their case.
        val uris = listOf(picked("scan.PDF", "application/pdf", ByteArray(100) { 2 }), picked("id.png", "image/png; q=1", png(10, 10)))
        @Suppress("UNCHECKED_CAST")
        val documents = withContext(Dispatchers.IO, DocumentImporter(uris, app, null)) as List<ImportedDocument>
        assertEquals(listOf("application/pdf" to "scan.PDF", "image/png" to "id.png"), documents.map { it.mimeType to it.name })
        val files = mutableStateListOf(*documents.toTypedArray())
        val busy = mutableStateOf(false)
        val error = mutableStateOf<String?>(null)
        var closed = 0
        val legalName = mutableStateOf(" Alex Doe ")
        // After submitting, the close callback has run once, files and the legal name are cleared,
        // the trimmed name was sent and the imported copies are deleted.
        submitVerification(files, { closed++ }, busy, error, mutableStateOf("passport"), legalName, mutableStateOf(true), mutableStateOf(true), mutableStateOf(true))
        val sent = server.accounts.content.verifications[server.accounts.owner]!!
        assertEquals(listOf("passport", "Alex Doe", "2"), listOf(sent.docType, sent.legalName, sent.documents.size.toString()))
        assertEquals(listOf(1, 0, ""), listOf(closed, files.size, legalName.value))
        assertTrue(documents.none { it.file.exists() })
        // A submit cancelled at its first suspension leaves no error and busy false.
        launch(start = CoroutineStart.UNDISPATCHED) {
            submitVerification(files, { closed++ }, busy, error, mutableStateOf("passport"), legalName, mutableStateOf(true), mutableStateOf(true), mutableStateOf(true))
        }.cancelAndJoin()
        assertEquals(null to false, error.value to busy.value)
    }

    @Test
    fun refusesBadDocumentsAndCleansUp() {
        // Limits checked in turn: more than three documents, an empty one, a type outside
        // JPEG/PNG/WebP/PDF, and one byte over 5 MB.
        val tooMany = List(4) { picked("d$it.pdf", "application/pdf", ByteArray(1)) }
        assertEquals("Attach at most three documents.", failure(tooMany))
        assertEquals("A document is empty.", failure(listOf(picked("a.pdf", "application/pdf", ByteArray(1)), picked("b.pdf", "application/pdf", ByteArray(0)))))
        assertEquals("Documents must be JPEG, PNG, WebP or PDF files.", failure(listOf(picked("c.txt", "text/plain", ByteArray(1)))))
        assertEquals("Each document can be at most 5 MB.", failure(listOf(picked("e.jpg", "image/jpeg", ByteArray(5 * 1024 * 1024 + 1)))))
        // Refused imports leave no why-identity- copies in cacheDir.
        assertTrue(cacheFiles().none { it.startsWith("why-identity-") })
    }

    /**
     * Returns the message of the IllegalArgumentException that DocumentImporter throws.
     */
    private fun failure(uris: List<android.net.Uri>) = assertThrows(IllegalArgumentException::class.java) {
        runBlocking { withContext(Dispatchers.IO, DocumentImporter(uris, app, null)) }
    }.message

    @Test
    fun updatesTheAvatarAndReloadsTheUser() = runBlocking {
        val originUrl = mutableStateOf<String?>(null)
        val online = mutableStateOf<Boolean?>(null)
        val error = mutableStateOf<String?>(null)
        val user = UserLookup(UserLookup.Account(server.accounts.owner.id.toString(), null), false)
        // A 2000x2000 PNG is uploaded. The stored photo decodes 1024 wide and becomes the owner's
        // photo url, online turns true and the current user is reloaded.
        updateAvatar(app, picked("me.png", "image/png", png(2000, 2000)), user, mutableStateOf("avatar"), originUrl, online, error)
        assertEquals(server.accounts.owner.photo, originUrl.value)
        assertEquals(1024, android.graphics.BitmapFactory.decodeByteArray(server.accounts.content.photos[originUrl.value]!!.bytes, 0, 1 shl 20).width)
        assertEquals(true, online.value)
        assertEquals("me", SessionManager.getCurrentUser()!!.username)
        assertNull(error.value)
    }
}
