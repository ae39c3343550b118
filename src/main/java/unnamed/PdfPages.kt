/*
 * Builds a suspend block that produces a page preview: it takes the mutex, opens one page, renders
 * it into a new white bitmap and returns it.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.pdf.PdfRenderer
import androidx.compose.runtime.ProduceStateScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/** The state that a PDF page preview produces: the rendered page, or null before it is rendered. */
typealias PageStateScope = ProduceStateScope<Bitmap?>

/**
 * Renders page pageIndex of the PDF at width pixels, its height in the page's proportion, on white.
 * The renderer opens one page at a time, so the mutex keeps renders apart.
 */
fun renderPageBlock(mutex: Mutex, renderer: PdfRenderer, pageIndex: Int, width: Int): suspend CoroutineScope.() -> Bitmap? = {
    mutex.withLock {
        // use closes the page even when rendering throws, which leaves the renderer free to open
        // the next page.
        renderer.openPage(pageIndex).use { page ->
            val bitmap = Bitmap.createBitmap(width, maxOf(1, width * page.height / page.width), Bitmap.Config.ARGB_8888)
            // Filling with white first gives pages without their own background white pixels
            // instead of transparent ones.
            bitmap.eraseColor(android.graphics.Color.WHITE)
            page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
            bitmap
        }
    }
}
