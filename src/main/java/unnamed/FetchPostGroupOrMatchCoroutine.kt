/*
 * Fetches JSON for posts, group members and matches and turns the responses into model objects.
 * Each function takes the http client from ServiceLocator, builds a path from the id and awaits
 * getJson. The post and group functions read fields leniently: missing arrays become empty lists,
 * and non-object entries in the comment and member arrays are skipped. fetchMatch does no parsing.
 */
package unnamed

import org.json.JSONArray
import org.json.JSONObject

// Loads a post together with its comments.
suspend fun fetchPost(postId: Long): PostDetail {
    val httpClient = ServiceLocator.get().httpClient

    val path = "/api/v1/posts/$postId"
    val response = httpClient.getJson(path)

    // getJSONObject throws if "post" is missing, unlike the opt reads below, so a response without
    // a post fails the whole call.
    val postJson = response.getJSONObject("post")
    val post = PostParser.parsePost(postJson)

    val commentsArray = response.optJSONArray("comments")
    val commentsList = if (commentsArray == null) {
        emptyList<Comment>()
    } else {
        // The length is only a capacity hint, because skipped entries leave the list shorter.
        buildList(commentsArray.length()) {
            for (i in 0 until commentsArray.length()) {
                val obj = commentsArray.optJSONObject(i) ?: continue
                val id = obj.optLong("id")
                val content = obj.optString("content")
                // The camelCase key wins and snake_case is only the fallback, so {"created_at":5}
                // gives 5 and neither key gives 0.
                val createdAt = obj.optLong("createdAt", obj.optLong("created_at"))
                // isNull is true for a missing key too, so parentId is null only when both
                // spellings are missing or JSON null.
                val parentId = if (obj.isNull("parentId") && obj.isNull("parent_id")) {
                    null
                } else {
                    obj.optLong("parentId", obj.optLong("parent_id"))
                }
                val mine = obj.optBoolean("mine")
                // A missing author still yields an Author, with id 0 and empty strings.
                val authorObj = obj.optJSONObject("author") ?: JSONObject()
                // A blank displayName falls back to display_name, and then to username.
                val author = Author(
                    id = authorObj.optLong("id"),
                    username = authorObj.optString("username"),
                    displayName = authorObj.optString("displayName").ifBlank { authorObj.optString("display_name", authorObj.optString("username")) },
                    avatar = authorObj.optStringOrNull("avatar"),
                    bio = authorObj.optString("bio")
                )
                add(Comment(id, content, createdAt, parentId, mine, author))
            }
        }
    }

    return PostDetail(post, commentsList)
}

// Loads a group with the caller's permissions and role, its members, pending requests and addable users.
suspend fun fetchGroupMembers(groupId: Long): GroupDetail {
    val httpClient = ServiceLocator.get().httpClient

    val path = "/api/v1/groups/$groupId/members"
    val response = httpClient.getJson(path)

    // The group object is required, and getJSONObject throws when it is missing.
    val group = response.getJSONObject("group")

    val perms = response.optJSONArray("perms")?.let { arr ->
        (0 until arr.length()).map { arr.getString(it) }
    } ?: emptyList()

    val role = response.optStringOrNull("role")
    val groupName = group.optString("name")
    val description = group.optString("description")
    val visibility = group.optString("visibility")
    // Only the exact value "private" counts, so a missing visibility reads as "" and means not
    // private.
    val isPrivate = visibility == "private"

    // Shared by the three member arrays: a null array gives an empty list, and non-object entries
    // are dropped before parseGroupMember.
    fun parseMembers(arr: JSONArray?): List<GroupMember> {
        return arr?.let { a ->
            (0 until a.length()).mapNotNull { i ->
                val obj = a.optJSONObject(i) ?: return@mapNotNull null
                parseGroupMember(obj)
            }
        } ?: emptyList()
    }

    val members = parseMembers(response.optJSONArray("members"))
    val requests = parseMembers(response.optJSONArray("requests"))
    val addable = parseMembers(response.optJSONArray("addable"))

    return GroupDetail(role, perms, groupName, description, isPrivate, members, requests, addable)
}

// Loads a match and returns the raw response.
suspend fun fetchMatch(matchId: Long): kotlin.Any? {
    val httpClient = ServiceLocator.get().httpClient
    val path = "/api/v1/match/$matchId"
    // The JSON response is returned unparsed and typed as Any?.
    return httpClient.getJson(path)
}
