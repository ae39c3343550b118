/*
 * Generates an EC key pair and derives a 256-bit AES key from the password with PBKDF2 over a
 * fresh 16-byte salt. It returns the DeviceKey paired with a JSON body that holds the private key
 * sealed under that key.
 */
package unnamed

import java.security.interfaces.ECPrivateKey
import javax.crypto.spec.SecretKeySpec
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject

/**
 * A new key pair for this account and the upload that backs it up: the pair (DeviceKey, body)
 * where body holds the private key sealed under the account password.
 */
class ServerKeyBlock(
    private val password: String,
    continuation: Continuation<*>?,
    mode: Int
) : suspend (CoroutineScope) -> Any {
    override suspend fun invoke(scope: CoroutineScope): Any {
        val (privateKey, pub) = ApiService.generateEcKeyPair()
        // The private key is carried as the bytes of its scalar s, which both DeviceKey and
        // sealKey receive.
        val bytes = CryptoUtils.toUnsignedBytes((privateKey as ECPrivateKey).s)
        // A new salt on each call makes every backup of the same password different.
        val salt = ByteArray(16).also { ApiService.secureRandom.nextBytes(it) }
        val key = SecretKeySpec(CryptoUtils.pbkdf2(password, salt, CryptoUtils.ROUNDS, 256), "AES")
        // The same rounds constant is passed to sealKey that the derivation used, so both steps
        // agree on the count.
        return DeviceKey(pub, bytes) to JSONObject().put("backup", CryptoUtils.sealKey(key, salt, CryptoUtils.ROUNDS, bytes, pub))
    }
}
