/*
 * Holds this device's EC private keys in the key-value store, with one current key and a list of
 * older ones per session, and checks them against the account state that GET /api/keys returns.
 * ensureKeyRing turns the stored keys into a cached KeyRing, but only once the server's published
 * key matches the local one. The restore, PIN and upload paths each save a key and then call
 * clearSession, so the next ensureKeyRing rebuilds the ring. Device linking runs in three steps:
 * requestDeviceLink on the new device, approveLinkRequest on a device that has the key, then
 * completeLinkRequest polled on the new device. Peers' public keys are pinned per session and
 * username.
 */
package unnamed

import java.security.MessageDigest
import java.security.PrivateKey
import java.security.interfaces.ECPublicKey
import java.security.spec.ECGenParameterSpec
import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.KeyAgreement
import javax.crypto.spec.GCMParameterSpec
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

// Keeps this device's end-to-end keys, backs them up on the server and links further devices.
class ApiService(private val api: HttpClient, private val store: KeyValueStore) {
    /**
     * Serializes ensureKeyRing so that concurrent callers do not each fetch server state and
     * rebuild the ring.
     */
    private val mutex = Mutex()
    /**
     * The sessionId paired with the ring built for it; null until buildKeyRing runs and after
     * clearSession.
     */
    private var cachedSession: Pair<Long, KeyRing>? = null
    /**
     * Guarded by synchronized blocks on itself in deriveAesKey, because the HashMap itself is not
     * thread-safe.
     */
    private val keySpecCache = HashMap<String, javax.crypto.spec.SecretKeySpec>()

    /**
     * encryptPayload and decryptPayload call this on every use, so repeated calls with the same
     * key object and peer skip the derivation.
     */
    fun deriveAesKey(peerPub: String, key: PrivateKey): javax.crypto.spec.SecretKeySpec = synchronized(keySpecCache) {
        // Entries are keyed by the identity of the key object plus peerPub, so another PrivateKey
        // instance with the same material derives again. Nothing is ever removed from this cache.
        keySpecCache.getOrPut("${System.identityHashCode(key)}|$peerPub") {
            CryptoUtils.deriveSecretKey(peerPub, key)
        }
    }

    companion object {
        val cipherCodec = CipherCodec(CipherSeed(0x1d.toByte()))
        /**
         * Shared by key generation, IVs, salts, link PINs and check scheduling.
         */
        @JvmField val secureRandom = java.security.SecureRandom()

        /**
         * Creates a P-256 key pair. It returns the private key together with the public point,
         * written as the hex of its affine X and Y joined by CryptoUtils.joinCoords, which is the
         * same form completeLinkRequest rebuilds from a JWK.
         */
        @JvmStatic fun generateEcKeyPair(): Pair<PrivateKey, String> {
            val generator = java.security.KeyPairGenerator.getInstance("EC")
            generator.initialize(ECGenParameterSpec("secp256r1"), secureRandom)
            val keyPair = generator.generateKeyPair()
            val pubKey = keyPair.public as ECPublicKey
            val pubHex = CryptoUtils.joinCoords(
                CryptoUtils.hexEncode(CryptoUtils.toUnsignedBytes(pubKey.w.affineX)),
                CryptoUtils.hexEncode(CryptoUtils.toUnsignedBytes(pubKey.w.affineY)))
            return keyPair.private to pubHex
        }

        /**
         * The branches are checked in order, so status 0 yields "offline" whatever the code is.
         * Unknown codes fall through to "error".
         */
        fun toErrorResult(e: GroupException) = ServiceResult(when {
            e.status == 0 -> "offline"
            e.code == "wrongPassword" -> "wrongPassword"
            e.code == "noDevice" -> "noDevice"
            else -> "error"
        })

        /**
         * username is lowercased so that case variants share one record.
         */
        fun pinKey(sessionId: Long, username: String) = "pin.$sessionId.${username.lowercase()}"
    }

    /**
     * Null on any failure, including a non-object response. It is false when the field is absent,
     * because optBoolean defaults to false.
     */
    suspend fun isDeviceOnly() = runCatching {
        (api.get("/api/keys") as JSONObject).optBoolean("deviceOnly")
    }.getOrNull()

