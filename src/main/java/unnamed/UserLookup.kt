/*
 * Builds a UserLookup from the JSON user record. id is required, and getString throws
 * JSONException without it, while a missing online flag reads as false.
 */
package unnamed

import org.json.JSONObject

/** A user's public record as GET /api/v1/users/<id> gives it: the account and whether the user is online. */
data class UserLookup(val account: Account, val isOnline: Boolean) {
    /** The account's id and the address of its profile photo, or null without one. */
    data class Account(val id: String, val originUrl: String?)

    companion object {
        fun parse(json: JSONObject) =
            UserLookup(Account(json.getString("id"), json.optStringOrNull("originUrl")), json.optBoolean("online"))
    }
}
