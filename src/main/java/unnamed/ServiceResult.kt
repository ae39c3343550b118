package unnamed

/** The outcome of a key operation: "ok" or an error status; for "wrong", count is the server's wait in seconds. */
data class ServiceResult(val status: String, val count: Long? = null)
