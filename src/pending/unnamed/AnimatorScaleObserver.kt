package unnamed

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.Settings
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.sync.withLock

// Runs the block while holding the mutex, registered as the current owner for its duration.
suspend fun <R> PriorityMutex.mutate(priority: Priority, block: suspend () -> R): R = coroutineScope {
    // Inside coroutineScope a Job is always present, so the assertion holds.
    val owner = MutationOwner(priority, coroutineContext[Job]!!)
    claim(owner)
    mutex.withLock {
        try {
            block()
        } finally {
            // Clears only when this block is still the owner, so a newer owner's claim survives.
            currentOwner.compareAndSet(owner, null)
        }
    }
}

// Emits the animator duration scale every time the observed setting reports a change.
fun animatorDurationScaleUpdates(
    resolver: ContentResolver,
    uri: Uri,
    observer: DurationScaleObserver,
    changes: Channel<Unit>,
    context: Context
): Flow<Float> = flow {
    // Registered only once collection starts.
    resolver.registerContentObserver(uri, false, observer)
    try {
        // Nothing is emitted until the first change; each signal triggers one read.
        for (change in changes) {
            // Defaults to 1.0 when the setting is absent.
            val scale = Settings.Global.getFloat(context.contentResolver, "animator_duration_scale", 1.0f)
            emit(scale)
        }
    } finally {
        // Runs on cancellation too, so the observer never outlives the collector.
        resolver.unregisterContentObserver(observer)
    }
}
