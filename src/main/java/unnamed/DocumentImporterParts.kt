/*
 * Declares what DocumentImporter's bodies 0 and 1 use: an atomic slot for swapping jobs, a
 * blocking call, a Job lookup and completion hook, and a shared Unsafe. Constructing
 * JobCancelAction or BlockingWaiter, or calling Jobs.invokeOnCompletion, throws.
 */
package unnamed

import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.job
import sun.misc.Unsafe

// Placeholders for the types of DocumentImporter's bodies 0 and 1: a job swap whose launched body
// is not in these sources, and kotlinx.coroutines' interruptible blocking call, whose internals
// are not public. They let the file compile; running those bodies throws.

/** The slot that body 0 swaps a job into. */
class JobHolder {
    /**
     * An AtomicReference lets a swap replace the held job with getAndSet or compareAndSet, without
     * a lock.
     */
    @JvmField
    val ref = AtomicReference<Any?>()
}

interface Job2

interface JobHandle

/** Placeholder: the body launched to cancel the previous job is not in these sources. */
class JobCancelAction(previous: Job2?, holder: JobHolder, completion: Continuation2?, kind: Byte) {
    init {
        throw UnsupportedOperationException("The job swap's body is not in these sources")
    }
}

/** The blocking call that body 1 runs. */
fun interface BlockingAction {
    fun call(): Any?
}

/** Placeholder for kotlinx.coroutines' interrupting thread state. */
class BlockingWaiter {
    @JvmField
    var handle: Any? = null

    init {
        throw UnsupportedOperationException("kotlinx.coroutines' interruptible state is not in these sources")
    }

    fun release() {}

    companion object {
        @JvmField
        val stateOffset = 0L

        /**
         * The result type Nothing tells Kotlin callers that this never returns; reportState(3)
         * throws "Illegal state 3".
         */
        @JvmStatic
        fun reportState(state: Int): Nothing = throw IllegalStateException("Illegal state $state")
    }
}

object Jobs {
    /**
     * context.job throws IllegalStateException when the context holds no Job.
     */
    @JvmStatic
    fun getJob(context: CoroutineContext): Job = context.job

    @JvmStatic
    fun invokeOnCompletion(job: Job, onCancelling: Boolean, waiter: BlockingWaiter): Any? =
        throw UnsupportedOperationException("kotlinx.coroutines' interruptible state is not in these sources")
}

object UnsafeHolder {
    /**
     * Reads Unsafe's private theUnsafe field by reflection, once, when UnsafeHolder is first used.
     */
    @JvmField
    val unsafe: Unsafe = Unsafe::class.java.getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null) as Unsafe
}
