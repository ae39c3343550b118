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
            // Non-empty params are copied, so the caller's map stays unchanged. The copy's groupId
            // replaces any groupId passed in params.
            val query: Map<String, String> = if (params.isEmpty()) {
                Collections.singletonMap("groupId", groupId.toString())
            } else {
                val map1 = LinkedHashMap(params)
                map1["groupId"] = groupId.toString()
                map1
            }
            val m = client.call(action, query + extras)
            if (m.ok) {
                if (action == "deleteGroup") {
                    onDeleted.invoke()
                    // A deleted group skips the completion callbacks
                    return
                } else {
                    onSuccess.invoke()
                }
            } else {
                val message = m.message
                errorMessage.value = message
            }
        } catch (e: GroupException) {
            val s = Strings.errorMessage(e)
            errorMessage.value = s
        }
        busy.value = false
        // Runs after success or a reported failure. It is skipped after deleteGroup succeeds and
        // when any exception other than GroupException is thrown.
        onDone.invoke()
        dismissable.dismiss()
    }
}
