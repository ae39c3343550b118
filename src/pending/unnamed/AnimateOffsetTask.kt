package unnamed

public class AnimateOffsetTask(private val container: ScrollLogic, private val holder: LongBox, private val dimension: Long) {
    public suspend fun run(input: ScrollingScope) {
        val scope = ContainerScrollScope(this.container, input)
        val fling = this.container.flingBehavior
        val start = this.holder.value
        // The pixel velocity is taken from dimension along the scroll axis and reversed to match
        // the fling's direction.
        val velocity = this.container.reverseIfNeeded(if (this.container.orientation === ScrollOrientation.Horizontal) {
            VelocityMath.xOf(this.dimension)
        } else {
            VelocityMath.yOf(this.dimension)
        })

        // Suspends until the fling ends. The returned value must be a Float or the cast below
        // throws.
        val result = fling.performFling(scope, velocity)

        // Reversed back to the container's direction before being stored.
        var fff = this.container.reverseIfNeeded((result as Float))

        var ddd : Long

        // Only the component along the scroll axis is replaced.
        if (this.container.orientation === ScrollOrientation.Horizontal) {
            ddd = VelocityMath.copy(start, fff, 0f, 2)
        } else {
            ddd = VelocityMath.copy(start, 0f, fff, 1)
        }
        this.holder.value = ddd
    }
}
