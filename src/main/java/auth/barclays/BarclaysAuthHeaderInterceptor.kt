/*
 * Adds the stored access token as a request header for allowed domains and removes it on excluded
 * paths; requests to other domains pass through unchanged. The domain and path checks come from
 * the ExcludedPathFilter base, which is built from the two lists.
 */
package auth.barclays

import logging.Breadcrumbs
import ho.ExcludedPathFilter
import app.network.interceptor.RequestDecorator
import app.storage.AccessTokenPreference
import okhttp3.Request

class BarclaysAuthHeaderInterceptor(domains: List<String>, excludedPaths: List<String>,
                                    private val accessTokenPreference: AccessTokenPreference
) : ExcludedPathFilter(domains, excludedPaths), RequestDecorator {

    /**
     * A null or empty stored token leaves a breadcrumb that tells the two cases apart, then
     * becomes an empty string, so the header is still set but blank.
     */
    private fun resolveAccessToken(domain: String, path: String): String {
        val token = accessTokenPreference.getAccessToken()
        if (token.isNullOrEmpty()) {
            Breadcrumbs.leaveBreadcrumb(
                    "Retrieve Barclays Token Error",
                    "BarclaysTokenTracking",
                    mapOf(
                            "reasonForBreadcrumb" to "Barclays Authorization Header is empty",
                            "Class" to "BarclaysAuthHeaderSetter",
                            "domain" to domain,
                            "Path" to path,
                            "isAuthHeaderNull" to (token == null).toString()
                    )
            )
        }
        return token.orEmpty()
    }

    override fun decorateRequest(
            domain: String,
            path: String,
            requestBuilder: Request.Builder
    ): Request.Builder {
        if (isDomainAllowed(domain)) {
            // The token is read, and any breadcrumb is logged, even when the path turns out to be
            // excluded.
            val token = resolveAccessToken(domain, path)
            // Excluded paths must not carry the token, so strip it there
            if (!isExcludedPath(path)) {
                requestBuilder.header("x-barclays-token", token)
            } else {
                requestBuilder.removeHeader("x-barclays-token")
            }
        }

        return requestBuilder
    }
}
