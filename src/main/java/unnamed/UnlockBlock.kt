/*
 * Derives keys from a password or PIN with PBKDF2, using the salt and round count that the server
 * record carries. Any mode other than 0 takes the PIN path. pinSecrets asks for 512 bits and
 * splits them in half: bytes 0 to 31 form the AES key and bytes 32 to 63 the proof. So one PIN,
 * salt and round count always yield the same pair, and changing any of them changes both.
 */
package unnamed

import javax.crypto.spec.SecretKeySpec
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject

/**
 * Opens what the key server publishes with a secret. Mode 0: secret is the account password and
 * the result is the private scalar in the password backup (it throws on a wrong password). Mode 1:
 * secret is the PIN and the result is the pair (AES key, proof) that the PIN registration made.
 */
class UnlockBlock(
    private val secret: String,
    private val server: JSONObject,
    continuation: Continuation<*>?,
    private val mode: Int
) : suspend (CoroutineScope) -> Any {
    override suspend fun invoke(scope: CoroutineScope): Any {
        if (mode == 0) {
            val backup = server.getString("backup")
            // The backup string is parsed here only for its salt and rounds; decodeSealedKey then
            // receives the whole unparsed string.
            val sealed = JSONObject(backup)
            val salt = CryptoUtils.base64Decode(sealed.getString("salt"))
            val key = SecretKeySpec(CryptoUtils.pbkdf2(secret, salt, sealed.getInt("rounds"), 256), "AES")
            return CryptoUtils.decodeSealedKey(key, backup)
        }
        val salt = CryptoUtils.base64Decode(server.getString("pinSalt"))
        return pinSecrets(secret, salt, server.getInt("pinRounds"))
    }

    companion object {
        /** The AES key that seals the PIN backup and the proof that unlocks it, both from one PBKDF2 run. */
        fun pinSecrets(pin: String, salt: ByteArray, rounds: Int): Pair<SecretKeySpec, String> {
            val bits = CryptoUtils.pbkdf2(pin, salt, rounds, 512)
            return SecretKeySpec(bits.copyOfRange(0, 32), "AES") to CryptoUtils.toBase64(bits.copyOfRange(32, 64))
        }
    }
}
