package unnamed

/** A device that holds the account's keys, as the server lists it. */
data class LinkedDevice(val id: Long, val device: String, val lastSeenAt: Long)
