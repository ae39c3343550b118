package unnamed

/** The app's texts by key, in plain English; "{name}" in a text is filled from the pair named name. */
class Strings {
    private val table = mapOf(
        "app.error" to "Something went wrong. Please try again.",
        "app.offline" to "You are offline. Check your connection and try again.",
        "e2e.pinWrong" to "Wrong PIN. Try again in {n} s.",
        "e2e.wrongPassword" to "Wrong password.",
        "e2e.pinLocked" to "Too many wrong PINs. Try again later.",
        "err.videoType" to "This video can't be read. Pick another one.",
        "err.videoSize" to "This video is too large.",
        "err.videoLong" to "Videos can be at most 90 seconds long.",
        "match.fileSize" to "Files can be at most 25 MB.",
        "match.friendSent" to "Friend request sent.",
        "err.docType" to "Documents must be JPEG, PNG, WebP or PDF files.",
        "err.docSize" to "Each document can be at most 5 MB.",
        "err.docRequired" to "A document is empty.",
        "err.docCount" to "Attach at most three documents.",
        "call.ongoing" to "Calls",
        "call.video" to "Video call",
        "call.voice" to "Voice call",
    )

    /** The text under key, or the key itself when the table has none. */
    fun text(key: String, vararg args: Pair<String, Any?>): String =
        args.fold(table[key] ?: key) { text, (name, value) -> text.replace("{$name}", value.toString()) }

    companion object {
        /** The text for a failed request: offline when the server could not be reached, else the generic error. */
        fun errorMessage(e: Throwable): String =
            text(if (e is GroupException && e.status == 0) "app.offline" else "app.error")


        /** The text under key in the container's table. */
        fun text(key: String, vararg args: Pair<String, Any?>): String = ServiceLocator.get().strings.text(key, *args)
    }
}