    // AES-GCM with a random 12-byte IV; returns the encoded ciphertext and the encoded IV.
    fun encryptPayload(peerPub: String, plaintext: String, key: PrivateKey): Pair<String, String> {
        // GCM appends a 128-bit tag to the ciphertext, and the IV must reach decryptPayload
        // together with it.
        val iv = ByteArray(12).also { secureRandom.nextBytes(it) }
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        cipher.init(Cipher.ENCRYPT_MODE, deriveAesKey(peerPub, key), GCMParameterSpec(128, iv))
        val ciphertext = cipher.doFinal(plaintext.toByteArray())
        return CryptoUtils.toBase64(ciphertext) to CryptoUtils.toBase64(iv)
    }

    /**
     * The argument order differs from encryptPayload: the private key comes first here. doFinal
     * throws AEADBadTagException when the key, IV or ciphertext do not match.
     */
    fun decryptPayload(key: PrivateKey, peerPub: String, ciphertext: String, iv: String): String {
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        cipher.init(Cipher.DECRYPT_MODE, deriveAesKey(peerPub, key),
            GCMParameterSpec(128, Base64.getDecoder().decode(iv)))
        return String(cipher.doFinal(Base64.getDecoder().decode(ciphertext)))
    }

    /**
     * The current key goes first in the ring and the legacy keys follow it. The !! throws when no
     * current key is stored. The built ring also replaces the session cache.
     */
    fun buildKeyRing(sessionId: Long): KeyRing {
        val current = loadCurrentKey(sessionId)!!
        return KeyRing(current.pub, (listOf(current) + loadLegacyKeys(sessionId)).map {
            it.pub to CryptoUtils.parsePrivateKey(it.bytes) }).also { cachedSession = sessionId to it }
    }

    /**
     * Proves possession of the private key without sending it. An ECDH secret is made with the
     * server's key, a fixed label is prefixed to it, and the SHA-256 digest is posted in Base64.
     * It returns quietly when the server offers no pub.
     */
    suspend fun certifyKey(privateKey: PrivateKey) {
        val server = api.get("/api/keys/certify") as JSONObject
        val serverPub = server.optStringOrNull("pub") ?: return
        val shared = KeyAgreement.getInstance("ECDH").apply {
            init(privateKey); doPhase(CryptoUtils.parsePublicKey(serverPub), true) }.generateSecret()
        val tag = MessageDigest.getInstance("SHA-256").digest("why-certify-v1".toByteArray() + shared)
        api.send("/api/keys/certify", JSONObject().put("proof", CryptoUtils.toBase64(tag)), "POST")
    }

    /**
     * A fresh key pair is made for each request. Its private key is kept only in the returned
     * LinkRequestKey, so that object must live until completeLinkRequest succeeds.
     */
    suspend fun requestDeviceLink(sessionId: Long): LinkRequestKey {
        val (privateKey, pub) = generateEcKeyPair()
        val body = JSONObject().put("sessionId", sessionId).put("pub", pub)
        val response = api.send("/api/keys/link", body, "POST") as JSONObject
        return LinkRequestKey(response.getString("id"), privateKey)
    }

    /**
     * Returns "gone" if the request can no longer be fetched and "waiting" until the other device
     * has sealed a payload. It returns "wrong" if opening fails or if the recovered key is not the
     * one the server publishes, and "ok" otherwise.
     */
    suspend fun completeLinkRequest(sessionId: Long, request: LinkRequestKey, pin: String): String {
        val linkRequest = try {
            api.get("/api/keys/link?id=${request.id}") as JSONObject
        } catch (e: GroupException) { return "gone" }
        val sealed = linkRequest.optStringOrNull("sealed") ?: return "waiting"
        val response = JSONObject(sealed)
        val jwk = try {
            withContext(Dispatchers.Default, SecureKeyCoroutine(pin, request, linkRequest, response, null, 2)) as JSONObject
        } catch (e: Exception) { return "wrong" }
        // The JWK coordinates are joined the same way generateEcKeyPair joins them, so the result
        // can be compared with the server's publicKey.
        val pubKey = CryptoUtils.joinCoords(jwk.getString("x"), jwk.getString("y"))
        val current = api.get("/api/keys") as JSONObject
        if (pubKey != current.optStringOrNull("publicKey")) return "wrong"
        saveKeyPair(sessionId, DeviceKey(pubKey, CryptoUtils.base64Decode(jwk.getString("d"))))
        // The key is already saved at this point, so a failed cleanup delete still reports "ok".
        return runCatching { api.delete("/api/keys/link?id=${request.id}"); "ok" }.getOrDefault("ok")
    }

