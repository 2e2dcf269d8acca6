package app.interceptors

import app.authentication.sdk.ClientIdentity
import app.analytics.errors.TokenLoopAuthHeaderTracking
import app.analytics4.NewRelicTracker
import ho.IncludedPathFilter
import okhttp3.Request

class AuthorizationInterceptor(
    domains: List<String>,
    includedPaths: List<String>,
    private val localAccessTokenServiceManager: ClientIdentity,
    private val newRelicClient: NewRelicTracker
) : IncludedPathFilter(domains, includedPaths), RequestModifier {

    /**
     * Returns "<token type> <access token>" (client id and secret) as the header value, with no
     * token mapped to an empty string. A missing value is recorded as a breadcrumb with the domain and path.
     */
    private fun getAuthorizationValue(domain: String, path: String): String {
        val token = localAccessTokenServiceManager.getClientSecret()?.let { "${localAccessTokenServiceManager.getClientId()} $it" }
        if (token.isNullOrEmpty()) {
            newRelicClient.recordBreadcrumb(TokenLoopAuthHeaderTracking(domain, path, token))
        }
        return token ?: ""
    }

    override fun modify(domain: String, path: String, requestBuilder: Request.Builder): Request.Builder {
        if (isDomainAllowed(domain)) {
            // The value is fetched before the path check, so the breadcrumb is recorded for any
            // path on an allowed domain, included or not.
            val authValue = getAuthorizationValue(domain, path)
            if (isIncludedPath(path)) {
                requestBuilder.header("Authorization", authValue)
            } else {
                requestBuilder.removeHeader("Authorization")
            }
        }
        return requestBuilder
    }
}
