package unnamed

import androidx.compose.runtime.MutableState

// Posts the typed comment, as a reply when one is selected, and clears the input on success.
fun postCommentBlock(
    postId: Long,
    focus: InputFocus,
    content: MutableState<String>,
    replyTo: MutableState<Comment?>,
    error: MutableState<String?>
): suspend () -> Unit = {
    val params = mutableMapOf(
        "postId" to postId.toString(),
        "content" to content.value.trim()
    )
    val parent = replyTo.value
    if (parent != null) {
        // Only a selected reply target adds a parent id.
        params["parentId"] = parent.id.toString()
    }
    val result = ServiceLocator.get().api.call("addComment", params)
    if (result.ok) {
        // Clearing the reply target too makes the next post top-level.
        content.value = ""
        replyTo.value = null
        error.value = null
        focus.clear()
    } else {
        // The typed text stays, so the user can retry.
        error.value = result.error
    }
}
