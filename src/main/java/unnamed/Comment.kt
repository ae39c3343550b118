package unnamed

/** A comment under a post; parentId is the comment it answers, or null. */
data class Comment(val id: Long, val content: String, val createdAt: Long, val parentId: Long?, val mine: Boolean, val author: Author)