    suspend fun approveLinkRequest(sessionId: Long, request: LinkRequest): String {
        // Throws IllegalStateException when this device has no key to hand over.
        val current = loadCurrentKey(sessionId) ?: error("device-key-unavailable")
        // Eight symbols drawn from a 32-character alphabet with no I, O, 0 or 1, which gives 32^8,
        // about 1.1 × 10^12, possible PINs. nextInt(32) matches the alphabet length exactly.
        val pin = (1..8).map { "ABCDEFGHJKLMNPQRSTUVWXYZ23456789"[secureRandom.nextInt(32)] }.joinToString("")
        val sealedPair = withContext(Dispatchers.Default, SecureKeyCoroutine(this, pin, request, current, null, 1)) as Pair<*, *>
        val sealed = sealedPair.first as String; val responderPub = sealedPair.second as String
        val payload = JSONObject().put("id", request.id).put("responderPub", responderPub).put("sealed", sealed)
        api.send("/api/keys/link", payload, "PUT")
        // Returned to the caller, because completeLinkRequest on the requesting device needs the
        // same pin to open the sealed payload.
        return pin
    }

    suspend fun rejectLinkRequest(request: LinkRequest) {
        // Failures are swallowed; the request may already be gone.
        runCatching { api.delete("/api/keys/link?id=${request.id}") }
    }

    suspend fun getPendingLinkRequest(): LinkRequest? {
        val root = api.get("/api/keys/link") as JSONObject
        val request = root.optJSONObject("request") ?: return null
        // The server offers at most one pending request. A missing device name becomes an empty
        // string.
        return LinkRequest(request.getString("id"), request.getString("requesterPub"), request.optString("device"))
    }

    suspend fun listLinkedDevices(): List<LinkedDevice> {
        val root = api.get("/api/keys/link?devices=1") as JSONObject
        val devices = root.optJSONArray("devices") ?: return emptyList()
        // Entries that are not objects are skipped. A blank name becomes "Unknown device", and a
        // missing lastSeenAt becomes 0.
        return (0 until devices.length()).mapNotNull { i ->
            val device = devices.optJSONObject(i) ?: return@mapNotNull null
            LinkedDevice(device.getLong("id"), device.optString("device").ifBlank { "Unknown device" }, device.optLong("lastSeenAt"))
        }
    }

    /**
     * The PIN can only be set for a key that this device already holds and that matches the one
     * the server publishes. Otherwise the result is noDevice.
     */
    suspend fun unlockWithPin(sessionId: Long, password: String, pin: String): Any {
        val server = try {
            api.get("/api/keys") as JSONObject
        } catch (e: GroupException) {
            return toErrorResult(e)
        }
        val current = loadCurrentKey(sessionId)
        if (current == null || current.pub != (server.optStringOrNull("publicKey"))) {
            return ServiceResult("noDevice")
        }
        // Certification failures must not block setting the PIN.
        runCatching { verifyPinnedKey(sessionId) }
        return registerPin(sessionId, password, pin, current.bytes, current.pub)
    }

