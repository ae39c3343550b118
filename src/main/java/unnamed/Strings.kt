/*
 * Looks up the app's user-facing texts by key and fills their placeholders. The instance method
 * starts from the table's text, or from the key when there is none. It then applies each
 * name-value pair in argument order, replacing every "{name}" with the value's toString. A null
 * value is written as "null", and a placeholder with no matching pair stays as it is. For example,
 * text("e2e.pinWrong", "n" to 1) gives "Wrong PIN. Try again in 1 s.". The companion forwards to
 * the Strings held by ServiceLocator, so its calls need that container to be set up.
 */
package unnamed

/** The app's texts by key, in plain English; "{name}" in a text is filled from the pair named name. */
class Strings {
    /**
     * A fixed map from key to English text. Only {n} and {name} appear as placeholders, so callers
     * of those keys must pass pairs named n or name.
     */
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
        "call.incoming" to "{name} is calling",
        "call.e2e" to "End-to-end encrypted",
        "call.noReply" to "No answer.",
        "call.noAnswer" to "Nobody answered.",
        "call.missed" to "Missed call.",
        "call.ended" to "Call ended.",
        "call.declined" to "Call declined.",
        "call.busy" to "Busy on another call.",
        "call.lost" to "The connection was lost.",
        "call.answeredElsewhere" to "This call was answered on another device.",
        "call.keyChanged" to "This person's security key has changed. Check it before you call.",
        "call.unavailable" to "Calls aren't available with this person.",
        "call.unlockFirst" to "Unlock your encryption keys first.",
        "call.mediaError" to "The call couldn't use your camera or microphone.",
        "call.groupCreated" to "The call is now a group call.",
        "call.groupFull" to "This group call is full.",
        "call.groupInvited" to "{name} was invited to the call.",
        "call.addFailed" to "Couldn't add that person to the call.",
        "match.stranger" to "Your match",
        "match.callsOff" to "Calls are off for matches right now.",
    )

    /** The text under key, or the key itself when the table has none. */
    fun text(key: String, vararg args: Pair<String, Any?>): String =
        args.fold(table[key] ?: key) { text, (name, value) -> text.replace("{$name}", value.toString()) }

    /**
     * errorMessage picks app.offline only for a GroupException whose status is 0. Any other
     * status, such as 500, and any other Throwable give app.error.
     */
    companion object {
        /** The text for a failed request: offline when the server could not be reached, else the generic error. */
        fun errorMessage(e: Throwable): String =
            text(if (e is GroupException && e.status == 0) "app.offline" else "app.error")


        /** The text under key in the container's table. */
        fun text(key: String, vararg args: Pair<String, Any?>): String = ServiceLocator.get().strings.text(key, *args)
    }
}
