package cache.key

import request.RequestOptions

/** Generates a cache key for the given `data`. */
fun interface CacheKeyFactory<T : Any> {
    /**
     * Implementations may return null, though the file and Uri factories never do.
     */
    fun getCacheKey(data: T, options: RequestOptions): String?
}
