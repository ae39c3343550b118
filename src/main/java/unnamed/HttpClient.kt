/*
 * Runs every request on Dispatchers.IO through request. request builds the URL from the stored
 * base, adds the device headers, writes an optional body, and turns the reply into a JSONObject or
 * JSONArray, or throws a GroupException. get, send, delete and post only choose the method,
 * content type and body writer.
 */
package unnamed

import android.os.Build
import java.io.IOException
import java.io.OutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.util.UUID
import javax.net.ssl.HttpsURLConnection
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

/**
 * JSON over HTTP to the app's server. The base URL is the setting "server.url" in the store. Each
 * request names this device by a random id kept in the store and by its model. A failed request
 * throws GroupException.
 */
class HttpClient(private val store: KeyValueStore) {
    suspend fun get(path: String): Any = request(path, "GET", null, null)

    /** A GET whose answer is a JSON object. */
    suspend fun getJson(path: String): JSONObject = get(path) as JSONObject

    suspend fun send(path: String, json: JSONObject, method: String): Any =
        request(path, method, "application/json") { it.write(json.toString().toByteArray()) }

    suspend fun delete(path: String): Any = request(path, "DELETE", null, null)

    /** A POST whose body write puts out, of the given content type. */
    suspend fun post(path: String, contentType: String, write: (OutputStream) -> Unit): Any =
        request(path, "POST", contentType, write)

    /** A connection to url; HTTPS host names are checked with HostnameMatcher. */
    fun open(url: String): HttpURLConnection {
        val connection = URL(url).openConnection() as HttpURLConnection
        if (connection is HttpsURLConnection) connection.hostnameVerifier = HostnameMatcher.INSTANCE
        // Connecting may take up to 15 s, and each read up to 30 s, before an IOException.
        connection.connectTimeout = 15_000
        connection.readTimeout = 30_000
        return connection
    }

    /**
     * The first call stores a new random id and later calls reuse it, so the device keeps one id
     * for as long as the store keeps it.
     */
    private fun deviceId(): String =
        store.get("device.id") ?: UUID.randomUUID().toString().also { store.put("device.id", it) }

    private suspend fun request(path: String, method: String, contentType: String?, write: ((OutputStream) -> Unit)?): Any = withContext(Dispatchers.IO) {
        // Trailing slashes are trimmed from the base, so a base ending in "/" plus "/api/calls"
        // gives one slash, not two.
        val connection = open((store.get("server.url") ?: DEFAULT_URL).trimEnd('/') + path)
        try {
            connection.requestMethod = method
            connection.setRequestProperty("Accept", "application/json")
            connection.setRequestProperty("X-Device-Id", deviceId())
            connection.setRequestProperty("X-Device-Name", Build.MODEL ?: "")
            val status = try {
                if (write != null) {
                    connection.doOutput = true
                    connection.setRequestProperty("Content-Type", contentType)
                    connection.outputStream.use(write)
                }
                connection.responseCode
            } catch (e: IOException) {
                // A failure while writing the body or connecting becomes a GroupException with
                // status 0.
                throw GroupException(0, null, null)
            }
            // Statuses below 400 are read from the body stream and the rest from the error stream,
            // which may be null; a null stream gives empty text.
            val stream = if (status < 400) connection.inputStream else connection.errorStream
            val text = stream?.bufferedReader()?.use { it.readText() }.orEmpty().trim()
            if (status !in 200..299) {
                val error = runCatching { JSONObject(text) }.getOrNull()
                // A retryAfter in the JSON error body wins; otherwise a numeric Retry-After header
                // is used, and a header in date form yields null.
                val retryAfter = error?.takeIf { it.has("retryAfter") }?.optLong("retryAfter")
                    ?: connection.getHeaderField("Retry-After")?.toLongOrNull()
                throw GroupException(status, error?.optStringOrNull("error"), retryAfter)
            }
            when {
                // An empty 2xx body, such as a 204 reply, gives an empty JSONObject, and a body
                // starting with "[" is parsed as an array.
                text.isEmpty() -> JSONObject()
                text.startsWith("[") -> JSONArray(text)
                else -> JSONObject(text)
            }
        } finally {
            // Disconnecting in finally releases the connection whether the request returned or
            // threw.
            connection.disconnect()
        }
    }

    companion object {
        /** Where the server is until the setting names another address. */
        const val DEFAULT_URL = "http://localhost:8080"
    }
}
