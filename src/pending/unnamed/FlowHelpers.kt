package unnamed

import androidx.compose.foundation.MutatePriority

/** Shared scrolling defaults and helpers. */
object FlowHelpers {
    val emptyCollector = CoroutineUtils()

    /**
     * Arguments are forwarded unchanged and in the same order.
     */
    fun create(timeout: NodeState, updateInterval: NodeOrientation, enableHighAccuracy: Boolean, includeAltitude: Boolean, maximumAge: NodeInteractions): NodeElement {
        return ScrollableNodeElement(timeout, updateInterval, enableHighAccuracy, includeAltitude, maximumAge)
    }

    /** Scrolls by [offset] and returns the part of it that was consumed. */
    suspend fun animateScrollBy(scroller: ScrollFlingController, offset: ScrollOffset): ScrollOffset {
        // The amounts consumed by scrollBy are summed inside the scroll block, then converted back
        // with toOffset.
        var consumed = 0f
        scroller.scroll(MutatePriority.Default) {
            consumed += scroller.scrollBy(offset)
        }
        return scroller.toOffset(consumed)
    }

    val bufferPolicy = ListenerHolder(1)
    val dropPolicy = DropPolicy(1)
}
