/*
 * Decodes a source into a Coil image with the platform ImageDecoder. Each decode holds a semaphore
 * permit, which caps how many run at once.
 */
package unnamed

import android.graphics.ImageDecoder
import coil3.asImage
import coil3.decode.DecodeResult
import coil3.decode.Decoder
import coil3.request.Options
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit

class ImageDecoderFetcher(
    private val source: ImageDecoder.Source,
    private val sourceCloser: AutoCloseable,
    private val cacheKey: Options,
    private val dispatcher: Semaphore,
) : Decoder {
    override suspend fun decode(): DecodeResult? = dispatcher.withPermit {
        // use closes sourceCloser even if decoding throws.
        sourceCloser.use {
            var isSampled = false
            // The software allocator places the bitmap's pixels in ordinary memory rather than
            // hardware-only storage.
            val bitmap = ImageDecoder.decodeBitmap(source) { decoder, _, _ ->
                decoder.allocator = ImageDecoder.ALLOCATOR_SOFTWARE
            }
            DecodeResult(
                image = bitmap.asImage(),
                isSampled = isSampled,
            )
        }
    }
}
