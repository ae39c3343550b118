/*
 * Bundles a scope, store, service, dispatcher and fallback into a SessionScope block that passes
 * all of them, with its receiver, to StatusLogger.run.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

internal class SessionCoroutine(
    private val scope: CoroutineScope,
    private val store: SessionStore,
    private val service: suspend () -> Unit,
    private val dispatcher: SessionDispatcher,
    private val fallback: suspend () -> Unit
) {
    val block: suspend SessionScope.() -> Unit = {
        StatusLogger.run(this, scope, store, service, dispatcher, fallback)
    }
}
