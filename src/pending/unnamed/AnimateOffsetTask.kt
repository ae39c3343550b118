/*
 * Flings a scroll container with the axis component of a packed velocity and writes the result
 * back into the holder. reverseIfNeeded is applied before the fling and again to its result, so
 * the stored value keeps the input's sign convention. The holder's starting value is read before
 * the fling and supplies the rest of the packed value.
 */
package unnamed

public class AnimateOffsetTask(private val container: ScrollLogic, private val holder: LongBox, private val dimension: Long) {
    public suspend fun run(input: ScrollingScope) {
        val scope = ContainerScrollScope(this.container, input)
        val fling = this.container.flingBehavior
        val start = this.holder.value
        val velocity = this.container.reverseIfNeeded(if (this.container.orientation === ScrollOrientation.Horizontal) {
            VelocityMath.xOf(this.dimension)
        } else {
            VelocityMath.yOf(this.dimension)
        })

        val result = fling.performFling(scope, velocity)

        val remaining = this.container.reverseIfNeeded(result as Float)

        val updated: Long

        // Only the component along the scroll axis is replaced.
        if (this.container.orientation === ScrollOrientation.Horizontal) {
            updated = VelocityMath.copy(start, remaining, 0f, 2)
        } else {
            updated = VelocityMath.copy(start, 0f, remaining, 1)
        }
        this.holder.value = updated
    }
}
