package unnamed

import kotlin.coroutines.CoroutineContext

/**
 * Runs a Java suspend body (a SuspendLambda that is a Function2) on context, with the scope as
 * its receiver. The Java bodies here finish without suspending, so no continuation is handed in.
 */
suspend fun withContext(context: CoroutineContext, block: Function2): Any? =
    kotlinx.coroutines.withContext(context) { block.invoke(this, null) }
