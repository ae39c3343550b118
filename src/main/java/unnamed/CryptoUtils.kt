/*
 * Turns the stored key forms into JCA keys on one curve that is built lazily. deriveAesKey hashes
 * an ECDH secret together with an extra string into an AES key, and sealKey and decodeSealedKey
 * wrap a private key, as a JWK, under AES-GCM. The key for a seal comes from pbkdf2, and sealKey
 * records its salt and rounds, so opening a seal means running pbkdf2 again with those values.
 */
package unnamed

import java.math.BigInteger
import java.security.AlgorithmParameters
import java.security.KeyFactory
import java.security.MessageDigest
import java.security.PrivateKey
import java.security.PublicKey
import java.security.spec.ECGenParameterSpec
import java.security.spec.ECParameterSpec
import java.security.spec.ECPoint
import java.security.spec.ECPrivateKeySpec
import java.security.spec.ECPublicKeySpec
import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.KeyAgreement
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.PBEKeySpec
import javax.crypto.spec.SecretKeySpec
import org.json.JSONObject

/**
 * The key manager's encodings and derivations on P-256. A public key is a JWK string whose x and
 * y are hex; a private key is its raw scalar. A sealed key is a JSON object with v, kdf, rounds,
 * salt, iv, ct and pub, where ct is the private JWK under AES-GCM.
 */
object CryptoUtils {
    /** PBKDF2 rounds for the password and PIN seals. */
    const val ROUNDS = 600000

    /**
     * The secp256r1 parameters are looked up once, on first use, and both parsers share them.
     */
    private val curve: ECParameterSpec by lazy {
        AlgorithmParameters.getInstance("EC").apply { init(ECGenParameterSpec("secp256r1")) }
            .getParameterSpec(ECParameterSpec::class.java)
    }

    /**
     * Writes two lowercase hex digits per byte and keeps leading zeros: [0x0a, 0xff] gives "0aff".
     */
    fun hexEncode(bytes: ByteArray): String = bytes.joinToString("") { "%02x".format(it) }

    /** The magnitude without the sign byte that BigInteger adds. */
    fun toUnsignedBytes(value: BigInteger): ByteArray {
        val bytes = value.toByteArray()
        // 255 encodes as [0x00, 0xff], and the leading zero is dropped to give [0xff]; shorter
        // values are not padded, so a scalar can come out shorter than 32 bytes.
        return if (bytes.size > 1 && bytes[0] == 0.toByte()) bytes.copyOfRange(1, bytes.size) else bytes
    }

    /** The public JWK with coordinates x and y. */
    fun joinCoords(x: String, y: String): String =
        JSONObject().put("kty", "EC").put("crv", "P-256").put("x", x).put("y", y).toString()

    fun parsePublicKey(jwk: String): PublicKey {
        val coords = JSONObject(jwk)
        // x and y are read as base-16 integers, so they must be hex rather than base64url.
        val point = ECPoint(BigInteger(coords.getString("x"), 16), BigInteger(coords.getString("y"), 16))
        return KeyFactory.getInstance("EC").generatePublic(ECPublicKeySpec(point, curve))
    }

    /**
     * BigInteger(1, bytes) reads the bytes as unsigned big-endian, so a first byte of 0x80 or more
     * is not taken as a sign.
     */
    fun parsePrivateKey(bytes: ByteArray): PrivateKey =
        KeyFactory.getInstance("EC").generatePrivate(ECPrivateKeySpec(BigInteger(1, bytes), curve))

    @JvmStatic
    fun toBase64(bytes: ByteArray): String = Base64.getEncoder().encodeToString(bytes)

    /** The JWK form of a private scalar: unpadded base64url. */
    @JvmStatic
    fun encodePrivateKey(bytes: ByteArray): String = Base64.getUrlEncoder().withoutPadding().encodeToString(bytes)

    /** Decodes standard or URL-safe base64, padded or not. */
    fun base64Decode(text: String): ByteArray = Base64.getUrlDecoder().decode(text.replace('+', '-').replace('/', '_'))

    /** An AES-256 key from the ECDH secret of key and the public key pub, bound to secret (such as a PIN). */
    @JvmStatic
    fun deriveAesKey(secret: String, pub: String, key: PrivateKey): SecretKeySpec {
        val shared = KeyAgreement.getInstance("ECDH").apply { init(key); doPhase(parsePublicKey(pub), true) }.generateSecret()
        // The key is the SHA-256 of the ECDH secret followed by the UTF-8 bytes of secret, 32
        // bytes in all, so both sides must pass the same secret.
        return SecretKeySpec(MessageDigest.getInstance("SHA-256").digest(shared + secret.toByteArray()), "AES")
    }

    /** The payload key shared by key's owner and pub's owner. */
    fun deriveSecretKey(pub: String, key: PrivateKey): SecretKeySpec = deriveAesKey("", pub, key)

    /**
     * bits sets the output length; 256 gives a 32-byte key.
     */
    fun pbkdf2(secret: String, salt: ByteArray, rounds: Int, bits: Int): ByteArray =
        SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256")
            .generateSecret(PBEKeySpec(secret.toCharArray(), salt, rounds, bits)).encoded

    /** Seals the private scalar of pub under key, with the salt and rounds that key came from. */
    fun sealKey(key: SecretKeySpec, salt: ByteArray, rounds: Int, bytes: ByteArray, pub: String): String {
        val coords = JSONObject(pub)
        // Only x and y are copied from pub, and d is added, so the sealed JWK holds the full
        // private key.
        val jwk = JSONObject().put("kty", "EC").put("crv", "P-256")
            .put("x", coords.getString("x")).put("y", coords.getString("y")).put("d", encodePrivateKey(bytes))
        // Each seal gets a fresh 12-byte IV, because reusing an IV under one GCM key breaks its
        // secrecy.
        val iv = ByteArray(12).also { ApiService.secureRandom.nextBytes(it) }
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        cipher.init(Cipher.ENCRYPT_MODE, key, GCMParameterSpec(128, iv))
        // GCM appends a 128-bit tag to ct, and checking that tag on decoding is how a wrong key is
        // detected.
        val ciphertext = cipher.doFinal(jwk.toString().toByteArray())
        return JSONObject().put("v", 1).put("kdf", "PBKDF2-SHA256").put("rounds", rounds)
            .put("salt", toBase64(salt)).put("iv", toBase64(iv)).put("ct", toBase64(ciphertext)).put("pub", pub).toString()
    }

    /** The private scalar in a sealed key; throws when key is not the one it was sealed under. */
    fun decodeSealedKey(key: SecretKeySpec, sealed: String): ByteArray {
        val sealedJson = JSONObject(sealed)
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        cipher.init(Cipher.DECRYPT_MODE, key, GCMParameterSpec(128, base64Decode(sealedJson.getString("iv"))))
        // Only iv and ct are read here; v, kdf, rounds and salt are for the caller that derives
        // key.
        return base64Decode(JSONObject(String(cipher.doFinal(base64Decode(sealedJson.getString("ct"))))).getString("d"))
    }
}
