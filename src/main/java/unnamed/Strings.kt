package unnamed

/** The app's texts by key, in plain English; "{name}" in a text is filled from the pair named name. */
class Strings {
    private val table = mapOf(
        "app.error" to "Something went wrong. Please try again.",
        "app.offline" to "You are offline. Check your connection and try again.",
        "e2e.pinWrong" to "Wrong PIN. Try again in {n} s.",
        "e2e.wrongPassword" to "Wrong password.",
        "e2e.pinLocked" to "Too many wrong PINs. Try again later.",
    )

    /** The text under key, or the key itself when the table has none. */
    fun text(key: String, vararg args: Pair<String, Any?>): String =
        args.fold(table[key] ?: key) { text, (name, value) -> text.replace("{$name}", value.toString()) }

    companion object {
        /** The text under key in the container's table. */
        fun text(key: String, vararg args: Pair<String, Any?>): String = ServiceLocator.get().strings.text(key, *args)
    }
}
