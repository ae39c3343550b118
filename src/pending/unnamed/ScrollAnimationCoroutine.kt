package unnamed

import androidx.compose.foundation.MutatePriority
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.job

/**
 * Runs the scroll animation of [node]. The pending requests are resumed when it
 * completes and released in every case, with the cancellation cause if it was cancelled.
 */
suspend fun CoroutineScope.scrollAnimationCoroutine(
    node: ScrollIntoViewNode,
    animationState: ScrollAnimationState,
    spec: ScrollSpec,
    size: Long,
) {
    val requests = node.requests
    var cancellation: CancellationException? = null
    // This coroutine's own job is handed to animate.
    val animationJob = coroutineContext.job
    try {
        node.animationRunning = true
        node.scroller.scroll(MutatePriority.Default) {
            animationState.animate(node, spec, size, animationJob)
        }
        requests.resumeAll()
    } catch (e: CancellationException) {
        // The cause is kept for cancelAll in finally, and rethrown so cancellation still
        // propagates.
        cancellation = e
        throw e
    } finally {
        node.animationRunning = false
        // On success this runs after resumeAll, with a null cause; other exceptions also pass
        // null.
        requests.cancelAll(cancellation)
        node.trackingChild = false
    }
}
