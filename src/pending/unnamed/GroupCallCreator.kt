package unnamed

import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject

// Adds the user to the call, turns the call into a group call and opens the new group.
fun addUserToCall(callId: String, username: String): suspend CoroutineScope.() -> Unit = {
    try {
        val response = appContainer().api().request(
            "/api/calls/add",
            JSONObject().put("callId", callId).put("username", username),
            "POST"
        )
        // optLong yields 0 when the response has no groupId.
        val groupId = response.optLong("groupId")
        // Read before the current call is cleared below, so the group opens in the call's video
        // mode.
        val isVideo = CallController.isVideoCall()
        // Signalling failures do not stop the group from being opened.
        try {
            CallController.sendSignal("upgrade", JSONObject().put("groupId", groupId))
        } catch (e: Throwable) {
        }
        try {
            CallController.sendSignal("hangup")
        } catch (e: Throwable) {
        }
        CallController.setCurrentCall(null)
        CallNavigator.openGroupCall(groupId, appContainer().strings().getString("call.groupCreated"), isVideo)
    } catch (e: Exception) {
        // Any exception above, even after hangup, only shows this error.
        CallController.showError(appContainer().strings().getString("call.addFailed"))
    }
}
