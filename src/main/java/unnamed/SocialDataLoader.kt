/*
 * Fetches JSON from fixed /api/v1 endpoints through the http client held by ServiceLocator and
 * turns each response into app models. Each list loader reads one array from the body, skips
 * entries that are not objects, and builds a list presized to the array's length; a missing array
 * gives an empty list. Several fields accept a camelCase key and fall back to a snake_case one.
 * parseUsers builds the Author lists for both the conversations and friends loaders.
 * loadNotifications also writes unread counters into BadgeStore, so calling it changes badge state
 * even when no items come back.
 */
package unnamed

import org.json.JSONArray
import org.json.JSONObject
import java.io.Serializable

internal object SocialDataLoader {
    suspend fun loadState(): Any? = fetchRemoteState()

    suspend fun loadGroups(): List<SocialGroup> {
        val body = ServiceLocator.get().httpClient.getJson("/api/v1/groups")
        // optJSONArray gives null both when the key is absent and when it holds something other
        // than an array, so either case returns an empty list.
        val data = body.optJSONArray("groups") ?: return emptyList()
        return buildList(data.length()) {
            for (index in 0 until data.length()) {
                // Entries that are not objects are skipped, so the result can be shorter than the
                // array.
                val item = data.optJSONObject(index) ?: continue
                add(item.toSocialGroup())
            }
        }
    }

    /**
     * Returns the whole response body unparsed, typed as Any?.
     */
    suspend fun loadMatch(): Any? = ServiceLocator.get().httpClient.getJson("/api/v1/match")

    suspend fun loadConversations(): ConversationsResult {
        val body = ServiceLocator.get().httpClient.getJson("/api/v1/conversations")
        val conversationData = body.optJSONArray("conversations")
        val conversations = if (conversationData == null) {
            emptyList()
        } else {
            buildList(conversationData.length()) {
                for (index in 0 until conversationData.length()) {
                    val item = conversationData.optJSONObject(index) ?: continue
                    val username = item.optString("username")
                    var displayName = item.optString("displayName")
                    // A blank display name falls back to the username, so
                    // {"username":"u1","displayName":""} gives "u1".
                    if (displayName.isBlank()) {
                        displayName = item.optString("username")
                    }
                    val avatar = item.optStringOrNull("avatar")
                    // The snake_case value is the default for the camelCase lookup, so
                    // {"last_at":1700} gives 1700, and with both keys missing the value is 0.
                    val lastAt = item.optLong("lastAt", item.optLong("last_at"))
                    val unread = item.optInt("unread")
                    add(Conversation(username, displayName, avatar, lastAt, unread))
                }
            }
        }
        // Friends come from the same response body, so conversations and friends need only one
        // request.
        val friends = parseUsers(body.optJSONArray("friends"))
        return ConversationsResult(conversations, friends)
    }

    /**
     * The result is cast to RemoteState, so any other type throws ClassCastException here, while
     * loadState returns the same call uncast.
     */
    suspend fun loadStateValue(): Any? = (fetchRemoteState() as RemoteState).value

    suspend fun loadReels(): Serializable = fetchResource("/api/v1/reels")

    suspend fun loadSessions(): List<DeviceSession> {
        val body = ServiceLocator.get().httpClient.getJson("/api/v1/sessions")
        val data = body.optJSONArray("sessions") ?: return emptyList()
        return buildList(data.length()) {
            for (index in 0 until data.length()) {
                val item = data.optJSONObject(index) ?: continue
                val id = item.optLong("id")
                val device = item.optString("device")
                val ip = item.optString("ip")
                // createdAt and lastSeenAt follow the same camelCase-then-snake_case fallback and
                // become 0 when both keys are missing.
                val createdAt = item.optLong("createdAt", item.optLong("created_at"))
                val lastSeenAt = item.optLong("lastSeenAt", item.optLong("last_seen_at"))
                // A missing "current" flag reads as false.
                val current = item.optBoolean("current")
                add(DeviceSession(id, device, ip, createdAt, lastSeenAt, current))
            }
        }
    }

    suspend fun loadFriends(): FriendsOverview {
        val body = ServiceLocator.get().httpClient.getJson("/api/v1/friends")
        val friends = parseUsers(body.optJSONArray("friends"))
        val incoming = parseUsers(body.optJSONArray("incoming"))
        val outgoing = parseUsers(body.optJSONArray("outgoing"))
        val suggested = parseUsers(body.optJSONArray("suggested"))
        return FriendsOverview(friends, incoming, outgoing, suggested)
    }

    suspend fun loadNotifications(): List<NotificationItem> {
        val body = ServiceLocator.get().httpClient.getJson("/api/v1/notifications")
        val counts = body.optJSONObject("counts")
        // Unread counters are published before the items are parsed
        if (counts != null) {
            BadgeStore.update(
                UnreadCounts(
                    counts.optInt("messages"),
                    counts.optInt("requests"),
                    counts.optInt("notifications")
                )
            )
        } else {
            // A missing counts object resets every badge to zero instead of keeping the earlier
            // counts.
            BadgeStore.update(UnreadCounts(0, 0, 0))
        }
        // This return comes after the badge update, so counters are published even when the items
        // array is missing.
        val data = body.optJSONArray("items") ?: return emptyList()
        return buildList(data.length()) {
            for (index in 0 until data.length()) {
                val item = data.optJSONObject(index) ?: continue
                val id = item.optLong("id")
                val type = item.optString("type")
                val text = item.optString("text")
                val name = item.optString("name")
                val createdAt = item.optLong("createdAt", item.optLong("created_at"))
                val read = item.optBoolean("read")
                // isNull is true for an absent key and for JSON null, so postId is null only when
                // both keys are empty; {"post_id":5} gives optLong("postId", 5), which is 5.
                val postId = if (item.isNull("postId") && item.isNull("post_id")) {
                    null
                } else {
                    item.optLong("postId", item.optLong("post_id"))
                }
                val username = item.optString("username")
                val avatar = item.optStringOrNull("avatar")
                // groupId is read only under its camelCase key.
                val groupId = if (item.isNull("groupId")) null else item.optLong("groupId")
                add(NotificationItem(id, type, text, name, createdAt, read, postId, username, avatar, groupId))
            }
        }
    }

    /**
     * A null array, meaning the key was absent or held no array, gives an empty list.
     */
    private fun parseUsers(data: JSONArray?): List<Author> {
        if (data == null) return emptyList()
        return buildList(data.length()) {
            for (index in 0 until data.length()) {
                val item = data.optJSONObject(index) ?: continue
                val id = item.optLong("id")
                val username = item.optString("username")
                var displayName = item.optString("displayName")
                if (displayName.isBlank()) {
                    // Unlike conversations, display_name is tried before username:
                    // {"display_name":"X"} gives "X", and with neither key the username is used.
                    displayName = item.optString("display_name", item.optString("username"))
                }
                val avatar = item.optStringOrNull("avatar")
                val bio = item.optString("bio")
                add(Author(id, username, displayName, avatar, bio))
            }
        }
    }
}
