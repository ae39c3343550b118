/*
 * Moves an anchored state toward a target. A positive offset animates there. A zero offset snaps
 * under the state's mutex, but only when anchors exist and the target or current value differs
 * from the target. A negative offset does nothing.
 */
package unnamed

public class ScrollToTargetTask(private val offset: Float, private val state: AnchoredState, private val target: AnchorValue) {

    public suspend fun run() {
        if (offset > 0) {
            this.state.animateToValue(this.offset, this.target)
        }
        if (offset == 0f) {
            val result = this.state.anchors;
            if (result != null) {
                val value = this.state.targetValue.value;
                if (value != this.target || this.state.currentValue.value != this.target) {
                    val mutex = this.state.mutex;
                    Mutations.perform(mutex, TargetSnapTask(this.state, this.target, result, null, 1.toByte()));
                }
            }
        }
    }
}
