package unnamed

/** The outcome of a key operation: "ok" or an error status, with the server's wait for "wrong". */
data class ServiceResult(val status: String, val retryAfter: Long? = null)
