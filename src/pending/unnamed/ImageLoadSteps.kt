/*
 * Runs one image load and stores its result. decodeFetched forwards a fetch result to the engine's
 * decoder. executeAndCache executes the request, ties the engine's memory callbacks to the
 * loader's lifetime, writes the image to the memory cache when allowed, and builds the
 * LoadSuccess.
 */
package unnamed

private suspend fun decodeFetched(engine: ImageEngine, fetched: FetchOutput, decoders: DecoderSet,
    request: LoadRequest, data: Any, options: LoadOptions, listener: LoadListener): Any? =
    engine.decode(fetched, decoders, request, data, options, listener)

private suspend fun executeAndCache(engine: ImageEngine, request: LoadRequest, data: Any,
    options: LoadOptions, listener: LoadListener,
    cacheKey: CacheKey?, placeholder: CachedPlaceholder?): LoadSuccess {
    val result = engine.execute(request, data, options, listener)
    val callbacks = engine.memoryCallbacks
    // register the memory callbacks once while the loader is alive, shut them down once it is gone
    synchronized(callbacks) {
        val loader = callbacks.loaderRef.get()
        if (loader != null) {
            // A null context means the callbacks are not registered yet; checking it under the
            // lock keeps them from being registered twice.
            if (callbacks.context == null) {
                val context = loader.settings.context
                callbacks.context = context
                context.registerComponentCallbacks(callbacks.componentCallbacks)
            }
        } else {
            // Reached on every load once loaderRef yields null, so shutdown can run more than
            // once.
            callbacks.shutdown()
        }
    }
    // The image goes to memory only with a key, write policy enabled and a shareable image;
    // otherwise LoadSuccess carries a null memory key.
    val cached = if (cacheKey != null && request.memoryPolicy.writeEnabled && result.image.shareable) {
        val cache = engine.loaderRef.value.imageCache
        if (cache != null) {
            val extras = LinkedHashMap<String, Any>()
            // The extras record whether the image was sampled and, when there is one, its disk
            // cache key: the same two values that LoadSuccess carries below.
            extras["coil#is_sampled"] = result.isSampled
            val diskCacheKey = result.diskCacheKey
            if (diskCacheKey != null) {
                extras["coil#disk_cache_key"] = diskCacheKey
            }
            val image = result.image
            // The extras are snapshotted with toMap, so the stored entry does not share the
            // builder map.
            val frozenExtras = extras.toMap()
            synchronized(cache.lock) {
                val size = image.size
                // A negative size throws IllegalStateException before set, so nothing is stored.
                check(size >= 0L) { "Image size must be non-negative: $size" }
                cache.strongCache.set(cacheKey, image, frozenExtras, size)
            }
            true
        } else false
    } else false
    // The memory key is reported only when the image was really written. A null cacheKey, a
    // disabled write policy, an unshareable image or a missing cache all give null. The last
    // argument is true only when a placeholder exists and came from memory.
    return LoadSuccess(result.image, request, result.origin, if (cached) cacheKey else null,
        result.diskCacheKey, result.isSampled, placeholder != null && placeholder.fromMemory)
}