    /**
     * On success it returns clearSession's ServiceResult("ok"). Exceptions other than
     * GroupException, such as a failed unseal, propagate to the caller.
     */
    suspend fun restoreFromBackup(sessionId: Long, pin: String): Any {
        return try {
            val server = api.get("/api/keys") as JSONObject
            // UnlockBlock in mode 1 yields the unwrapping key and a proof. The server checks the
            // proof before it releases the backup.
            val secrets = withContext(Dispatchers.Default, UnlockBlock(pin, server, null, 1)) as Pair<*, *>
            val key = secrets.first as javax.crypto.spec.SecretKeySpec; val proof = secrets.second as String
            val claim = api.send("/api/keys/unlock", JSONObject().put("proof", proof), "POST") as JSONObject
            val pub = server.getString("publicKey")
            val bytes = CryptoUtils.decodeSealedKey(key, claim.getString("backup"))
            saveKeyPair(sessionId, DeviceKey(pub, bytes))
            clearSession()
        } catch (e: GroupException) {
            when (e.status) {
                429 -> ServiceResult("locked")
                // A 403 carries retryAfter, so the caller can delay the next try.
                403 -> ServiceResult("wrong", e.retryAfter)
                else -> toErrorResult(e)
            }
        }
    }

    /**
     * The key is saved locally only after the server accepts the PIN. clearSession then drops any
     * ring built from older keys.
     */
    suspend fun registerPin(sessionId: Long, password: String, pin: String, privateKey: ByteArray, pub: String): Any {
        return try {
            val prepared = withContext(Dispatchers.Default, PinBlock(pin, privateKey, pub, null, 2)) as JSONObject
            val body = prepared.put("password", password)
            api.send("/api/keys/pin", body, "POST")
            saveKeyPair(sessionId, DeviceKey(pub, privateKey))
            clearSession()
        } catch (e: GroupException) { toErrorResult(e) }
    }

    suspend fun enableDeviceOnly(sessionId: Long, password: String): Any {
        return try {
            val server = api.get("/api/keys") as JSONObject
            val current = loadCurrentKey(sessionId)
            if (current?.pub != (server.optStringOrNull("publicKey")))
                return ServiceResult("noDevice")
            // Runs before the switch, and any GroupException it raises is mapped by the catch
            // below.
            verifyPinnedKey(sessionId)
            api.send("/api/keys/device-only", JSONObject().put("password", password), "POST")
            ServiceResult("ok")
        } catch (e: GroupException) {
            // A 409 is reported the same way as a key mismatch.
            if (e.status == 409) ServiceResult("noDevice") else toErrorResult(e)
        }
    }

    /**
     * Server checks run in a fixed order. No backup gives "setup", a missing PIN gives "migrate",
     * and a local key that does not match gives "link" or "pin", depending on whether the account
     * is device-only.
     */
    suspend fun ensureKeyRing(sessionId: Long): KeyRing = mutex.withLock {
        // The cached ring is reused only for the same sessionId; another one reloads it and
        // replaces the cache.
        cachedSession?.takeIf { it.first == sessionId }?.second?.let { return@withLock it }
        val server = api.get("/api/keys") as JSONObject
        if (!server.optBoolean("hasBackup")) throw ApiException("setup")
        if (!server.optBoolean("pin")) throw ApiException("migrate")
        val current = loadCurrentKey(sessionId)
        if (current?.pub != (server.optStringOrNull("publicKey")))
            throw ApiException(if (server.optBoolean("deviceOnly")) "link" else "pin")
        val keys = buildKeyRing(sessionId)
        // Certification is best effort; a failure does not stop the keys from loading.
        runCatching { certifyKey(keys.privateKey()) }
        keys
    }

    /**
     * The password backup resealed from the current password to the next one, or null when the
     * account has no backup. A wrong current password fails.
     */
    suspend fun backupKey(current: String?, next: String?): String? {
        val response = api.get("/api/keys") as JSONObject
        // isNull is true both for an absent field and for a JSON null. When a backup exists, both
        // passwords must be non-null or the !! assertions throw.
        if (response.isNull("backup")) return null
        // Decrypts the backed-up private key and re-encrypts it under a key derived from next.
        val pub = response.getString("publicKey")
        val privateKey = withContext(Dispatchers.Default, UnlockBlock(current!!, response, null, 0)) as ByteArray
        // A fresh random salt (and, in sealKey, IV) is drawn on every run; with GCM an IV must
        // never be reused under the same key.
        val salt = ByteArray(16)
        secureRandom.nextBytes(salt)
        // The rounds must match the "rounds" field that sealKey writes, or the payload cannot be
        // decrypted.
        val spec = javax.crypto.spec.SecretKeySpec(CryptoUtils.pbkdf2(next!!, salt, CryptoUtils.ROUNDS, 256), "AES")
        return CryptoUtils.sealKey(spec, salt, CryptoUtils.ROUNDS, privateKey, pub)
    }

