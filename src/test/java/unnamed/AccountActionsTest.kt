/*
 * Runs the account, PIN, privacy, matching and settings actions against a local KeyServer stub
 * under Robolectric. Each test starts a fresh server, points the app's server.url setting at it
 * and stops it afterwards. Form inputs are passed as Compose states or Cell holders. Nav records
 * navigation, so tests can assert the exact route sequence. The handlers are invoked directly
 * inside runBlocking, so each assertion sees the finished result of a call.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import com.whyoke.WhyApp
import java.io.File
import java.util.Locale
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.KeyServer

@RunWith(RobolectricTestRunner::class)
@Config(application = WhyApp::class)
class AccountActionsTest {
    private lateinit var server: KeyServer
    private val nav = Nav()

    /** Records where the handlers navigate. */
    class Nav : NavigationController {
        val steps = mutableListOf<String>()
        override fun navigate(route: String) { steps += route }
        override fun popBackStack() { steps += "back" }
        override fun popBackStack(route: String, inclusive: Boolean) { steps += "back to $route $inclusive" }
    }

    /**
     * Cell is a plain MutableValue with no snapshot state, for handlers that take MutableValue
     * rather than Compose state.
     */
    class Cell<T>(private var value: T) : MutableValue<T> {
        override fun getValue() = value
        override fun setValue(value: T) { this.value = value }
    }

    private fun <T> state(value: T) = mutableStateOf(value)

    @Before
    fun start() {
        // The stub is created with PASSWORD as the owner account's password, which later
        // assertions compare against.
        server = KeyServer(0, PASSWORD)
        // This is stored before any handler runs, so every request in the test goes to this stub.
        ServiceLocator.get().store.put("server.url", server.url())
    }

    @After
    fun stop() = server.stop()

    /**
     * The email is passed with surrounding spaces and terms reads "on", so a successful
     * registration also shows that the email is trimmed.
     */
    private fun register(username: String, email: String, error: MutableState<Any?>) = runBlocking {
        val terms = object : RegisterParams { override val value = "on" }
        FormSubmitCoroutine(terms, nav, state(username), state("New Person"), state(" $email "), state("long enough"),
            state("1990-01-01"), state("NL"), state(""), state("fox"), error).invoke()
    }

    @Test
    fun registersAndRefusesATakenUsername() {
        val error = state<Any?>(null)
        register("newbie", "new@example.org", error)
        // The trimmed email appears in the route with @ percent-encoded as %40.
        assertEquals(listOf("verify/new%40example.org"), nav.steps)
        assertEquals("New Person", server.accounts.accounts["newbie"]!!.displayName)
        // The same username in another letter case is refused, and no second route is recorded.
        register("NEWBIE", "other@example.org", error)
        assertEquals("That username is taken.", error.value)
        assertEquals(1, nav.steps.size)
        runBlocking { cancelSignup(nav) }
        assertNull(server.accounts.accounts["newbie"])
    }

    @Test
    fun savesMatchPreferencesWithLists() = runBlocking {
        var saved = false
        var failure: Any? = null
        val topics = mutableStateListOf("music", "hiking")
        // The first save sends ages 25 to 40 with verifiedOnly true; topics go as a JSON array in
        // list order.
        FormSubmitCoroutine(topics, mutableStateListOf("f"), mutableStateListOf(), { saved = true }, { failure = it },
            state("m"), state("single"), state("any"), state("25"), state("40"), state(true)).invoke()
        assertTrue(saved)
        val prefs = server.accounts.owner.matchPreferences
        assertEquals("[\"music\",\"hiking\"]", prefs.getJSONArray("topics").toString())
        assertEquals(true, prefs.getBoolean("verifiedOnly"))
        // The second save has the ages reversed, 40 then 25, and fails through the failure
        // callback with the range message.
        FormSubmitCoroutine(topics, mutableStateListOf(), mutableStateListOf(), { }, { failure = it },
            state("m"), state("single"), state("any"), state("40"), state("25"), state(false)).invoke()
        assertEquals("The ages must be 18 or more, the lowest first.", failure)
    }

    @Test
    fun resetsThePasswordWithTheMailedCode() = runBlocking {
        val error = state<String?>(null)
        // Asked with the username "me", the handler still routes to the account's email address,
        // encoded as in registration.
        AccountFlow().requestPasswordReset(nav, state("me"), error)
        assertEquals(listOf("reset/me%40example.org"), nav.steps)
        val code = server.accounts.resetCode("me@example.org")
        val message = state<String?>(null)
        // A correct code with matching passwords leaves no message, changes the stored password
        // and signs the user in as me.
        AccountUpdateTask(message, state(code), state("new password"), state("new password"), nav).resetPassword()
        assertNull(message.value)
        assertEquals("new password", server.accounts.owner.password)
        assertEquals("me", SessionManager.getCurrentUser()!!.username)
        cancelReset(nav)
        assertEquals("back to login false", nav.steps.last())
    }

    @Test
    fun wrongResetCodesShowTheMessageAndTooManyGoBack() = runBlocking {
        AccountFlow().requestPasswordReset(nav, state("me@example.org"), state(null))
        val message = state<String?>(null)
        val task = AccountUpdateTask(message, state("not it"), state("new password"), state("new password"), nav)
        task.resetPassword()
        assertEquals("That code is not right.", message.value)
        assertEquals(1, nav.steps.size)
        // Four more wrong codes, five in all, switch to the lockout message and pop back, while
        // the password stays unchanged.
        repeat(4) { task.resetPassword() }
        assertEquals("Too many wrong codes. Ask for a new one.", message.value)
        assertEquals("back", nav.steps.last())
        assertEquals(PASSWORD, server.accounts.owner.password)
    }

    @Test
    fun updatesTheProfileAndReloadsTheUser() = runBlocking {
        val message = state<String?>(null)
        AccountUpdateTask(message, state("Alex"), state("Hello"), state("+31 6"), nav).updateProfile()
        assertEquals("Hello", SessionManager.getCurrentUser()!!.bio)
        assertEquals(listOf("back"), nav.steps)
        // A display name of only a space counts as empty, so the update is refused.
        AccountUpdateTask(message, state(" "), state(""), state(""), nav).updateProfile()
        assertEquals("Enter a display name.", message.value)
    }

    @Test
    fun savesAndLoadsThePrivacySettingsAndRefusesAValueOutsideTheAllowedOnes() = runBlocking {
        val keys = listOf("email", "phone")
        val allowed = listOf("public", "friends", "only_me")
        val store = mutableMapOf("email" to "friends", "phone" to "public")
        val error = state<String?>(null)
        val done = state(false)
        val editing = state(true)
        val busy = state(true)
        // This constructor, with the store map, saves the settings; the one taking the allowed
        // list loads them into a map.
        with(PrivacyUpdateCoroutine(keys, store, error, done, editing, busy)) { run() }
        assertEquals(listOf(null, true, false, false), listOf(error.value, done.value, editing.value, busy.value))
        assertEquals("friends", server.accounts.owner.privacy["email"])
        val loaded = mutableMapOf<String, String>()
        val loadDone = state(false)
        with(PrivacyUpdateCoroutine(keys, allowed, loaded, loadDone, error, busy)) { run() }
        assertEquals(mapOf("email" to "friends", "phone" to "public") to true, loaded to loadDone.value)
        // A value outside the allowed list on the server makes the load fail: loadDone stays false
        // after being reset, and the error shows the app.error text.
        server.accounts.owner.privacy["phone"] = "close"
        loadDone.value = false
        with(PrivacyUpdateCoroutine(keys, allowed, loaded, loadDone, error, busy)) { run() }
        assertEquals(listOf(false, Strings.text("app.error")), listOf(loadDone.value, error.value))
    }

    @Test
    fun changesThePasswordWithTheKeyBackupResealed() = runBlocking {
        val keys = ServiceLocator.get().keyManager()
        assertEquals(ServiceResult("ok"), keys.uploadPublicKey(USER, PASSWORD))
        val message = state<String?>(null)
        val sent = state(false)
        AccountUpdateTask(message, state(PASSWORD), state("brand new pass"), state("brand new pass"), nav).changePassword(sent)
        assertTrue(sent.value)
        val step = state(2)
        AccountFlow().confirmChange(state(server.accounts.changeCode("me")), step, message)
        assertEquals(3, step.value)
        // After the change only the new password opens the backup, so the change resealed it.
        assertEquals(ServiceResult("wrongPassword"), keys.restoreWithPassword(USER, PASSWORD, PIN))
        assertEquals(ServiceResult("ok"), keys.restoreWithPassword(USER, "brand new pass", PIN))
        AccountUpdateTask(message, state(PASSWORD), state("other new pass"), state("other new pass"), nav).changePassword(sent)
        assertEquals("Wrong password.", message.value)
    }

    @Test
    fun findsAMatchOrWaitsAndCancelsTheSearch() = runBlocking {
        var dismissed = 0
        // With nobody else searching, findMatch leaves the owner waiting in the search queue and
        // records no route.
        AccountFlow().findMatch(nav, state(null)) { dismissed++ }
        assertEquals(listOf(server.accounts.owner), server.accounts.searching)
        var reset = false
        // With 1 and a MatchSearchState, CancelSearchTask cancels the search; with 0 and a
        // LocaleOption it applies a locale.
        CancelSearchTask(1, object : MatchSearchState { override fun reset() { reset = true } }).run()
        assertTrue(reset && server.accounts.searching.isEmpty())
        server.accounts.add("other", "other@example.org", "other pass")
        server.accounts.search("other")
        AccountFlow().findMatch(nav, state(null)) { dismissed++ }
        assertEquals(listOf("match/1"), nav.steps)
        assertEquals(2, dismissed)
    }

    @Test
    fun appliesALocale() = runBlocking {
        val before = Locale.getDefault()
        try {
            CancelSearchTask(0, object : LocaleOption { override val code = "nl-NL" }).run()
            assertEquals("nl-NL", ServiceLocator.get().store.get("locale"))
            assertEquals(Locale.forLanguageTag("nl-NL"), Locale.getDefault())
        } finally {
            // Locale.setDefault changes the whole JVM, so the old default is restored even when an
            // assertion fails.
            Locale.setDefault(before)
        }
    }

    @Test
    fun picksAPhotoAsAScaledJpegPart() = runBlocking {
        val app = WhyApp.instance
        val picked = File(app.cacheDir, "picked.png")
        picked.outputStream().use { Bitmap.createBitmap(3200, 1000, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val part = AccountFlow().pickPhoto(app, Uri.fromFile(picked))
        assertEquals(FilePart("file", part.file, "image/jpeg", "photo.jpg"), part)
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(part.file.path, bounds)
        // The 3200 × 1000 source comes back at 1600 × 500, with the aspect ratio kept, and is
        // re-encoded as JPEG whatever the input format.
        assertEquals(1600 to 500, bounds.outWidth to bounds.outHeight)
        // 0xFF 0xD8 is the JPEG start-of-image marker; the mask turns the signed bytes into values
        // from 0 to 255.
        assertEquals(listOf(0xFF, 0xD8), part.file.readBytes().take(2).map { it.toInt() and 0xFF })
    }

    @Test
    fun pinActionsRunOnTheKeyManager() = runBlocking {
        val action = Cell("setup")
        val error = Cell<String?>(null)
        var unlocked = 0
        // submit passes the pin twice, once before and once after oldPin, and fresh cells for
        // everything except action and error, which carry over between calls.
        suspend fun submit(pin: String, oldPin: String = "") = pinActionCoroutine(USER, { unlocked++ }, Cell(false), error,
            action, Cell(pin), Cell(oldPin), Cell(pin), Cell<Any?>(1), Cell(false))
        submit(PASSWORD)
        action.setValue("migrate")
        submit(PIN, oldPin = "not it")
        // In migrate mode the old value is checked as the account password.
        assertEquals("Wrong password.", error.getValue())
        submit(PIN, oldPin = PASSWORD)
        // Together, the setup and the migration with the right password bring unlocked to 2.
        assertEquals(2, unlocked)
        ServiceLocator.get().store.put("device.id", "new device")
        action.setValue("pin")
        submit("0000")
        assertEquals("Wrong PIN. Try again in 1 s.", error.getValue())
        submit(PIN)
        assertEquals(3, unlocked)
    }

    private companion object {
        const val USER = 7L
        const val PASSWORD = "correct horse"
        const val PIN = "1357"
    }
}
