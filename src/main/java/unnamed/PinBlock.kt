/*
 * Builds the PIN registration JSON. It draws a fresh 16-byte salt, takes the key and proof that
 * UnlockBlock.pinSecrets derives from the PIN, and seals the private key bytes with that key.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject

/**
 * The PIN registration for the key pair (bytes, pub): the public key, the PBKDF2 salt and rounds,
 * the proof that later unlocks the backup, and the private key sealed under the PIN.
 */
class PinBlock(
    private val pin: String,
    private val bytes: ByteArray,
    private val pub: String,
    continuation: Continuation<*>?,
    mode: Int
) : suspend (CoroutineScope) -> Any {
    override suspend fun invoke(scope: CoroutineScope): Any {
        // A new salt on each call means the same PIN gives a different proof and backup every
        // time.
        val salt = ByteArray(16).also { ApiService.secureRandom.nextBytes(it) }
        val (key, proof) = UnlockBlock.pinSecrets(pin, salt, CryptoUtils.ROUNDS)
        return JSONObject().put("pub", pub).put("salt", CryptoUtils.toBase64(salt)).put("rounds", CryptoUtils.ROUNDS)
            .put("proof", proof).put("backup", CryptoUtils.sealKey(key, salt, CryptoUtils.ROUNDS, bytes, pub))
    }
}
