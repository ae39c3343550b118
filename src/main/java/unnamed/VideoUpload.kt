package unnamed

import android.content.Context
import android.net.Uri
import java.io.File
import kotlinx.coroutines.Dispatchers

/**
 * A video copied for upload: the copy, its poster frame (or null), its duration in seconds, its
 * size in bytes and its shorter side in pixels (0 when unknown), the hint for a re-encode.
 */
data class VideoUpload(val file: File, val poster: File?, val dur: Double, val size: Long, val transcodeHint: Int)

/** Copies the picked video into the cache with its poster frame and metadata; null when it can't be opened. */
suspend fun uploadSourceWorker(context: Context, uri: Uri): VideoUpload? =
    withContext(Dispatchers.IO, UploadSourceWorker(context, uri, null, 2)) as VideoUpload?

/** A smaller MP4 of file, or null. No video encoder is in these sources, so there is never one. */
@Suppress("UNUSED_PARAMETER")
fun transcodeVideo(context: Context, hint: Int, file: File): File? = null
