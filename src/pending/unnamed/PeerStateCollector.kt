/*
 * Builds suspend blocks that drive a scroll node's scrollLogic by flinging, scrolling at user
 * priority, or releasing.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

// Flings with the released velocity and hands back the fling's result.
fun flingHandler(node: ScrollGestureNode): suspend (PackedVelocity) -> Any? = { velocity ->
    flingWith(node.scrollLogic, velocity)
}

/**
 * Runs the delta through scrollAction at UserInput priority, so it contends with other mutations
 * by priority.
 */
fun userScrollBlock(node: ScrollGestureNode, delta: Long): suspend CoroutineScope.() -> Unit = {
    node.scrollLogic.scroll(Priority.UserInput, scrollAction(delta))
}

/**
 * Differs from releaseImmediateBlock only by passing true, not false, to release.
 */
fun releaseAnimatedBlock(node: ScrollGestureNode, velocity: Long): suspend CoroutineScope.() -> Unit = {
    node.scrollLogic.release(velocity, true)
}

fun releaseImmediateBlock(node: ScrollGestureNode, velocity: Long): suspend CoroutineScope.() -> Unit = {
    node.scrollLogic.release(velocity, false)
}
