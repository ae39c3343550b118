package unnamed

/** The seed of the app's string cipher. */
class CipherSeed(val value: Byte)
