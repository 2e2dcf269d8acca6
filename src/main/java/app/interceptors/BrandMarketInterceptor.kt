/*
 * Adds an X-BrandMarket header from the token source for allowed domains and non-excluded paths. A
 * non-empty value already on the request is left untouched.
 */
package app.interceptors

import com.newrelic.agent.android.instrumentation.Instrumented
import ho.ExcludedPathFilter
import okhttp3.Request
import transport.TokenSource

@Instrumented
class BrandMarketInterceptor(
    domains: List<String>,
    excludedPaths: List<String>,
    private val brandMarketProvider: TokenSource
) : ExcludedPathFilter(domains, excludedPaths), RequestModifier {

    override fun modify(domain: String, path: String, requestBuilder: Request.Builder): Request.Builder {

        // This snapshot is built only to read the existing header. A header with an empty value
        // counts as missing and gets overwritten.
        val request = requestBuilder.build()

        if (isDomainAllowed(domain) && !isExcludedPath(path) && request.headers["X-BrandMarket"].isNullOrEmpty()) {
            requestBuilder.header("X-BrandMarket", brandMarketProvider.getToken())
        }
        return requestBuilder
    }
}