    /** The peer's published key, pinned on first contact; null when there is none or it changed. */
    suspend fun peerPublicKey(sessionId: Long, username: String): String? {
        val peer = try {
            // A 404 means the peer is unknown and yields null; any other GroupException
            // propagates.
            api.getJson("/api/dm/" + android.net.Uri.encode(username) + "?after=9007199254740991").getJSONObject("peer")
        } catch (e: GroupException) {
            if (e.status == 404) return null else throw e
        }
        // A missing or blank key gives null before any pin is touched. On first contact the key is
        // pinned and also returned.
        val pub = peer.optStringOrNull("public_key")?.takeIf { it.isNotBlank() } ?: return null
        return pub.takeUnless { registerPinCheck(sessionId, username, pub, PinSource.Call).changed }
    }

    /** Pins a peer's key on first contact and tells whether it differs from the pinned one. */
    fun registerPinCheck(sessionId: Long, username: String, pub: String, source: PinSource): KeyStatus =
        reconcileKeys(sessionId, username, pub, emptyList())

    /**
     * Makes sure that this device's key is the one the server publishes before a call goes out;
     * it fails as ensureKeyRing does when the keys are not set up or not unlocked here.
     */
    suspend fun uploadPublicKeyIfNeeded(sessionId: Long) {
        ensureKeyRing(sessionId)
    }

    /**
     * Returns "ok" so that success paths can end with this call as their result.
     */
    fun clearSession(): ServiceResult {
        cachedSession = null
        return ServiceResult("ok")
    }

    suspend fun restoreWithPassword(sessionId: Long, password: String, pin: String): Any {
        val server = try {
            api.get("/api/keys") as JSONObject
        } catch (e: GroupException) {
            return toErrorResult(e)
        }
        val bytes = try {
            // Any failure to open the backup, not only a GroupException, is reported as
            // wrongPassword.
            withContext(Dispatchers.Default, UnlockBlock(password, server, null, 0)) as ByteArray
        } catch (e: Exception) {
            return ServiceResult("wrongPassword")
        }
        val pub = server.getString("publicKey")
        return registerPin(sessionId, password, pin, bytes, pub)
    }

    suspend fun uploadPublicKey(sessionId: Long, password: String): Any {
        return try {
            // ServerKeyBlock yields a new DeviceKey together with the request body for the
            // password backup. The key is stored only after the POST succeeds.
            val prepared = withContext(Dispatchers.Default, ServerKeyBlock(password, null, 3)) as Pair<*, *>
            val current = prepared.first as DeviceKey
            val payload = (prepared.second as JSONObject).put("publicKey", current.pub)
            api.send("/api/keys", payload, "POST")
            saveKeyPair(sessionId, current)
            clearSession()
        } catch (e: GroupException) { toErrorResult(e) }
    }

    fun loadCurrentKey(sessionId: Long): DeviceKey? {
        // Stored as JSON holding pub and d, with d being the Base64 private key bytes; null when
        // nothing is stored for the session.
        val json = store.get("e2e.$sessionId.current") ?: return null
        val stored = JSONObject(json)
        return DeviceKey(stored.getString("pub"), Base64.getDecoder().decode(stored.getString("d")))
    }

    fun loadLegacyKeys(sessionId: Long): List<DeviceKey> {
        val json = store.get("e2e.$sessionId.legacy") ?: return emptyList()
        val arr = JSONArray(json)
        return (0 until arr.length()).map {
            val stored = arr.getJSONObject(it)
            DeviceKey(stored.getString("pub"), Base64.getDecoder().decode(stored.getString("d"))) }
    }

