/*
 * Adds provider-supplied headers to outgoing requests for allowed domains. The secondary header
 * goes on every allowed request, while the primary header is set on included paths and removed
 * from all other paths.
 */
package akamai

import app.interceptors.RequestModifier
import ho.IncludedPathFilter
import okhttp3.Request

class AkamaiHeadersInterceptor(
    domains: List<String>,
    includedPaths: List<String>,
    private val akamaiHeadersProvider: AkamaiHeadersProvider
) : IncludedPathFilter(domains, includedPaths), RequestModifier {
    override fun modify(domain: String, path: String, requestBuilder: Request.Builder): Request.Builder {
        if (isDomainAllowed(domain)) {
            val (secondaryKey, secondaryValue) = akamaiHeadersProvider.getSecondaryHeaders()
            requestBuilder.header(secondaryKey, secondaryValue)
            val (key, value) = akamaiHeadersProvider.getPrimaryHeaders()
            // The primary header is only sent on included paths
            if (isIncludedPath(path)) {
                requestBuilder.header(key, value)
            } else {
                // Removing the header, rather than just not setting it, clears a primary header
                // that an earlier step may already have put on this builder.
                requestBuilder.removeHeader(key)
            }
        }
        return requestBuilder
    }
}
