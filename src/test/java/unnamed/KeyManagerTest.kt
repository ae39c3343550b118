/*
 * Tests key management against stub KeyServers. The checks cover key upload and PIN registration,
 * restoring keys on another device by PIN or password, lockout after wrong PINs, device-only mode,
 * linking devices with an approval PIN, encryption between two key rings, and pinning a peer's
 * keys. Each simulated device is an ApiService over its own SharedPreferences file, so it has its
 * own keys and device id while sharing one server. ensureKeyRing reports the missing step as an
 * ApiException message such as setup, migrate, pin or link.
 */
package unnamed

import android.content.Context
import com.whyoke.WhyApp
import javax.crypto.AEADBadTagException
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.KeyServer

@RunWith(RobolectricTestRunner::class)
@Config(application = WhyApp::class)
class KeyManagerTest {
    /**
     * Every server made goes here so stop shuts them all down, the peer's second server included.
     */
    private val servers = mutableListOf<KeyServer>()
    private lateinit var keys: ApiService

    private fun server() = KeyServer(0, PASSWORD).also { servers += it }

    /** Another device of an account: its own store, so its own keys and device id. */
    private fun device(name: String, server: KeyServer): ApiService {
        // The preferences file name fixes the device, so reusing a name within a test would reuse
        // that device's stored keys.
        val store = KeyValueStore(WhyApp.instance.getSharedPreferences(name, Context.MODE_PRIVATE))
        store.put("server.url", server.url())
        return ApiService(HttpClient(store), store)
    }

    /**
     * Runs the two steps the first test shows a key ring needs before ensureKeyRing succeeds, in
     * that order.
     */
    private fun setUpKeys(manager: ApiService) = runBlocking<Unit> {
        assertEquals(ServiceResult("ok"), manager.uploadPublicKey(USER, PASSWORD))
        assertEquals(ServiceResult("ok"), manager.unlockWithPin(USER, PASSWORD, PIN))
    }

    @Before
    fun start() {
        val server = server()
        ServiceLocator.get().store.put("server.url", server.url())
        // keys is the app's own service from ServiceLocator, using the default store that now
        // points at the first server.
        keys = ServiceLocator.get().keyManager()
    }

    @After
    fun stop() {
        servers.forEach { it.stop() }
    }

    @Test
    fun setsUpKeysWithPinAndLoadsTheKeyRing() = runBlocking<Unit> {
        // The message names the next step: setup before any upload, migrate after it, and the ring
        // loads only once the PIN is registered.
        assertEquals("setup", assertThrows(ApiException::class.java) { runBlocking { keys.ensureKeyRing(USER) } }.message)
        assertEquals(ServiceResult("ok"), keys.uploadPublicKey(USER, PASSWORD))
        assertEquals("migrate", assertThrows(ApiException::class.java) { runBlocking { keys.ensureKeyRing(USER) } }.message)
        assertEquals(ServiceResult("ok"), keys.unlockWithPin(USER, PASSWORD, PIN))
        val ring = keys.ensureKeyRing(USER)
        assertEquals(keys.loadCurrentKey(USER)!!.pub, ring.pub)
        assertEquals(false, keys.isDeviceOnly())
    }

    @Test
    fun pinRegistrationChecksPasswordAndDevice() = runBlocking<Unit> {
        keys.uploadPublicKey(USER, PASSWORD)
        assertEquals(ServiceResult("wrongPassword"), keys.unlockWithPin(USER, "not it", PIN))
        // A fresh device with the right password still gets noDevice, so PIN registration is tied
        // to the device that uploaded.
        assertEquals(ServiceResult("noDevice"), device("other", servers[0]).unlockWithPin(USER, PASSWORD, PIN))
    }

    @Test
    fun restoresOnASecondDeviceWithThePinAndLocksAfterWrongOnes() = runBlocking<Unit> {
        setUpKeys(keys)
        val second = device("second", servers[0])
        // A new device of an account that is already set up is asked for the PIN, and restoring
        // with it copies the same key bytes.
        assertEquals("pin", assertThrows(ApiException::class.java) { runBlocking { second.ensureKeyRing(USER) } }.message)
        assertEquals(ServiceResult("ok"), second.restoreFromBackup(USER, PIN))
        assertArrayEquals(keys.loadCurrentKey(USER)!!.bytes, second.loadCurrentKey(USER)!!.bytes)
        assertEquals(keys.loadCurrentKey(USER)!!.pub, second.ensureKeyRing(USER).pub)

        val third = device("third", servers[0])
        // MAX_ATTEMPTS - 1 wrong PINs each answer wrong; the next one answers locked, after which
        // even the right PIN is refused and no key is stored.
        repeat(KeyServer.MAX_ATTEMPTS - 1) { assertEquals("wrong", (third.restoreFromBackup(USER, "0000") as ServiceResult).status) }
        assertEquals(ServiceResult("locked"), third.restoreFromBackup(USER, "0000"))
        assertEquals(ServiceResult("locked"), third.restoreFromBackup(USER, PIN))
        assertNull(third.loadCurrentKey(USER))
    }

    @Test
    fun restoresWithThePassword() = runBlocking<Unit> {
        setUpKeys(keys)
        val second = device("second", servers[0])
        // Restoring with the password also sets a new PIN, 2468, which a third device then
        // restores with.
        assertEquals(ServiceResult("wrongPassword"), second.restoreWithPassword(USER, "not it", "2468"))
        assertEquals(ServiceResult("ok"), second.restoreWithPassword(USER, PASSWORD, "2468"))
        assertArrayEquals(keys.loadCurrentKey(USER)!!.bytes, second.loadCurrentKey(USER)!!.bytes)
        assertEquals(ServiceResult("ok"), device("third", servers[0]).restoreFromBackup(USER, "2468"))
    }

