/*
 * Keeps the signed-in user in Compose state. Loading the user replaces it, bumps a refresh counter
 * and starts call signals; applyLocale saves a language tag and applies it.
 */
package unnamed

import androidx.compose.runtime.mutableStateOf
import java.util.Locale
import org.json.JSONObject

/** The signed-in user, loaded from GET /api/v1/me, and the app's language. */
object SessionManager {
    private val currentUser = mutableStateOf<MatchInfo?>(null)

    @JvmField
    val refreshCounter = androidx.compose.runtime.mutableIntStateOf(0)

    /** A route to open once the app's screens are up, consumed by the first screen that reads it. */
    @JvmField
    val pendingRoute = mutableStateOf<String?>(null)

    /** The user loaded last, or null before the first load. */
    @JvmStatic
    fun getCurrentUser(): MatchInfo? = currentUser.value

    /** Loads the signed-in user from the server and keeps it as the current user. */
    suspend fun loadCurrentUser(): MatchInfo =
        MatchInfo.parse(ServiceLocator.get().httpClient.get("/api/v1/me") as JSONObject).also {
            // The user is written before the counter bump, so observers of refreshCounter read the
            // new user.
            currentUser.value = it
            // The bump tells observers of a reload even when the parsed user equals the old one,
            // which would not change currentUser's state.
            refreshCounter.intValue++
            ServiceLocator.get().callSignals.start()
        }

    /** The current user, loading it first when none is loaded yet. */
    suspend fun awaitCurrentUser(): MatchInfo = getCurrentUser() ?: loadCurrentUser()

    /** Keeps code (a language tag) as the app's language setting and makes it the default locale. */
    fun applyLocale(code: String) {
        ServiceLocator.get().store.put("locale", code)
        // Only the JVM default locale changes here; e.g. pt-BR becomes pt_BR, and an ill-formed
        // tag does not throw.
        Locale.setDefault(Locale.forLanguageTag(code))
    }
}
