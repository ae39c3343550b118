/*
 * Drives one float toward zero a frame at a time on the frame clock, passing values to onValue and
 * calling afterFrame after each frame. It stops once the value is below 0.01 in size, or after one
 * frame when the duration scale is 0. A leftover non-zero value gets one more frame. The finally
 * block resets frame time, velocity and the running flag, even on cancellation.
 */
package unnamed

import kotlin.coroutines.coroutineContext
import kotlin.math.abs

class ZeroAnimatable(spec: ScalarAnimationSpec) {
    var isRunning = false
    var value = 0f
    val animationSpec: VectorizedSpec = spec.vectorize(ScalarConverter)
    var lastFrameTime = Long.MIN_VALUE
    var velocity: Vector1D = ZeroVector

    suspend fun animateToZero(onValue: (Float) -> Unit, afterFrame: () -> Unit) {
        // An overlapping call fails, as both would drive this object's one value and velocity.
        check(!isRunning) { "animateToZero called while previous animation is running" }
        val durationScale = coroutineContext[DurationScaleKey]?.scaleFactor ?: 1f
        isRunning = true
        try {
            while (true) {
                if (abs(value) < 0.01f) break
                frameClockOf(coroutineContext).awaitFrame(AnimationStep(this, durationScale, onValue))
                afterFrame()
                if (durationScale == 0f) break
            }
            if (abs(value) != 0f) {
                frameClockOf(coroutineContext).awaitFrame(FrameAction(this, onValue, 2))
                afterFrame()
            }
        } finally {
            lastFrameTime = Long.MIN_VALUE
            velocity = ZeroVector
            isRunning = false
        }
    }

    companion object {
        val ZeroVector = Vector1D(0f)
    }
}
