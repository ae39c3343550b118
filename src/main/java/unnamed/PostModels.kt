/*
 * Turns post JSON into Post values and parses group members, filling missing fields with 0, empty
 * strings or null instead of throwing.
 */
package unnamed

import org.json.JSONObject

/** The page a post was written on. */
data class PageInfo(val id: Long, val name: String)

/** A post: its audience is its visibility; a shared post names the post it shares, when that is still there. */
data class Post(
    val id: Long,
    val author: Author,
    val text: String,
    val audience: String,
    val commentCount: Int,
    val page: PageInfo?,
    val createdAt: Long,
    val sharedPostId: Long?,
    val sharedPost: Post?,
)

object PostParser {
    fun parsePost(json: JSONObject): Post {
        // A missing author object becomes an empty one, so the Author gets id 0 and empty strings
        // instead of failing.
        val author = json.optJSONObject("author") ?: JSONObject()
        // sharedPostId is null when the key is absent or JSON null, since isNull covers both,
        // where optLong would give 0; sharedPost recurses, so nested shares parse to any depth.
        return Post(
            json.optLong("id"),
            Author(author.optLong("id"), author.optString("username"), author.optString("displayName"), author.optStringOrNull("avatar"), author.optString("bio")),
            json.optString("content"),
            json.optString("visibility"),
            json.optInt("commentCount"),
            json.optJSONObject("page")?.let { PageInfo(it.optLong("id"), it.optString("name")) },
            json.optLong("createdAt"),
            if (json.isNull("sharedPostId")) null else json.optLong("sharedPostId"),
            json.optJSONObject("sharedPost")?.let { parsePost(it) },
        )
    }
}

/**
 * A post together with its comments.
 */
data class PostDetail(val post: Post, val comments: List<Comment>)

/** A group as its members screen shows it, with the user's role and permissions there. */
data class GroupDetail(
    val role: String?,
    val permissions: List<String>,
    val name: String,
    val description: String,
    val isPrivate: Boolean,
    val members: List<GroupMember>,
    val requests: List<GroupMember>,
    val addable: List<GroupMember>,
)

/**
 * role is null for users without a role in the group.
 */
data class GroupMember(val id: Long, val username: String, val displayName: String, val avatar: String?, val role: String?)

/**
 * A blank displayName falls back to the username; avatar and role stay null when absent or JSON
 * null.
 */
fun parseGroupMember(json: JSONObject) = GroupMember(
    json.optLong("id"), json.optString("username"), json.optString("displayName").ifBlank { json.optString("username") },
    json.optStringOrNull("avatar"), json.optStringOrNull("role"),
)
