/*
 * Runs a view-bound session in a CoroutineScope that reuses the parent's context, so cancelling
 * the parent cancels work started here. startSession passes runExclusive an opener that calls
 * request.open with the view, the shared job reference, and a closer that releases the binder.
 */
package unnamed

import android.view.View
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

internal class ViewJobScope(
    private val view: View,
    private val binder: NodeBinding,
    private val parentScope: CoroutineScope
) : CoroutineScope {
    override val coroutineContext: kotlin.coroutines.CoroutineContext
        get() = parentScope.coroutineContext

    /**
     * Starts empty and is passed to runExclusive on every startSession call, so all sessions of
     * this instance share it.
     */
    private val job = AtomicReference<Any?>(null)

    // Runs until cancelled; a newer session replaces the one held in job
    suspend fun startSession(request: SessionRequest): Nothing {
        val openSession = { request.open(view) }
        val closeSession: suspend () -> Unit = { binder.release() }
        coroutineScope<Nothing> {
            runExclusive(openSession, job, closeSession)
        }
    }
}
