package unnamed

/**
 * Sends a content report; marks it as sent or shows the server's error.
 */
suspend fun reportContent(
    kind: String, targetId: Long, reason: StateSource<String>, details: StateSource<String>,
    sentAccent: StateSource<Boolean?>, error: StateSource<String?>
) {
    try {
        val fields = LinkedHashMap<String, String>()
        fields["kind"] = kind
        fields["id"] = targetId.toString()
        fields["reason"] = reason.value
        fields["details"] = details.value
        val r = ServiceLocator.get()
            .api.call("reportContent", fields)
        // A failure leaves sentAccent untouched and shows only the server message, which may be
        // null.
        if (r.ok) sentAccent.value = true else error.value = r.message
    } catch (e: Exception) {
        error.value = Strings.errorMessage(e)
    }
}
