/*
 * Reads give null for absent keys; writes go through apply, which updates memory at once and saves
 * to disk in the background.
 */
package unnamed

import android.content.SharedPreferences

/** String settings and records, kept in the app's SharedPreferences. */
class KeyValueStore(private val prefs: SharedPreferences) {
    fun get(key: String): String? = prefs.getString(key, null)

    fun put(key: String, value: String) {
        prefs.edit().putString(key, value).apply()
    }
}
