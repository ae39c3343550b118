/*
 * Runs the social data loaders under Robolectric against a stub KeyServer, which is built fresh
 * before each test and stopped after it. Each test seeds server state through the server's
 * accounts, feed and content helpers. It then calls a loader or fetch function and compares the
 * result, or the Compose state the function writes into, with that seed. Some tests start
 * background loops on Dispatchers.IO and wait on Compose state with timeouts. Those loops are
 * cancelled and joined before the final assertions, so the state stops changing while it is
 * checked.
 */
package unnamed

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import com.whyoke.WhyApp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.KeyServer

@RunWith(RobolectricTestRunner::class)
@Config(application = WhyApp::class)
class FeedLoadersTest {
    private lateinit var server: KeyServer
    /**
     * A getter rather than a stored value, so it always reads through to the server built for the
     * current test.
     */
    private val accounts get() = server.accounts

    @Before
    fun start() {
        server = KeyServer(0, "correct horse")
        // The shared store is pointed at this test's server before any account is added or any
        // loader runs.
        ServiceLocator.get().store.put("server.url", server.url())
        // Only this account gets a display name, which the conversations check later reads back.
        accounts.add("ann", "ann@example.org", "ann pass").displayName = "Ann"
        accounts.add("bob", "bob@example.org", "bob pass")
        accounts.add("cy", "cy@example.org", "cy pass")
    }

    @After
    fun stop() = server.stop()

    @Test
    fun loadsFriendsConversationsAndNotificationsWithTheBadges() = runBlocking {
        accounts.feed.befriend("me", "ann")
        accounts.feed.directMessage("ann", "me", "hi")
        accounts.feed.requestFriend("bob", "me")
        val post = accounts.content.addPost("me", "news")
        val group = accounts.content.addGroup("Hikers", "me")
        accounts.feed.groupMessage(group.id, "me", "x")
        accounts.feed.requestToJoin(group.id, "cy")
        // Expected grouping: the befriended account is a friend, the requester is incoming,
        // nothing is outgoing, and the account that only asked to join the group is the one
        // suggestion.
        val overview = SocialDataLoader.loadFriends()
        assertEquals(listOf(listOf("ann"), listOf("bob"), listOf(), listOf("cy")),
            listOf(overview.friends, overview.incoming, overview.outgoing, overview.suggested).map { l -> l.map { it.username } })
        val conversations = SocialDataLoader.loadConversations()
        // One direct message from the friend gives exactly one conversation, with an unread count
        // of 1.
        assertEquals(listOf("ann" to 1), conversations.conversations.map { it.username to it.unread })
        assertEquals("Ann", conversations.friends.single().displayName)
        // The device id differs only around the search, so the search and the findMatch call after
        // it are made under different device ids.
        ServiceLocator.get().store.put("device.id", "other phone")
        accounts.search("ann")
        ServiceLocator.get().store.put("device.id", "this phone")
        AccountFlow().findMatch(AccountActionsTest.Nav(), mutableStateOf(null)) { }
        val items = SocialDataLoader.loadNotifications()
        // Only the friend request and the join request appear as notifications; the direct and
        // group messages do not.
        assertEquals(listOf("friendRequest", "groupRequest"), items.map { it.type })
        // The short sleep puts the second load at a later time, and equality then shows the items
        // do not depend on when they are loaded.
        Thread.sleep(5)
        assertEquals(items, SocialDataLoader.loadNotifications())
        // Nothing in this test writes BadgeStore directly, so these counts come from the loads
        // above as a side effect.
        assertEquals(UnreadCounts(1, 1, 2), BadgeStore.counts.value)
        assertTrue(post.id > 0)
    }

