/*
 * Sets or strips the ApiKey header on requests to allowed domains, depending on whether the path
 * is excluded. The builder is changed in place and returned for the next modifier.
 */
package app.interceptors

import com.newrelic.agent.android.instrumentation.Instrumented
import ho.ExcludedPathFilter
import okhttp3.Request

@Instrumented
class ApiKeyInterceptor(
    domains: List<String>,
    excludedPaths: List<String>,
    private val apiKey: String
) : ExcludedPathFilter(domains, excludedPaths), RequestModifier {

    override fun modify(domain: String, path: String, requestBuilder: Request.Builder): Request.Builder {

        if (isDomainAllowed(domain)) {
            val isExcludedPath = isExcludedPath(path)
            if (!isExcludedPath) {
                requestBuilder.header("ApiKey", apiKey)
            } else if (requestBuilder.build().headers["ApiKey"] != null) {
                requestBuilder.removeHeader("ApiKey")
            }
        }
        return requestBuilder
    }
}
