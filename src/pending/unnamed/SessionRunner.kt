/*
 * Builds scope-bound suspend blocks that forward a source's updates to a handler.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

fun collectUpdates(source: UpdateSource, handler: UpdateHandler): suspend CoroutineScope.() -> Unit = {
    collectWith(source, updateAction(this, handler))
}

/**
 * Any source that is not an UpdateChannel throws ClassCastException here.
 */
fun consumeChannelUpdates(source: UpdateSource, handler: UpdateHandler): suspend CoroutineScope.() -> Unit = {
    (source as UpdateChannel).consumeWith(channelAction(this, handler))
}
