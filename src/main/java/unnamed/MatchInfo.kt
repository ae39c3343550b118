/*
 * Parses the user JSON: a missing id or username throws JSONException, while missing text fields
 * become empty strings.
 */
package unnamed

import org.json.JSONObject

/** The signed-in user as GET /api/v1/me gives it. */
data class MatchInfo(
    val id: Long,
    val username: String,
    val displayName: String,
    val email: String,
    val phone: String,
    val bio: String,
) {
    companion object {
        fun parse(json: JSONObject) = MatchInfo(
            json.getLong("id"), json.getString("username"), json.optString("displayName"),
            json.optString("email"), json.optString("phone"), json.optString("bio"),
        )
    }
}
