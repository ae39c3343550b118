/*
 * Uploads an image as a profile photo, then refetches the user to refresh the shown origin URL and
 * online flag, and reloads the current user. The image is copied to a file on the IO dispatcher
 * and deleted after the call, whatever its outcome.
 */
package unnamed

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun updateAvatar(context: Context, uri: Uri, user: UserLookup, kind: MutableState<String>,
    originUrl: MutableState<String?>,
    online: MutableState<Boolean?>, error: MutableState<String?>) {
    // Avatars get a bound of 1024, every other kind 2048.
    val maxSide = if (kind.value == "avatar") 1024 else 2048
    val file = withContext(Dispatchers.IO) { context.copyToFile(uri, maxSide) }
    try {
        val result = ServiceLocator.get().api.call(
            "updateProfilePhoto",
            params = mapOf("kind" to kind.value, "back" to "settings"),
            files = listOf(FilePart("photo", file, "image/jpeg", "photo.jpg"))
        )
        if (result.ok) {
            // Encodes the id so it stays one path segment.
            val profile = ServiceLocator.get().httpClient.getJson("/api/v1/users/" + Uri.encode(user.account.id))
            UserLookup.parse(profile.getJSONObject("user")).let {
                originUrl.value = it.account.originUrl
                online.value = it.isOnline
            }
            SessionManager.loadCurrentUser()
        } else {
            error.value = result.message
        }
    } finally {
        file.delete()
    }
}
