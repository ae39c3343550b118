/*
 * Performs one of three suspend jobs chosen by kind: seeking a navigation transition to scale
 * against the entry under the top one, animating a float Animatable to scale with a given spec, or
 * running a per-frame loop until cancelled. source and holder are cast per kind.
 */
package unnamed

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

class ScaleUpdateCoroutine(
    private var kind: Int,
    private var scale: Float = 0f,
    private val source: Any?,
    private var holder: Any?
) {

    @Suppress("UNCHECKED_CAST")
    suspend fun CoroutineScope.run() {
        when (kind) {
            0 -> {
                val state = source as MutableState<List<ScreenEntry>>
                // With zero or one entry there is no previous screen, so nothing happens.
                if (state.value.size > 1) {
                    // The entry below the top one
                    val previous = state.value[state.value.size - 2]
                    (holder as NavigationTransition).seekTo(scale, previous)
                }
            }

            1 -> {
                val animatable = (holder as AnimatableHolder).animatable as Animatable<Float, AnimationVector1D>
                // animateTo suspends until the target is reached or the coroutine is cancelled.
                animatable.animateTo(scale, source as AnimationSpec<Float>)
            }

            else -> {
                // Read once and handed to every frame's WorkQueue.
                val durationScale = ModifierFactory.durationScale(coroutineContext)
                // The loop ends only when cancellation makes isActive false.
                while (isActive) {
                    CoroutineSource.clockOf(kotlin.coroutines.coroutineContext)
                        .onFrame(WorkQueue(source as FrameAnimationState, durationScale, 2))
                }
            }
        }
    }
}
