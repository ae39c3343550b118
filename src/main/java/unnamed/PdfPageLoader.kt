package unnamed

import android.graphics.pdf.PdfRenderer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext

// Renders the page on the IO dispatcher and publishes the result to the produced state.
fun loadPdfPage(
    mutex: Mutex,
    renderer: PdfRenderer,
    pageIndex: Int,
    width: Int
): suspend PageStateScope.() -> Unit = {
    value = withContext(Dispatchers.IO, renderPageBlock(mutex, renderer, pageIndex, width))
}
