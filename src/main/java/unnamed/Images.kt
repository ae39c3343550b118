/*
 * Reads an image from a content Uri in two passes: one for its bounds, to choose a power-of-two
 * sample size, and one for the subsampled bitmap. The bitmap is then downscaled and written as a
 * JPEG temp file in the cache directory; copyToFile chains both steps with quality 90 and the base
 * name photo.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import java.io.File
import java.io.IOException

/** The image at uri scaled so that its longest side is at most maxSide, as a JPEG file in the cache directory. */
fun Context.copyToFile(uri: Uri, maxSide: Int): File =
    Images.resizeJpegToCacheFile(this, Images.loadFromUri(this, uri, maxSide), "photo", maxSide, 90)

/** Picked images, decoded and scaled for upload. */
object Images {
    /** The image at uri, decoded at the smallest power-of-two step that keeps its longest side at least maxDimPx. */
    fun loadFromUri(context: Context, uri: Uri, maxDimPx: Int): Bitmap {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        // The bounds-only pass reads just the dimensions and consumes the stream, so the stream is
        // opened again for the real decode.
        context.contentResolver.openInputStream(uri).use { BitmapFactory.decodeStream(it, null, bounds) }
        var sample = 1
        // Doubles the sample while another halving still keeps the longest side at least maxDimPx;
        // e.g. 4000px with maxDimPx 1000 gives 2, then 4, and stops at 4000/8=500, decoding about
        // 1000px.
        while (maxOf(bounds.outWidth, bounds.outHeight) / (sample * 2) >= maxDimPx) sample *= 2
        val options = BitmapFactory.Options().apply { inSampleSize = sample }
        return context.contentResolver.openInputStream(uri).use { BitmapFactory.decodeStream(it, null, options) }
            ?: throw IOException("Not an image: $uri")
    }

    /** bitmap scaled so that its longest side is at most maxDimPx, as a JPEG file in the cache directory. */
    fun resizeJpegToCacheFile(context: Context, bitmap: Bitmap, baseName: String, maxDimPx: Int, startQuality: Int): File {
        val longest = maxOf(bitmap.width, bitmap.height)
        // Both sides scale by maxDimPx/longest in integer math; e.g. 1200x900 with maxDimPx 1000
        // becomes 1000x750, and an image already small enough is kept as is.
        val scaled = if (longest <= maxDimPx) bitmap
        else Bitmap.createScaledBitmap(bitmap, bitmap.width * maxDimPx / longest, bitmap.height * maxDimPx / longest, true)
        // createTempFile adds a unique part after the base name, so repeated calls never overwrite
        // earlier files.
        val file = File.createTempFile("$baseName-", ".jpg", context.cacheDir)
        file.outputStream().use { scaled.compress(Bitmap.CompressFormat.JPEG, startQuality, it) }
        return file
    }
}
