/*
 * privateKey returns the first pair's key and throws NoSuchElementException when keys is empty.
 */
package unnamed

import java.security.PrivateKey

/** This device's key ring: the current public key, then every (public, private) pair, current first. */
class KeyRing(val pub: String, val keys: List<Pair<String, PrivateKey>>) {
    fun privateKey(): PrivateKey = keys.first().second
}
