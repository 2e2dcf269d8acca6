/*
 * Extends the domain check with a test of whether a path matches any configured included pattern,
 * caching each path's result after its first lookup.
 */
package ho

import di.ImageValidator

abstract class IncludedPathFilter(
    domains: List<String>,
    private val includedPaths: List<String>?
) : DomainFilter(domains) {
    private val includedPathCache: HashMap<String, Boolean> by lazy { createIncludedPathCache() }

    private fun includedPathCacheMap(): HashMap<String, Boolean> {
        return includedPathCache
    }

    private fun createIncludedPathCache(): HashMap<String, Boolean> {
        return hashMapOf()
    }

    // Without any configured paths, no path counts as included.
    protected fun isIncludedPath(path: String): Boolean {
        return !includedPaths.isNullOrEmpty() && includedPathCacheMap().getOrPut(path) {
            // includedPaths needs no null check here, because the isNullOrEmpty contract
            // smart-casts the private val to non-null.
            includedPaths.any { included -> ImageValidator.matches(included, path) }
        }
    }
}
