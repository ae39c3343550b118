/*
 * Runs one group action against the API as a coroutine body and reports the outcome through
 * callbacks and the two states. It clears the error, marks busy, sends the action with a query
 * built from params, groupId and extras, then calls onSuccess or stores an error message.
 * Afterwards it clears busy, runs onDone and dismisses dismissable, except after a successful
 * deleteGroup.
 */
package unnamed

import java.util.Collections
import kotlinx.coroutines.CoroutineScope

class GroupActionCoroutine2(
    val action: String,
    val params: Map<String, String>,
    val groupId: Long,
    val extras: Map<String, String>,
    val onDeleted: ActionCallback,
    val onSuccess: ActionCallback,
    val onDone: ActionCallback,
    val dismissable: Dismissable,
    val errorMessage: MutableState<String?>,
    val busy: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        errorMessage.value = null
        busy.value = true
        try {
            val client = ServiceLocator.get().api
            // For example, empty params and groupId 42 give the query {groupId: "42"}, while
            // non-empty params are copied so the caller's map is not changed.
            val query: Map<String, String> = if (params.isEmpty()) {
                Collections.singletonMap("groupId", groupId.toString())
            } else {
                val copy = LinkedHashMap(params)
                copy["groupId"] = groupId.toString()
                copy
            }
            // Keys in extras replace equal keys in query, including groupId, because the
            // right-hand map of + wins.
            val result = client.call(action, query + extras)
            if (result.ok) {
                if (action == "deleteGroup") {
                    onDeleted.invoke()
                    // A deleted group skips the completion callbacks
                    return
                } else {
                    onSuccess.invoke()
                }
            } else {
                errorMessage.value = result.message
            }
        } catch (e: GroupException) {
            // A GroupException leaves busy to be cleared below, just as a failed result does.
            errorMessage.value = Strings.errorMessage(e)
        }
        busy.value = false
        onDone.invoke()
        dismissable.dismiss()
    }
}
