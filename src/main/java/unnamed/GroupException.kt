package unnamed

/**
 * A request to the app's server that failed: status is the HTTP status, or 0 when the server
 * could not be reached; code is the server's error code and retryAfter its wait in seconds.
 */
class GroupException(val status: Int, val code: String?, val retryAfter: Long?) :
    Exception(code ?: "HTTP $status")
