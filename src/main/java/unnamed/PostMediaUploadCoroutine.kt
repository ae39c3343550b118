/*
 * Uploads an optional photo or video and then calls createPost, going back a screen on success or
 * setting postError on failure. Videos are prepared off the main thread, checked for size and
 * duration, and possibly re-encoded. They are then checked again against a smaller upload limit.
 * Every local file made along the way is tracked so it can be removed.
 */
package unnamed

import android.content.Context
import android.net.Uri
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Uploads the selected photo or video and creates the post. Temporary files are
 * always deleted afterwards.
 */
suspend fun postMediaUpload(
    wallId: String,
    navigator: NavigationController,
    mediaUrl: StateSource<Uri?>,
    appContext: Context,
    mediaVideo: StateSource<Boolean>,
    postError: StateSource<String?>,
    content: StateSource<String>,
    audience: StateSource<String>
) {
    // These are the multipart attachments; if no media is selected the list stays empty and
    // createPost carries only text fields.
    val parts = ArrayList<FilePart>()
    // Files are added as soon as they exist, so each early return below still deletes them.
    val files = ArrayList<File>()
    try {
        mediaUrl.value?.let { src ->
            if (mediaVideo.value) {
                // Prepare the video: local file, optional poster frame, size and duration.
                val prepared = withContext(Dispatchers.IO) { uploadSourceWorker(appContext, src) }
                    ?: run { postError.value = Strings.text("err.videoType"); return }
                files.add(prepared.file)
                prepared.poster?.let { files.add(it) }
                // 125 MiB is 131,072,000 bytes, checked on the prepared file before any
                // re-encoding.
                if (prepared.size > 125L * 1024 * 1024) {
                    postError.value = Strings.text("err.videoSize"); return
                }
                // A dur of 90.4 passes; 91 is rejected.
                if (prepared.dur > 90.5) {
                    postError.value = Strings.text("err.videoLong"); return
                }
                val preparedMime = appContext.contentResolver.getType(src) ?: "application/octet-stream"
                var upload = prepared.file
                var uploadMime = preparedMime
                // Re-encode videos over 30 MiB; the result is used only when it came out smaller.
                if (prepared.size > 30L * 1024 * 1024) {
                    val mp4 = withContext(Dispatchers.Main) {
                        transcodeVideo(appContext, prepared.transcodeHint, prepared.file)
                    }
                    // For example, a 40 MiB source that encodes to 35 MiB uploads the mp4; a 45
                    // MiB result is deleted at once, since it was never tracked.
                    if (mp4 != null && mp4.length() < prepared.size) {
                        files.add(mp4)
                        upload = mp4; uploadMime = "video/mp4"
                    } else mp4?.delete()
                }
                // This limit applies to whichever file is uploaded, so a 100 MiB video that does
                // not shrink below 95 MiB is rejected here.
                if (upload.length() <= 95L * 1024 * 1024) {
                    parts.add(FilePart("image", upload, uploadMime, "video.mp4"))
                    prepared.poster?.let {
                        parts.add(FilePart("poster", it, "image/jpeg", "poster.jpg"))
                    }
                } else {
                    postError.value = Strings.text("err.videoSize"); return
                }
            } else {
                // Photos are always sent as JPEG under the same field name that videos use.
                val copied = withContext(Dispatchers.IO) { appContext.copyToFile(src, 2048) }
                files.add(copied)
                parts.add(FilePart("image", copied, "image/jpeg", "photo.jpg"))
            }
        }

        // Build the createPost body; include pageId only when posting to a Page.
        val body = LinkedHashMap<String, String>()
        body["content"] = content.value.trim()
        body["visibility"] = audience.value
        // A blank wallId leaves pageId out entirely.
        if (wallId.isNotBlank()) body["pageId"] = wallId

        val result = ServiceLocator.get().api.call("createPost", body, parts)
        if (result.ok) navigator.popBackStack()
        else postError.value = result.message
    } finally {
        // Runs after the early returns as well.
        files.forEach { it.delete() }
    }
}
