/*
 * Extends the domain check with a test, remembered per path, of whether a path matches any
 * excluded pattern.
 */
package ho

import di.ImageValidator

abstract class ExcludedPathFilter(domains: List<String>, private val excludedPaths: List<String>) :
    DomainFilter(domains) {
    private val pathCache: HashMap<String, Boolean> by lazy { createPathCache() }

    private fun createPathCache(): HashMap<String, Boolean> {
        return hashMapOf()
    }

    private fun pathCacheMap(): HashMap<String, Boolean> {
        return pathCache
    }

    protected fun isExcludedPath(path: String): Boolean {
        // An empty exclusion list returns false at once and leaves the cache unused; otherwise
        // each distinct path is matched only once.
        return excludedPaths.isNotEmpty() && pathCacheMap().getOrPut(path) {
            excludedPaths.any { excluded -> ImageValidator.matches(excluded, path) }
        }
    }
}
