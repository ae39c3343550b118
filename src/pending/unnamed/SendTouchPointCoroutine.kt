package unnamed

import kotlinx.coroutines.CoroutineScope

/** 将坐标 (x, y) 打包为偏移量后交给节点的指针目标处理。 */
internal class SendTouchPointCoroutine(private val node: TouchNode, private val x: Float, private val y: Float) {
    suspend fun invoke(scope: CoroutineScope) {
        // x fills the high 32 bits and y the low 32. The mask stops y's sign extension from
        // overwriting x.
        val packed = (java.lang.Float.floatToRawIntBits(x).toLong() shl 32) or
                (java.lang.Float.floatToRawIntBits(y).toLong() and 0xffffffffL)
        sendPoint(node.pointerTarget, packed)
    }
}
