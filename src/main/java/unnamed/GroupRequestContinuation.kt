/*
 * Submits a group-creation call with trimmed fields and private or public visibility, holding busy
 * true meanwhile; success runs onCreated and opens the new group, failure sets error.
 */
package unnamed

import androidx.compose.runtime.MutableState

suspend fun createGroup(name: MutableState<String>, description: MutableState<String>,
    isPrivate: MutableState<Boolean>,
    onCreated: () -> Unit, navigator: NavigationController,
    busy: MutableState<Boolean>, error: MutableState<String?>) {
    busy.value = true
    // Clears an earlier message before the new attempt.
    error.value = null
    try {
        val api = ServiceLocator.get().api
        val result = api.call("createGroup", mapOf(
            "name" to name.value.trim(),
            "description" to description.value.trim(),
            "visibility" to (if (isPrivate.value) "private" else "public")
        ))
        if (result.ok) {
            onCreated()
            // open the new group by the id at the end of the returned path
            (result.redirect?.substringAfterLast('/')?.toLongOrNull())?.let {
                // A redirect ending in /42 opens group/42; a null redirect or non-numeric tail
                // skips navigation.
                navigator.navigate("group/$it")
            }
        } else error.value = result.message
    } catch (e: GroupException) {
        error.value = Strings.errorMessage(e)
    }
    busy.value = false
}
