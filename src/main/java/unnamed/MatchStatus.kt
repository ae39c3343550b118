/*
 * Parses the match status JSON and wraps the HTTP calls that keep a match alive and read its
 * status.
 */
package unnamed

import org.json.JSONObject

/** The user's match as GET /api/v1/match gives it: the match (null when there is none) and whether a search runs. */
data class MatchStatus(val match: Match?, val searching: Boolean) {
    /** A match and the partner's username. */
    data class Match(val id: Long, val partner: String?)

    companion object {
        /**
         * A missing match object gives null, a match with no partner object has a null partner,
         * and a missing searching flag reads false.
         */
        fun parse(json: JSONObject) = MatchStatus(
            json.optJSONObject("match")?.let { Match(it.getLong("id"), it.optJSONObject("partner")?.optString("username")) },
            json.optBoolean("searching"),
        )
    }
}

/** The match's presence on the server: the heartbeat that keeps it and its status. */
class MatchRepository(private val http: HttpClient) {
    /** Tells the server that this user is still in the match. */
    suspend fun heartbeat(matchId: Long?) {
        // A null matchId sends nothing; otherwise it posts an empty JSON body.
        if (matchId != null) http.send("/api/match/$matchId/heartbeat", JSONObject(), "POST")
    }

    suspend fun fetchStatus(): MatchStatus = MatchStatus.parse(http.getJson("/api/v1/match"))
}
