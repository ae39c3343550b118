/*
 * Runs account actions against the server: each method but pickPhoto calls the locator's API by
 * action name, then on success navigates or updates caller-owned Compose state, and on failure
 * copies the result message into the shared error state. pickPhoto instead builds a JPEG upload
 * part on the IO dispatcher.
 */
package unnamed

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

class AccountFlow {
    suspend fun requestPasswordReset(
        nav: NavigationController,
        email: MutableState<String>,
        error: MutableState<String?>,
    ) {
        val result = ServiceLocator.get().api.call(
            "requestPasswordReset",
            mapOf("identifier" to email.value.trim()),
        )
        if (result.ok) {
            // Prefers the server's "to" parameter over the trimmed email; Uri.encode keeps
            // characters like "/" in it from breaking the route.
            val to = result.params["to"] ?: email.value.trim()
            nav.navigate("reset/${Uri.encode(to)}")
        } else {
            error.value = result.message
        }
    }

    // Scales the picked image down off the main thread and wraps it as an upload part.
    suspend fun pickPhoto(context: Context, uri: Uri): FilePart {
        val file: File = withContext(Dispatchers.IO) {
            val loaded = Images.loadFromUri(context, uri, maxDimPx = 1600)
            Images.resizeJpegToCacheFile(context, loaded, baseName = "photo", maxDimPx = 1600, startQuality = 90)
        }
        return FilePart(
            field = "file",
            file = file,
            mime = "image/jpeg",
            fileName = "photo.jpg",
        )
    }

    suspend fun findMatch(
        nav: NavigationController,
        error: MutableState<String?>,
        dismissable: Dismissable,
    ) {
        val result = ServiceLocator.get().api.call("findMatch")
        if (!result.ok) {
            error.value = result.message
        } else {
            // A redirect such as "/match/42" navigates to "match/42"; no redirect or a non-numeric
            // id means no navigation.
            result.redirect?.substringAfter("/match/")?.toLongOrNull()?.let {
                nav.navigate("match/$it")
            }
        }
        // Runs after either outcome, once the call returns without throwing.
        dismissable.dismiss()
    }

    suspend fun confirmChange(
        code: MutableState<String>,
        step: MutableState<Int>,
        error: MutableState<String?>,
    ) {
        val result = ServiceLocator.get().api.call(
            "confirmChange",
            mapOf("kind" to "password", "code" to code.value),
        )
        if (result.ok) {
            // Success moves to step 3 and clears any earlier error.
            step.value = 3
            error.value = null
        } else {
            error.value = result.message
        }
    }
}
