/*
 * Carries a fling by running a decay animation from the start velocity and scrolling the scope by
 * each frame's movement. It returns the velocity left when the decay ends or is stopped.
 */
package unnamed

import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.animateDecay
import androidx.compose.foundation.gestures.DefaultFlingBehavior
import androidx.compose.foundation.gestures.ScrollScope
import java.util.concurrent.CancellationException
import kotlin.math.abs

private suspend fun animateFloat(initialVelocity: Float, flingBehavior: DefaultFlingBehavior, scrollScope: ScrollScope): Float {
    // Runs a decay animation from the given velocity and returns the velocity that is left over
    if (abs(initialVelocity) > 1f) {
        var velocityLeft = initialVelocity
        var lastValue = 0f
        val anim = AnimationState(initialValue = 0f, initialVelocity = initialVelocity)
        try {
            anim.animateDecay(
                flingBehavior.flingDecay,
                false,
            ) {
                // The scroll takes the change since the last frame, not the total offset; values
                // 10 then 25 scroll by 10 then 15.
                val delta = value - lastValue
                val consumed = scrollScope.scrollBy(delta)
                lastValue = value
                velocityLeft = velocity
                // When the scroll takes more than half a pixel less than asked, the animation
                // stops.
                if (abs(delta - consumed) > 0.5f) cancelAnimation()
            }
        } catch (e: CancellationException) {
            velocityLeft = anim.velocity
        }
        return velocityLeft
    }
    // Speeds of 1 or less skip the animation and come back unchanged.
    return initialVelocity
}
