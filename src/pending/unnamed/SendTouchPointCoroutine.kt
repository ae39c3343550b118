package unnamed

import kotlinx.coroutines.CoroutineScope

/** Packs the coordinates (x, y) into an offset and hands it to the node's pointer target. */
internal class SendTouchPointCoroutine(private val node: TouchNode, private val x: Float, private val y: Float) {
    suspend fun invoke(scope: CoroutineScope) {
        // x fills the high 32 bits and y the low 32. The mask stops y's sign extension from
        // overwriting x.
        val packed = (java.lang.Float.floatToRawIntBits(x).toLong() shl 32) or
                (java.lang.Float.floatToRawIntBits(y).toLong() and 0xffffffffL)
        sendPoint(node.pointerTarget, packed)
    }
}
