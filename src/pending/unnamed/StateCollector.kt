package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

// Mode 0 runs the owner's transform for one value; mode 1 collects the upstream flow within the given scope.
class StateCollector(
    private val owner: LatestTransformFlow,
    private val collector: FlowCollector<Any?>,
    private val mode: Int,
    private val arg: Any?
) {
    /**
     * Any mode other than 0 collects the flow, and each call uses its own new ValueRef.
     */
    suspend fun collect(scope: CoroutineScope) {
        if (mode == 0) owner.transform(collector, arg)
        else owner.flow.collect(LatestValueCollector(ValueRef(), scope, owner, collector))
    }
}
