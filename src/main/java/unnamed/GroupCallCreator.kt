package unnamed

import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject

// Adds the user to the call, turns the call into a group call and opens the new group.
fun addUserToCall(callId: String, username: String): suspend CoroutineScope.() -> Unit = {
    try {
        val response = ServiceLocator.get().httpClient.send(
            "/api/calls/add",
            JSONObject().put("callId", callId).put("username", username),
            "POST"
        ) as JSONObject
        // optLong yields 0 when the response has no groupId.
        val groupId = response.optLong("groupId")
        // Read before the current call is cleared below, so the group opens in the call's video
        // mode.
        val isVideo = CallManager2.isVideoCall()
        // Signalling failures do not stop the group from being opened.
        try {
            CallManager2.sendSignal("upgrade", JSONObject().put("groupId", groupId))
        } catch (e: Throwable) {
        }
        try {
            CallManager2.sendSignal("hangup")
        } catch (e: Throwable) {
        }
        CallManager2.endCall(null)
        CallManager.startCall(groupId, ServiceLocator.get().strings.text("call.groupCreated"), isVideo)
    } catch (e: Exception) {
        // Any exception above, even after hangup, only shows this error.
        CallManager2.showError(ServiceLocator.get().strings.text("call.addFailed"))
    }
}
