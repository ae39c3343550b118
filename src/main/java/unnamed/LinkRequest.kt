package unnamed

/** A pending request from a new device to be linked: its id, its public key and its name. */
class LinkRequest(@JvmField val id: String, @JvmField val publicKey: String, @JvmField val device: String)
