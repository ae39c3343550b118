/*
 * Declares the social screens' data classes, a JSON-to-group mapper, the store for badge counts
 * and small fetch helpers. fetchResource wraps the HTTP call in a Result, so callers handle
 * failure without try blocks; fetchRemoteState always throws UnsupportedOperationException.
 */
package unnamed

import androidx.compose.runtime.mutableStateOf
import org.json.JSONObject

/**
 * A group in the user's list: its role there is null when the user is not a member, and
 * hasPendingRequest tells that the user has asked to join it.
 */
data class SocialGroup(
    val id: Long, val name: String, val description: String, val isPrivate: Boolean, val memberCount: Int, val role: String?,
    val hasPendingRequest: Boolean,
)

/**
 * A group is private only when visibility is exactly private; a missing or JSON-null role gives
 * null, and a missing count or flag reads 0 or false.
 */
fun JSONObject.toSocialGroup() = SocialGroup(
    optLong("id"), optString("name"), optString("description"), optString("visibility") == "private",
    optInt("memberCount"), optStringOrNull("role"), optBoolean("hasPendingRequest"),
)

/** A conversation with a friend: when its last message came and how many are unread. */
data class Conversation(val username: String, val displayName: String, val avatar: String?, val lastAt: Long, val unread: Int)

/**
 * Conversations together with the friends they can start from.
 */
data class ConversationsResult(val conversations: List<Conversation>, val friends: List<Author>)

/** A device signed in to the account; current is this device. */
data class DeviceSession(val id: Long, val device: String, val ip: String, val createdAt: Long, val lastSeenAt: Long, val current: Boolean)

/**
 * Authors split into four lists: friends, incoming requests, outgoing requests and suggestions.
 */
data class FriendsOverview(val friends: List<Author>, val incoming: List<Author>, val outgoing: List<Author>, val suggested: List<Author>)

/**
 * postId and groupId are nullable, so a notification may point at a post, a group or neither.
 */
data class NotificationItem(
    val id: Long,
    val type: String,
    val text: String,
    val name: String,
    val createdAt: Long,
    val read: Boolean,
    val postId: Long?,
    val username: String,
    val avatar: String?,
    val groupId: Long?,
)

/** Unread messages, friend requests and notifications, as the badges show them. */
data class UnreadCounts(val messages: Int, val requests: Int, val notifications: Int)

/** The badges' counts, which the screens observe. */
object BadgeStore {
    /**
     * Compose state, so screens that read counts recompose when update replaces it.
     */
    @JvmField
    val counts = mutableStateOf(UnreadCounts(0, 0, 0))

    fun update(counts: UnreadCounts) {
        // Replaces the whole snapshot; an UnreadCounts equal to the current one causes no
        // recomposition, since Compose state compares with equals by default.
        this.counts.value = counts
    }
}

/** A JSON resource loaded from the server: its object, or the failure. */
suspend fun fetchResource(path: String): Result<JSONObject> = runCatching { ServiceLocator.get().httpClient.getJson(path) }

/** Placeholder: what SocialDataLoader.loadState fetches is not in these sources. */
class RemoteState(val value: Any?)

/** Placeholder: the remote state's source is not in these sources; it always throws. */
suspend fun fetchRemoteState(): Any? = throw UnsupportedOperationException("The remote state's source is not in these sources")
