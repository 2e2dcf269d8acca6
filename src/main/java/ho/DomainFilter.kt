/*
 * Base class that answers whether a domain matches any allowed pattern, and remembers each answer.
 */
package ho

import di.ImageValidator

abstract class DomainFilter(private val domains: List<String>) {
    private val cache: HashMap<String, Boolean> by lazy { createCache() }

    private fun createCache(): HashMap<String, Boolean> {
        return hashMapOf()
    }

    private fun cacheMap(): HashMap<String, Boolean> {
        return cache
    }

    /**
     * Both the bare domain and the domain with a trailing slash are tested. Negative results are
     * cached too, so each domain is checked against the list only once.
     */
    protected fun isDomainAllowed(domain: String): Boolean {
        return cacheMap().getOrPut(domain) {
            domains.any { allowedDomain ->
                ImageValidator.matches(allowedDomain, domain) || ImageValidator.matches(
                    allowedDomain, "$domain/"
                )
            }
        }
    }
}
