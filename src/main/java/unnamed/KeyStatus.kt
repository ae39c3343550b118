package unnamed

/** What reconciling a peer's keys found: a changed key, the latest key, unknown backups, verified. */
data class KeyStatus(val changed: Boolean, val latest: String?, val missing: Set<String>, val verified: Boolean)

/** Where a peer's key was met when it was checked. */
enum class PinSource { Call }