    @Test
    fun switchesToDeviceOnlyKeys() = runBlocking<Unit> {
        keys.uploadPublicKey(USER, PASSWORD)
        // Device-only mode needs a registered PIN first; once it is on, another device gets link
        // from ensureKeyRing, and restoring by PIN answers error.
        assertEquals(ServiceResult("noDevice"), keys.enableDeviceOnly(USER, PASSWORD))
        keys.unlockWithPin(USER, PASSWORD, PIN)
        assertEquals(ServiceResult("wrongPassword"), keys.enableDeviceOnly(USER, "not it"))
        assertEquals(ServiceResult("ok"), keys.enableDeviceOnly(USER, PASSWORD))
        assertEquals(true, keys.isDeviceOnly())
        keys.ensureKeyRing(USER)
        val second = device("second", servers[0])
        assertEquals("link", assertThrows(ApiException::class.java) { runBlocking { second.ensureKeyRing(USER) } }.message)
        assertEquals(ServiceResult("error"), second.restoreFromBackup(USER, PIN))
    }

    @Test
    fun linksASecondDeviceByPin() = runBlocking<Unit> {
        setUpKeys(keys)
        keys.ensureKeyRing(USER)
        val second = device("second", servers[0])
        // Linking flow: the new device asks, the existing device sees the same request as pending,
        // completing before approval answers waiting, and approval returns an eight-character PIN
        // drawn from the listed letters and digits.
        val request = second.requestDeviceLink(USER)
        val pending = keys.getPendingLinkRequest()!!
        assertEquals(request.id, pending.id)
        assertEquals("waiting", second.completeLinkRequest(USER, request, "AAAAAAAA"))
        val pin = keys.approveLinkRequest(USER, pending)
        assertTrue(pin.matches(Regex("[A-HJ-NP-Z2-9]{8}")))
        assertNull(keys.getPendingLinkRequest())
        // The guess is chosen so it can never equal the real PIN, and a wrong guess stores no key.
        assertEquals("wrong", second.completeLinkRequest(USER, request, if (pin == "AAAAAAAA") "BBBBBBBB" else "AAAAAAAA"))
        assertNull(second.loadCurrentKey(USER))
        assertEquals("ok", second.completeLinkRequest(USER, request, pin))
        assertArrayEquals(keys.loadCurrentKey(USER)!!.bytes, second.loadCurrentKey(USER)!!.bytes)
        assertEquals(2, keys.listLinkedDevices().size)

        val third = device("third", servers[0])
        val rejected = third.requestDeviceLink(USER)
        keys.rejectLinkRequest(keys.getPendingLinkRequest()!!)
        assertNull(keys.getPendingLinkRequest())
        // A rejected request answers gone whatever PIN is sent, and the linked-device count stays
        // at 2.
        assertEquals("gone", third.completeLinkRequest(USER, rejected, pin))
        assertEquals(2, keys.listLinkedDevices().size)
    }

    @Test
    fun encryptsOnOneKeyRingAndDecryptsOnTheOther() = runBlocking<Unit> {
        setUpKeys(keys)
        // The peer uses a second server, so its key ring is created independently of the first.
        val peer = device("peer", server())
        setUpKeys(peer)
        val mine = keys.ensureKeyRing(USER)
        val theirs = peer.ensureKeyRing(USER)
        // Encryption takes the recipient's public key and the sender's private key, and decryption
        // takes the reverse pair; the ciphertext and IV come back as Base64 strings.
        val (ct, iv) = keys.encryptPayload(theirs.pub, "hello", mine.privateKey())
        assertEquals("hello", peer.decryptPayload(theirs.privateKey(), mine.pub, ct, iv))
        // Changing one ciphertext byte makes the authenticated decryption fail its tag check.
        val tampered = CryptoUtils.toBase64(CryptoUtils.base64Decode(ct).also { it[0] = (it[0] + 1).toByte() })
        assertThrows(AEADBadTagException::class.java) { peer.decryptPayload(theirs.privateKey(), mine.pub, tampered, iv) }
    }

    @Test
    fun pinsAPeersKeysAndReportsAChange() {
        // The first call records k1 and ignores the blank entry; the second, given the name in
        // lower case, reports only b2 as new; after setVerified the verified flag is true; a new
        // key k2 sets the change flag and clears verified.
        assertEquals(KeyStatus(false, "k1", emptySet(), false), keys.reconcileKeys(USER, "Bob", "k1", listOf("b1", "")))
        assertEquals(KeyStatus(false, "k1", setOf("b2"), false), keys.reconcileKeys(USER, "bob", "k1", listOf("b1", "b2")))
        keys.setVerified(USER, "bob", true)
        assertEquals(KeyStatus(false, "k1", emptySet(), true), keys.reconcileKeys(USER, "bob", "k1", listOf("b1")))
        assertEquals(KeyStatus(true, "k2", emptySet(), false), keys.reconcileKeys(USER, "bob", "k2", emptyList()))
        assertEquals(KeyStatus(false, null, emptySet(), true), keys.reconcileKeys(USER, "bob", null, emptyList()))
    }

    @Test
    fun reportsOfflineWhenTheServerCannotBeReached() = runBlocking<Unit> {
        servers[0].stop()
        // With the server stopped, upload answers offline and no key is stored locally.
        assertEquals(ServiceResult("offline"), keys.uploadPublicKey(USER, PASSWORD))
        assertNull(keys.loadCurrentKey(USER))
    }

    private companion object {
        const val USER = 7L
        const val PASSWORD = "correct horse"
        const val PIN = "1357"
    }
}
