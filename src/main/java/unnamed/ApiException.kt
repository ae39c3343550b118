package unnamed

/** A state of the keys that the caller must resolve first; the message names it. */
class ApiException(message: String) : Exception(message)
