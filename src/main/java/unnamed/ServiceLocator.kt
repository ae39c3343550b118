/*
 * Builds the app's services once, in dependency order: the store backed by preferences, the HTTP
 * client on the store, then the API, match, call-signal and key services on the client. Static
 * accessors reach the container that the Application instance holds.
 */
package unnamed

import android.app.Application
import android.content.Context
import com.whyoke.WhyApp

/** The app's one service container, created by WhyApp at start. */
class ServiceLocator(context: Context) {
    /**
     * MODE_PRIVATE makes the preferences file readable only by this app.
     */
    val store = KeyValueStore(context.getSharedPreferences("whyoke", Context.MODE_PRIVATE))
    val httpClient = HttpClient(store)
    val api = ApiClient(httpClient)
    @JvmField val strings = Strings()
    private val matchRepository = MatchRepository(httpClient)

    /** What the server holds for this device's calls, fetched while a user is signed in. */
    val callSignals = CallSignalReceiver(httpClient)
    private val keyManager = ApiService(httpClient, store)

    /** The end-to-end key manager. */
    fun keyManager(): ApiService = keyManager

    /** The match's heartbeat and status. */
    fun matchRepository(): MatchRepository = matchRepository

    companion object {
        /**
         * Every call goes through the Application instance, so get returns the same container each
         * time.
         */
        @JvmStatic
        fun get(): ServiceLocator = WhyApp.instance.container

        @JvmStatic
        fun getApplication(): Application = WhyApp.instance
    }
}