    @Test
    fun loadsGroupsSessionsTheMatchAndReels() = runBlocking {
        accounts.content.addGroup("Hikers", "ann")
        accounts.content.addGroup("Mine", "me").isPrivate = true
        // The role is null for a group made by another account and owner for the current user's
        // own; the private flag is carried through unchanged.
        assertEquals(listOf(Triple("Hikers", null, false), Triple("Mine", "owner", true)),
            SocialDataLoader.loadGroups().map { Triple(it.name, it.role, it.isPrivate) })
        // A second account signs in and calls the sessions endpoint from its own preferences file,
        // yet the current user still sees one session, its own, so sessions are listed per
        // account.
        accounts.signIn("ann phone", "ann")
        HttpClient(KeyValueStore(WhyApp.instance.getSharedPreferences("ann phone", 0)).apply {
            put("server.url", server.url())
            put("device.id", "ann phone")
        }).getJson("/api/v1/sessions")
        val sessions = SocialDataLoader.loadSessions()
        assertEquals(listOf(true to "127.0.0.1"), sessions.map { it.current to it.ip })
        // Before any search the match endpoint answers with an explicit JSON null under match, not
        // an error.
        assertEquals(JSONObject.NULL, (SocialDataLoader.loadMatch() as JSONObject).get("match"))
        accounts.search("bob")
        AccountFlow().findMatch(AccountActionsTest.Nav(), mutableStateOf(null)) { }
        val match = (SocialDataLoader.loadMatch() as JSONObject).getJSONObject("match")
        assertEquals("bob", match.getJSONObject("partner").getString("username"))
        // Fetching the match by the id taken from loadMatch returns the same partner.
        assertEquals("bob", (fetchMatch(match.getLong("id")) as JSONObject).getJSONObject("match").getJSONObject("partner").getString("username"))
        @Suppress("UNCHECKED_CAST")
        val reels = SocialDataLoader.loadReels() as Result<JSONObject>
        // loadReels returns a Result, and an empty reel list still counts as success.
        assertEquals(0, reels.getOrThrow().getJSONArray("reels").length())
    }

    @Test
    fun loadsAPostWithItsCommentsAndFailsForAnUnknownOne() = runBlocking {
        val post = accounts.content.addPost("ann", "hello")
        val content = mutableStateOf("nice")
        val replyTo = mutableStateOf<Comment?>(null)
        // postCommentBlock returns a block that is invoked at once; the first call posts a
        // top-level comment, then replyTo is set to that comment so the second call posts a reply
        // to it.
        postCommentBlock(post.id, { }, content, replyTo, mutableStateOf(null))()
        replyTo.value = fetchPost(post.id).comments.single()
        content.value = "indeed"
        postCommentBlock(post.id, { }, content, replyTo, mutableStateOf(null))()
        val detail = fetchPost(post.id)
        assertEquals("hello" to "ann", detail.post.text to detail.post.author.username)
        // Parent ids follow posting order: null for the first comment, the first comment's id for
        // the reply.
        assertEquals(listOf(null, detail.comments[0].id), detail.comments.map { it.parentId })
        // Post id 999 was never created, so fetchPost throws GroupException carrying status 404.
        assertEquals(404, assertThrows(GroupException::class.java) { runBlocking { fetchPost(999) } }.status)
    }

    @Test
    fun loadsAGroupWithItsMembersRequestsAndAddableFriends() = runBlocking {
        val group = accounts.content.addGroup("Hikers", "me")
        group.members.add(accounts.accounts["ann"]!!)
        accounts.feed.requestToJoin(group.id, "bob")
        accounts.feed.befriend("me", "cy")
        val detail = fetchGroupMembers(group.id)
        // The owner gets all five permissions in this order; members lists the owner before the
        // added member, requests holds the join requester, and addable holds friends who are not
        // yet members.
        assertEquals("owner" to listOf("add", "remove", "approve", "edit", "messages"), detail.role to detail.permissions)
        assertEquals(listOf(listOf("me", "ann"), listOf("bob"), listOf("cy")),
            listOf(detail.members, detail.requests, detail.addable).map { l -> l.map { it.username } })
        val other = fetchGroupMembers(accounts.content.addGroup("Other", "ann").id)
        // For a group that another account created and the current user never joined, the role is
        // null and there are no permissions.
        assertEquals(null to listOf<String>(), other.role to other.permissions)
    }

    @Test
    fun pollsAGroupChatAndChecksOneMessage() = runBlocking {
        val group = accounts.content.addGroup("Hikers", "me")
        val first = accounts.feed.groupMessage(group.id, "ann", "hello")
        val messages = mutableStateListOf<Message>()
        val calls = mutableStateListOf<Call>()
        val callsAt = mutableStateOf(0L)
        val current = mutableStateOf<JSONObject?>(null)
        // The poll gets this test's scope and runs on IO; the test waits up to 2 seconds for the
        // first message before changing anything on the server.
        val poll = launch(Dispatchers.IO) { pollGroupMessages(true, messages, group.id, calls, callsAt, current, this) }
        withTimeout(2_000) { while (messages.isEmpty()) delay(20) }
        val second = accounts.feed.groupMessage(group.id, "me", "hey")
        // The first message is deleted after it was loaded, so the poll has to apply deletions and
        // not only append new messages.
        accounts.feed.deleteGroupMessage(group.id, first)
        // Starting and then ending the call moves current from null to a value and back to null;
        // the 5 second waits allow for several poll rounds.
        accounts.feed.groupCall(group.id, "ann", true)
        withTimeout(5_000) { while (current.value == null) delay(50) }
        accounts.feed.groupCall(group.id, null, true)
        withTimeout(5_000) { while (current.value != null) delay(50) }
        // The poll is cancelled and joined first, so the lists no longer change while they are
        // checked.
        poll.cancelAndJoin()
        // Only the second message remains, and it counts as mine because the current user sent it.
        assertEquals(listOf(second to true), messages.map { it.id to it.mine })
        assertEquals(listOf("ann" to true), calls.map { it.startedBy to (it.endedAt > 0) })
        assertTrue(callsAt.value > 0)
        val target = mutableStateOf<Pair<Long, Int>?>(null)
        // An id that is not in the group leaves target null; the real id sets target to that id
        // paired with the value the fetcher computes.
        GroupMessageFetcher.GroupMessageFetcher(group.id, 12345, target).invoke(this)
        assertNull(target.value)
        GroupMessageFetcher.GroupMessageFetcher(group.id, second, target).invoke(this)
        assertEquals(second to 4, target.value)
    }

