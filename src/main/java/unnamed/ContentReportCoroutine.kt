package unnamed

/**
 * Sends a content report; marks it as sent or shows the server's error.
 */
suspend fun reportContent(
    kind: String, targetId: Long, reason: StateSource<String>, details: StateSource<String>,
    sent: StateSource<Boolean?>, error: StateSource<String?>
) {
    try {
        val fields = LinkedHashMap<String, String>()
        fields["kind"] = kind
        fields["id"] = targetId.toString()
        fields["reason"] = reason.value
        fields["details"] = details.value
        val result = ServiceLocator.get()
            .api.call("reportContent", fields)
        // A failure leaves sent untouched and shows only the server message, which may be
        // null.
        if (result.ok) sent.value = true else error.value = result.message
    } catch (e: Exception) {
        error.value = Strings.errorMessage(e)
    }
}
