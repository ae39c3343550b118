/*
 * Runs one of four unrelated actions chosen by kind: inviting a user into a group call, joining a
 * group or cancelling a pending join and then dismissing a view, running a text classification, or
 * starting a scroll animation. The constructor values are untyped and each branch casts them to
 * what it needs, so callers must pass types matching the kind, or run fails with
 * ClassCastException.
 */
package unnamed

import android.view.textclassifier.TextClassifier
import kotlinx.coroutines.CancellationException
import org.json.JSONObject

class GroupActionCoroutine(
    private val kind: Int,
    private val groupId: Long,
    private val payload: Any?,
    private val target: Any?,
    private val source: Any?
) {

    suspend fun run(receiver: Any?) {
        when (kind) {

            // Invite a user into the group call
            0 -> {
                val callId = payload as String
                val username = target as String
                try {
                    ServiceLocator.get().httpClient.send(
                        "/api/groups/$groupId/call",
                        JSONObject().put("action", "invite")
                            .put("callId", callId).put("username", username),
                        "POST"
                    )
                    CallManager2.showMessage(
                        ServiceLocator.get().strings.text("call.groupInvited", Pair("name", source as String))
                    )
                } catch (e: GroupException) {
                    // Only the "full" code gets its own message; any other GroupException code
                    // shows the generic failure, and exceptions of other types propagate out of
                    // run.
                    val key = if (e.code == "full") "call.groupFull" else "call.addFailed"
                    CallManager2.showMessage(ServiceLocator.get().strings.text(key))
                }
            }

            // Join the group, or cancel a pending join request
            1 -> {
                val view = target as Dismissable
                try {
                    val group = source as SocialGroup
                    val endpoint = if (group.hasPendingRequest) "cancelGroupRequest" else "joinGroup"
                    ServiceLocator.get().api.call(endpoint, mapOf("groupId" to groupId.toString()))
                } catch (e: CancellationException) {
                    throw e
                } catch (_: Throwable) {
                }
                // Runs whether the request succeeded or failed, because every other throwable
                // above is swallowed.
                view.dismiss()
            }

            // Here receiver must be a TextClassifier, and groupId is passed through as the
            // classifier call's second argument.
            2 -> {
                val classifier = receiver as TextClassifier
                val runner = source as TextClassifierRunner
                runner.classify(payload as String, groupId, classifier)
            }

            else -> {
                val controller = target as ScrollFlingController
                val scope = receiver as ScrollReceiver
                // The animation runs from 0f to the controller's height for groupId.
                val offset = controller.height(groupId)
                ModifierFactory.run(
                    0f,
                    offset,
                    null,
                    AnimationStepCallback(source as OffsetTracker, controller, scope, 15)
                )
            }
        }
    }
}
