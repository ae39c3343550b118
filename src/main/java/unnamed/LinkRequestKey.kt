package unnamed

import java.security.PrivateKey

/** The new device's side of a link request: the request id and the private key it sent the public half of. */
class LinkRequestKey(@JvmField val id: String, @JvmField val privateKey: PrivateKey)
