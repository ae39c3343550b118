package unnamed

import kotlinx.coroutines.coroutineScope

// Runs block with a Request built from this holder and the scope's context.
suspend fun StateHolder.validateToken(block: suspend (Request) -> Unit) {
    // Returns only after block and any coroutines started in this scope finish.
    coroutineScope {
        val request = Request(this@validateToken, coroutineContext)
        block(request)
    }
}
