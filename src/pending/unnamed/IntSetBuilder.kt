/*
 * Holds one object in set, whose kind depends on the constructor, while active decides which role
 * is open. With a kind other than 1, set is a SparseBooleanArray that add and addAll fill while
 * active is false. build then sets active and wraps the array in an IntSet, after which add and
 * build no longer pass their !active checks. When active is true, the override methods cast set to
 * ScrollFlingController or Runnable2 and forward to it; when it is false they return zero or do
 * nothing.
 */
package unnamed

import android.util.SparseBooleanArray
import java.util.Collections

class IntSetBuilder : ScrollConnection, RunControl, ScheduledTarget {
    var set: Any? = null
    var active: Boolean = false

    constructor(kind: Byte) {
        when (kind.toInt()) {
            1 -> {
                // Kind 1 starts active with a one-element list holding null, so add and build are
                // closed from the start.
                active = true
                set = Collections.singletonList(null)
            }
            else -> {
                set = SparseBooleanArray()
            }
        }
    }

    constructor(set: ScrollTarget, flags: Int) {
        this.set = set
        active = flags != 0
    }

    constructor()

    override fun adjustTimestamp(size: Long, unused0: Int, flags: Long): Long {
        if (!active) return 0L
        val s = set as ScrollFlingController
        // Only when the state is not busy does the delta from flags get oriented, consumed,
        // oriented back and returned as an offset; otherwise the result is 0.
        if (!(s.state.isBusy())) {
            val p = s.toDelta(flags)
            val q = s.orient(p)
            val r = s.state.consume(q)
            val t = s.orient(r)
            return s.toOffset(t)
        }
        return 0L
    }

    fun add(key: Int) {
        Checks.checkState(!active)
        (set as SparseBooleanArray).append(key, true)
    }

    fun addAll(vararg keys: Int) {
        for (k in keys) add(k)
    }

    fun build(): IntSet {
        Checks.checkState(!active)
        active = true
        return IntSet(set as SparseBooleanArray)
    }

    @Synchronized
    override fun start() {
        if (!active) return
        (set as Runnable2).start()
    }

    @Synchronized
    override fun stop() {
        if (!active) return
        (set as Runnable2).stop()
    }

    override fun reset() {
        if (!active) return
        (set as Runnable2).reset()
    }

    override suspend fun awaitTimeout(t: LongResult, timeout: LongResult): LongResult {
        if (!active) return LongResult(0L)
        val s = set as ScrollFlingController
        if (s.isFlinging) {
            // While a fling is running, the whole timeout is returned unused.
            return timeout - LongResult(0L)
        }
        val r = s.fling(timeout)
        return timeout - r
    }

    @Synchronized
    override fun scheduleAt(t: Runnable3, flags: Long) {
        if (!active) return
        (set as Runnable2).scheduleAt(t, flags)
    }

    override fun remove(t: Runnable3) {
        if (!active) return
        (set as Runnable2).remove(t)
    }

}
