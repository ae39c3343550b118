/*
 * Lets hand-written suspend bodies run either for a Continuation2 completion or as the Kotlin
 * continuation of a caller. The constructor chosen decides which, and the other field stays null.
 * context and resumeWith both read caller with !!, so they need an instance built with the caller
 * constructor; on the other kind they throw NullPointerException.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * Base of the suspend bodies written out by hand: create copies the body for one run with its
 * receiver, and invokeSuspend runs it with the value it resumes with (a failure comes as a
 * ResultFailure). A body made for a Kotlin caller is itself a continuation: what it suspends on
 * resumes it, and its result then goes on to the caller.
 */
abstract class SuspendLambda : Continuation2, Continuation<Any?> {
    @JvmField
    val arity: Int

    @JvmField
    val completion: Continuation2?

    /** The Kotlin continuation that receives the result, for a body that a Kotlin caller runs. */
    @JvmField
    val caller: Continuation<Any?>?

    constructor(arity: Int, completion: Continuation2?) {
        this.arity = arity
        this.completion = completion
        this.caller = null
    }

    @Suppress("UNCHECKED_CAST")
    constructor(arity: Int, caller: Continuation<*>?) {
        this.arity = arity
        this.completion = null
        this.caller = caller as Continuation<Any?>?
    }

    /**
     * Both create overloads throw unless a subclass overrides the one for the kind of completion
     * it is built with.
     */
    open fun create(completion: Continuation2?, receiver: Any?): Continuation2 =
        throw UnsupportedOperationException("create(Continuation2, Any?) has not been overridden")

    open fun create(completion: Continuation<*>?, receiver: Any?): Continuation<*> =
        throw UnsupportedOperationException("create(Continuation, Any?) has not been overridden")

    abstract fun invokeSuspend(result: Any?): Any?

    override val context: CoroutineContext
        get() = caller!!.context

    override fun resumeWith(result: Result<Any?>) {
        val outcome = try {
            val value = invokeSuspend(result.fold({ it }, { ResultFailure(it) }))
            // COROUTINE_SUSPENDED means the body has handed itself to something that will call
            // resumeWith again later, so the caller is not resumed yet. Any other value, or an
            // exception from the body, finishes the run.
            if (value === COROUTINE_SUSPENDED) return
            Result.success(value)
        } catch (e: Throwable) {
            Result.failure(e)
        }
        caller!!.resumeWith(outcome)
    }
}
