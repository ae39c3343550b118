/*
 * Lets Java start a Function2 body as a coroutine: launch runs it in scope, passing the
 * coroutine's own scope and a null continuation, and a null context keeps the scope's context.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

object CoroutineLaunch {
    /** Starts the Java suspend body block in scope, on context when one is given. */
    @JvmStatic
    fun launch(scope: CoroutineScope, context: CoroutineContext?, block: Function2, flags: Int): Job =
        scope.launch(context ?: EmptyCoroutineContext) { block.invoke(this, null) }
}
