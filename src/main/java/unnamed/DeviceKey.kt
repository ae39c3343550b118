package unnamed

/** A key pair as stored: the public key as a JWK string and the raw private scalar. */
class DeviceKey(@JvmField val pub: String, @JvmField val bytes: ByteArray)
