/*
 * Drives scrolling and flinging of a ScrollableState along one orientation. Two-axis values are
 * packed into a Long, with the horizontal float's bits in the high 32 bits and the vertical
 * float's bits in the low 32 bits. fling runs an AnimateOffsetTask through run while isFlinging is
 * set, and scroll hands the orientation component either to flingBehavior or straight to a
 * ScrollBody. consumeVelocity shares a delta between the nested scroll parent's pre and post
 * passes and the controller's own drag. reverseDirection flips values through negate and
 * applyDirection.
 */
package unnamed

class ScrollFlingController(
    var scrollable: ScrollableState,
    var flingBehavior: FlingBehavior?,
    var animationSpec: AnimationSpec,
    var orientation: Orientation,
    var reverseDirection: Boolean,
    var parent: NestedScrollParent,
    val scrollView: ScrollView,
    val density: Density
) {
    var isFlinging: Boolean = false
    var dragScope: DragScope = SuspendedActionContinuation.DEFAULT
    val helper = FlingHelper(this)
    val animation = ScrollAnimation(this, 29)
    var state: Byte = 1

    suspend fun fling(velocity: Long): LongResult {
        val holder = LongHolder()
        holder.value = velocity
        isFlinging = true
        try {
            run(ScrollPriority.Default, AnimateOffsetTask(this, holder, velocity, null))
        } finally {
            isFlinging = false
        }
        // The result is read from holder after run, so any value the task stores in holder
        // replaces the input velocity.
        return LongResult(holder.value)
    }

    fun canFling(): Boolean {
        // This returns false only when the scrollable cannot move in either direction and no fling
        // behavior is active.
        if (!scrollable.canScrollForward() && !scrollable.canScrollBackward()) {
            val behavior = flingBehavior
            if (behavior == null || !behavior.isActive()) {
                return false
            }
        }
        return true
    }

    suspend fun scroll(velocity: Long, skipWhenDisabled: Boolean) {
        if (skipWhenDisabled && animationSpec is NoOpAnimation) {
            return
        }
        // Keep only the component along the scroll orientation
        val amount = LongResult.copy(velocity, 0.0f, 0.0f, if (orientation == Orientation.Horizontal) 1 else 2)
        val body = ScrollBody(this, null)
        val behavior = flingBehavior
        if (behavior != null && canFling()) {
            behavior.run(amount, body)
        } else {
            body.invoke(amount)
        }
    }

    fun consumeVelocity(dragScope: DragScope, velocity: Long, orientationIndex: Int): Long {
        // The nested parent gets the first share, and what it consumes is subtracted before the
        // controller drags.
        val parentBefore = parent.parentNode
        val node = parentBefore?.nextNode()
        val consumedBefore = if (node != null) node.pre(orientationIndex, velocity) else 0L
        val adjusted = KotlinMath.subtract(velocity, consumedBefore)
        // The remaining delta is cut to its orientation component, flipped when reversed, and
        // dragged as a float. The drag result is then packed and flipped back.
        val flung = negate(fromLongVelocity(dragScope.drag(toFloatVelocity(negate(if (orientation == Orientation.Horizontal) KotlinMath.sign(adjusted, 0.0f, 1) else KotlinMath.sign(adjusted, 0.0f, 2))))))
        val owner = scrollView
        if (owner.isAttached) {
            val observer = requireView(owner).viewTreeObserver
            try {
                // The reflective method is looked up once and then cached in HostContext for later
                // calls.
                var method = HostContext.dispatchOnScrollChangedMethod
                if (method == null) {
                    method = observer.javaClass.getDeclaredMethod("dispatchOnScrollChanged", *arrayOfNulls(0))
                    method.isAccessible = true
                    HostContext.dispatchOnScrollChangedMethod = method
                }
                method.invoke(observer, *arrayOfNulls(0))
            } catch (e1: Exception) {
                // Notifying scroll listeners is best effort
            }
        }
        val adjusted2 = KotlinMath.subtract(adjusted, flung)
        val parentNode = parent.parentNode
        val consumedAfter = parentNode?.nextNode()?.post(flung, orientationIndex, adjusted2) ?: 0L
        // The total is the parent's pre share, plus the controller's own drag, plus what the
        // parent's post pass takes of the leftover.
        return KotlinMath.add(KotlinMath.add(consumedBefore, flung), consumedAfter)
    }

    fun toFloatVelocity(value: Long): Float {
        return if (orientation == Orientation.Horizontal) {
            java.lang.Float.intBitsToFloat((value shr 32).toInt())
        } else {
            java.lang.Float.intBitsToFloat((value and 0xffffffffL).toInt())
        }
    }

    fun applyDirection(value: Float): Float {
        return if (reverseDirection) value * -1.0f else value
    }

    fun negate(value: Long): Long {
        if (reverseDirection) {
            return KotlinMath.multiply(-1.0f, value)
        }
        return value
    }

    suspend fun run(priority: ScrollPriority, block: ComposableLambda) {
        scrollable.scroll(priority, ScrollMutation(this, block, null, 19))
    }

    fun fromLongVelocity(value: Float): Long {
        // Because -0.0f == 0.0f, negative zero also maps to 0L instead of keeping its sign bit.
        if (value == 0.0f) {
            return 0L
        }
        if (orientation == Orientation.Horizontal) {
            // For example, 1.0f has the bits 0x3F800000, which packs horizontally as
            // 0x3F80000000000000.
            return java.lang.Float.floatToRawIntBits(value).toLong() shl 32
        }
        return java.lang.Float.floatToRawIntBits(value).toLong() and 0xffffffffL
    }

    fun axisVelocity(value: Long): Float {
        val i = (0xffffffffL and value).toInt()
        val abs = Math.abs(java.lang.Float.intBitsToFloat(i))
        val i1 = (value shr 32).toInt()
        val ratio = Math.atan2(abs.toDouble(), Math.abs(java.lang.Float.intBitsToFloat(i1)).toDouble()).toFloat().toDouble()
        val currentOrientation = this.orientation
        // atan2(|y|, |x|) at or above pi/4 means the vertical part dominates. For example, x=3 and
        // y=4 give about 0.927, so a vertical controller gets 4 and a horizontal one gets 0. When
        // |x| equals |y|, the vertical part wins.
        if (ratio >= 0.7853981633974483) {
            if (currentOrientation == Orientation.Vertical) {
                return java.lang.Float.intBitsToFloat(i)
            }
            return 0.0f
        } else {
            if (currentOrientation == Orientation.Horizontal) {
                return java.lang.Float.intBitsToFloat(i1)
            }
            return 0.0f
        }
    }
}
