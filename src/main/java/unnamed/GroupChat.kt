/*
 * Builds group chat messages and call-log entries from the server's JSON.
 */
package unnamed

import org.json.JSONObject

/** A message in a group chat. */
data class Message(val id: Long, val username: String, val displayName: String, val content: String, val createdAt: Long, val mine: Boolean)

/**
 * A missing or blank displayName falls back to the username, and a missing id throws
 * JSONException; the other fields default to "", 0 or false.
 */
fun parseMessage(json: JSONObject) = Message(
    json.getLong("id"), json.optString("username"), json.optString("displayName").ifBlank { json.optString("username") },
    json.optString("content"), json.optLong("createdAt"), json.optBoolean("mine"),
)

/** An entry of a group's call log: who started the call, how, and when it began and ended (0 while on). */
data class Call(val id: Long, val startedBy: String, val video: Boolean, val startedAt: Long, val endedAt: Long) {
    // Unlike parseMessage, every field here is optional: a missing id or startedAt reads as 0
    // rather than throwing.
    constructor(json: JSONObject) : this(
        json.optLong("id"), json.optString("startedBy"), json.optBoolean("video"), json.optLong("startedAt"), json.optLong("endedAt"),
    )
}
