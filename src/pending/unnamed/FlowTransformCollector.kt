/*
 * Emits each value to the collector after passing it through the suspending transform.
 */
package unnamed

public class FlowTransformCollector(private val transform: suspend (Any?) -> Any?) {
    public suspend fun <T> collect(state: ValueCollector, value: T) {
        state.emit(this.transform(value))
    }
}
