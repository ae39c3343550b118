package unnamed

/** The app's string cipher under its seed; what it hides is not decoded in these sources. */
class CipherCodec(val seed: CipherSeed)