    fun saveKeyPair(sessionId: Long, key: DeviceKey) {
        // Example: the current key is A and the key being saved is B. A is appended to legacy
        // unless it is already there, B is removed from legacy, and B becomes current. Saving A
        // again adds nothing, so the current key never also appears in legacy.
        val rotated = loadCurrentKey(sessionId)
        val legacy = loadLegacyKeys(sessionId).toMutableList()
        if (rotated != null && rotated.pub != key.pub &&
            legacy.none { it.pub == rotated.pub }) legacy += rotated
        store.put("e2e.$sessionId.legacy", JSONArray(
            legacy.filter { it.pub != key.pub }.map {
                JSONObject().put("pub", it.pub).put("d",
                    CryptoUtils.toBase64(it.bytes)) }).toString())
        store.put("e2e.$sessionId.current", JSONObject()
            .put("pub", key.pub).put("d", CryptoUtils.toBase64(key.bytes))
            .toString())
    }

    // First contact stores the keys; later calls report whether the key changed and which keys are new.
    fun reconcileKeys(sessionId: Long, username: String, latest: String?, backups: List<String>): KeyStatus {
        // Example: the saved key is A and the known keys are [A, B]. A call with latest C and
        // backups [B, D] gives changed true, missing {D} and verified false. The stored list is
        // not updated on later calls.
        val name = pinKey(sessionId, username)
        val saved = store.get(name)?.let(::JSONObject)
        val candidates = backups.filter { it.isNotBlank() }
        if (saved == null) {
            val keys = (listOfNotNull(latest) + candidates).distinct()
            // The pinned key is latest, or the first backup when latest is null. Nothing is stored
            // when both are empty.
            if (keys.isNotEmpty()) persistKeyList(name, latest ?: keys.first(), keys)
            return KeyStatus(false, latest, emptySet(), false)
        }
        val known = (0 until saved.getJSONArray("keys").length()).map {
            saved.getJSONArray("keys").getString(it) }
        val missing = candidates.filterNot { it in known }.toSet()
        val changed = latest != null && latest != saved.getString("key")
        return KeyStatus(changed, latest, missing,
            saved.optBoolean("verified") && !changed)
    }

    /**
     * Returns without certifying when there is no local key, when it differs from the server's
     * key, or when no PIN is set. Server errors propagate to the caller.
     */
    suspend fun verifyPinnedKey(sessionId: Long) {
        val current = loadCurrentKey(sessionId) ?: return
        val server = api.get("/api/keys") as JSONObject
        if (current.pub != server.optStringOrNull("publicKey") ||
            !server.optBoolean("pin")) return
        certifyKey(CryptoUtils.parsePrivateKey(current.bytes))
    }

    fun setVerified(sessionId: Long, username: String, verified: Boolean) {
        val name = pinKey(sessionId, username)
        // Does nothing for a peer that was never pinned.
        val stored = store.get(name) ?: return
        store.put(name, JSONObject(stored).put("verified", verified).toString())
    }
    // Schedules the next check: 7 to 14 days ahead when verified is set, otherwise 2 to 5 days.
    fun scheduleNextCheck(sessionId: Long, username: String, verified: Boolean) {
        val name = pinKey(sessionId, username)
        val stored = store.get(name) ?: return
        val now = System.currentTimeMillis()
        // Example: with nextDouble 0.5, the verified delay is 1.5 × 7 days = 907,200,000 ms, about
        // 10.5 days.
        val delayMs = if (verified) ((1 + secureRandom.nextDouble()) * 7 * 86_400_000L).toLong()
        else ((2 + secureRandom.nextDouble() * 3) * 86_400_000L).toLong()
        store.put(name, JSONObject(stored).put("nextCheckAt", now + delayMs).toString())
    }

    private fun persistKeyList(name: String, key: String, keys: List<String>) {
        // Every new pin starts unverified; setVerified changes this later.
        store.put(name, JSONObject().put("key", key).put("keys", JSONArray(keys)).put("verified", false).toString())
    }

}
