package unnamed

import org.json.JSONArray
import org.json.JSONObject

public class JoinGroupCallTask(private val groupId: Long, private val video: Boolean, private val successMessage: String?, private val callId: Long) {

    public suspend fun run(scope: TaskScope) {

        // If the unlock check throws, no join request is sent and joining is cleared.
        if (runCatching { ServiceLocator.current().unlocks().check(callId) }.isFailure) {
            GroupCallManager.joining = false
            CallSupport.showMessage(ServiceLocator.current().strings().get("call.unlockFirst"))
            return
        }
        try {
            // The catch blocks below also handle a throw here, so no join request is made.
            GroupCallManager.servers = CallSupport.fetchServers()
            val api = ServiceLocator.current().api()
            val result2 = "/api/groups/" + groupId + "/call"
            val e = api.request(result2,
                    JSONObject()
                        .put("action", "join")
                        .put("video", video)
                        .put("device", CallSupport.device),
                    "POST"
            ) as JSONObject
            val roomJson = e.getJSONObject("room")
            GroupCallManager.groupId = groupId
            GroupCallManager.roomId = roomJson.getString("id")
            // Video is on only if it was requested and the room reports video.
            GroupCallManager.videoEnabled.value = video && roomJson.optBoolean("video")
            val result3 = roomJson.optString("groupName")

            GroupCallManager.setGroupName(result3)
            GroupCallManager.active.value = true

            // A missing members array gives no members, and null entries are skipped.
            val memYt: JSONArray? = roomJson.optJSONArray("members")
            val members = if (memYt != null) {
                val length = memYt.length()
                buildList<JSONObject>(length) {
                    var i = 0

                    while (i < length) {
                        val optJSONObject = memYt.optJSONObject(i)
                        if (optJSONObject != null) {
                            add(optJSONObject)
                        }
                        i = i + 1
                    }
                }
            } else {
                emptyList()
            }
            val iterator = members.iterator()
            while (true) {
                if (iterator.hasNext() != true) break;
                val value = iterator.next();

                val member = CallMember(value, true)
                // Members are keyed by id, so a repeated id keeps the later entry.
                GroupCallManager.members.put(member.id, member);
            }
            GroupCallManager.updateRoom(roomJson)
            if (successMessage != null) {
                CallSupport.showMessage(successMessage);
            }
        } catch (e: ApiException) {
            if (e.status == 409) {
                val result = e.reason;
                val sp = ServiceLocator.current().strings();
                // With 409, only the reason "full" selects the full-group message; every other
                // reason selects answered elsewhere.
                val f = if ((result == "full")) {
                    "call.groupFull"
                } else {
                    "call.answeredElsewhere"
                }
                GroupCallManager.fail(sp.get(f))

            } else {
                GroupCallManager.fail(ServiceLocator.current().strings().get("call.unavailable"));

            }

        } catch (e2: Exception) {
            GroupCallManager.fail(ServiceLocator.current().strings().get("call.mediaError"));

        }
        // Reached after success and after either catch, so joining is always cleared unless the
        // unlock check returned early.
        GroupCallManager.joining = false;
    }
}
