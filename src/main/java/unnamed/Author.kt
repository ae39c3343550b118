package unnamed

/** Who wrote a post or comment. */
data class Author(val id: Long, val username: String, val displayName: String, val avatar: String?, val bio: String)
