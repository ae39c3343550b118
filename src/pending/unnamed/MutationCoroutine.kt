package unnamed

import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope

// Runs block exclusively; a mutation that is still running gets its job cancelled.
suspend fun <T> MutationGuard.runScoped(block: suspend () -> T): T = coroutineScope {
    // coroutineScope always supplies a Job, so the assertion holds.
    val currentJob = coroutineContext[Job]!!

    val newJob = MutationState(currentJob)

    while (true) {
        val oldJob = pendingJob.get()
        if (oldJob != null && MutationPriority.Default < MutationPriority.Default) {
            throw CancellationException("Current mutation had a higher priority")
        }

        // Retry if another caller replaced pendingJob between the read and the swap.
        if (!pendingJob.compareAndSet(oldJob, newJob)) continue

        // The older mutation is cancelled only after this one is installed, so a third caller
        // cancels this one instead.
        oldJob?.job?.cancel(
            InterruptedMutationException(
                "Mutation interrupted",
                1.toByte()
            )
        )

        break
    }

    // Locking after the cancel makes this block wait until the interrupted one releases the mutex.
    mutex.lock()
    try {
        try {
            block()
        } finally {
            // Clear only if still ours, so a newer mutation's state is not erased.
            pendingJob.compareAndSet(newJob, null as MutationState?)
        }
    } finally {
        mutex.unlock(null)
    }
}

// Writes the response to the cache and returns a result from the new cache entry,
// or from the response body when no cache entry was made and the body is not empty.
suspend fun NetworkImageFetcher.handleResponse(
    snapshotRef: ValueRef<CacheSnapshot?>,
    cachedResponseRef: ValueRef<HttpResponseData?>,
    request: HttpRequestData,
    response: HttpResponseData
): FetchedSource? {
    snapshotRef.value = writeToCache(snapshotRef.value, cachedResponseRef.value, response)
    onResponseHandled(response)
    val snapshot = snapshotRef.value
    if (snapshot != null) {
        cachedResponseRef.value = readCachedResponse(snapshot)
        val source = openSnapshot(snapshotRef.value!!)
        val mimeType = NetworkImageFetcher.resolveMimeType(url, cachedResponseRef.value?.headers?.contentType())
        return FetchedSource(source, mimeType, DataOrigin.NETWORK)
    }
    // With no cache entry, a null body throws, and an empty body returns null below.
    val body = response.body ?: error("body == null")
    val buffer = readToBuffer(body)
    if (buffer.size > 0L) {
        val bufferSource = BufferImageData(buffer, storage(), null)
        val mimeType = NetworkImageFetcher.resolveMimeType(url, response.headers.contentType())
        return FetchedSource(bufferSource, mimeType, DataOrigin.NETWORK)
    }
    return null
}
