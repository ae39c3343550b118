/*
 * Joins a group call by checking the session's key ring, fetching ICE servers, posting a join
 * request and filling the shared CallManager state from the returned room. A success message is
 * shown only after all of that state is set. Failures end the call with a localized message chosen
 * from the error's status and code. CallManager.startingCall is cleared on each normal exit.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import org.json.JSONArray
import org.json.JSONObject

public class JoinGroupCallTask(private val groupId: Long, private val video: Boolean, private val successMessage: String?, private val sessionId: Long) {

    public suspend fun run(scope: CoroutineScope) {

        // runCatching turns any throw from ensureKeyRing into a failure, so the join stops before
        // any network call.
        if (runCatching { ServiceLocator.get().keyManager().ensureKeyRing(sessionId) }.isFailure) {
            CallManager.startingCall = false
            CallManager2.showMessage(ServiceLocator.get().strings.text("call.unlockFirst"))
            return
        }
        try {
            CallManager.iceServers = CallManager2.fetchIceServers()
            val api = ServiceLocator.get().httpClient
            // If send returns something other than a JSONObject, the cast throws, and the generic
            // catch turns that into the media error message.
            val response = api.send("/api/groups/" + groupId + "/call",
                    JSONObject()
                        .put("action", "join")
                        .put("video", video)
                        .put("device", CallManager2.deviceId),
                    "POST"
            ) as JSONObject
            // getJSONObject and getString throw when room or id is missing, which also ends in the
            // generic catch.
            val roomJson = response.getJSONObject("room")
            CallManager.groupId = groupId
            CallManager.callId = roomJson.getString("id")
            // Video is on only when it was requested and the room reports it; optBoolean gives
            // false when the key is absent.
            CallManager.videoOn.value = video && roomJson.optBoolean("video")
            CallManager.groupName.value = roomJson.optString("groupName")
            CallManager.inCall.value = true

            val memberArray: JSONArray? = roomJson.optJSONArray("members")
            // A missing or non-array members value gives an empty list, and non-object entries are
            // skipped, so no peer is added for them.
            val members = if (memberArray != null) {
                val length = memberArray.length()
                buildList<JSONObject>(length) {
                    var i = 0

                    while (i < length) {
                        val optJSONObject = memberArray.optJSONObject(i)
                        if (optJSONObject != null) {
                            add(optJSONObject)
                        }
                        i++
                    }
                }
            } else {
                emptyList()
            }
            val iterator = members.iterator()
            while (iterator.hasNext()) {
                val value = iterator.next()

                val member = PeerState(value, false)
                // Members are keyed by username, so a repeated username keeps the later entry.
                CallManager.peers.put(member.username, member)
            }
            CallManager.updateRoomState(roomJson)
            if (successMessage != null) {
                CallManager2.showMessage(successMessage)
            }
        } catch (e: GroupException) {
            // Example: status 409 with code "full" shows call.groupFull, status 409 with code
            // "busy" shows call.answeredElsewhere, and status 500 shows call.unavailable.
            if (e.status == 409) {
                val key = if (e.code == "full") {
                    "call.groupFull"
                } else {
                    "call.answeredElsewhere"
                }
                CallManager.endCall(ServiceLocator.get().strings.text(key))

            } else {
                CallManager.endCall(ServiceLocator.get().strings.text("call.unavailable"))
            }

        } catch (e2: Exception) {
            CallManager.endCall(ServiceLocator.get().strings.text("call.mediaError"))
        }
        // Reached after success and after either catch, but not after the early return, which
        // clears the flag itself.
        CallManager.startingCall = false
    }
}