    /**
     * Casts the continuation to a suspend function over CoroutineScope and invokes it on
     * Dispatchers.IO; the cast succeeds only if FriendsContinuation implements that function type.
     */
    @Suppress("UNCHECKED_CAST")
    private suspend fun run(body: FriendsContinuation) = kotlinx.coroutines.withContext(Dispatchers.IO) {
        (body as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)(this)
    }

    @Test
    @Suppress("UNCHECKED_CAST")
    fun aLoaderTracksLoadingDataAndErrors() = runBlocking {
        accounts.content.addGroup("Hikers", "me")
        val loader = AsyncLoader()
        // The plain suspend lambda is cast to SuspendCall so the loader can be driven by it.
        val block = (suspend { SocialDataLoader.loadGroups() }) as SuspendCall
        run(FriendsContinuation(loader, block, null))
        assertEquals(listOf("Hikers"), (loader.data.value as List<SocialGroup>).map { it.name })
        // A successful run leaves the loader not loading, with no error.
        assertEquals(false to null, loader.loading.value to loader.error.value)
        server.stop()
        // With the server down, the silent run leaves the error null, but the next run reports the
        // offline message, so silent covers only one failed run.
        loader.silent = true
        run(FriendsContinuation(loader, block, null))
        assertEquals(null, loader.error.value)
        run(FriendsContinuation(loader, block, null))
        assertEquals("You are offline. Check your connection and try again.", loader.error.value)
        // Failed runs keep the data from the last successful one.
        assertEquals(1, (loader.data.value as List<*>).size)
    }

    @Test
    @Suppress("UNCHECKED_CAST")
    fun loadsShareTargetsWithoutTheCallsMembers() = runBlocking {
        accounts.feed.befriend("me", "ann")
        accounts.feed.befriend("me", "bob")
        val targets = mutableStateOf<Any?>(null)
        // Passing false lists every friend; passing true with a peer registered leaves that peer
        // out.
        run(FriendsContinuation(false, targets, null))
        assertEquals(listOf("ann", "bob"), (targets.value as List<JSONObject>).map { it.getString("username") })
        // Registering a peer in the global CallManager.peers map puts that friend in the call; the
        // finally block clears the map so it cannot leak into other tests.
        CallManager.peers["ann"] = PeerState(JSONObject().put("username", "ann"), false)
        try {
            run(FriendsContinuation(true, targets, null))
        } finally {
            CallManager.peers.clear()
        }
        assertEquals(listOf("bob"), (targets.value as List<JSONObject>).map { it.getString("username") })
    }

    @Test
    fun theWatchdogReloadsSilentlyWhenTheUserChanges() = runBlocking {
        val loader = AsyncLoader()
        loader.data.value = "loaded"
        // SessionWatchdog runs as a scope extension on IO, and because data is already loaded its
        // first reload is expected to be silent.
        val watchdog = launch(Dispatchers.IO) { with(SessionWatchdog(loader)) { run() } }
        withTimeout(2_000) { while (loader.reload.intValue == 0) delay(20) }
        assertTrue(loader.silent)
        // silent is reset here, so the final assertion shows the watchdog set it again on the
        // second reload.
        loader.silent = false
        // Reloading the current user triggers the second reload, which the loop below waits for.
        SessionManager.loadCurrentUser()
        withTimeout(3_000) { while (loader.reload.intValue == 1) delay(20) }
        watchdog.cancelAndJoin()
        ServiceLocator.get().callSignals.stop()
        assertTrue(loader.silent)
    }
}
