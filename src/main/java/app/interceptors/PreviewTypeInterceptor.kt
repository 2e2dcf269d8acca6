/*
 * Passes each request builder to setPendingBuilder before any domain check. It then runs the
 * included-path check for allowed domains and returns the same builder.
 */
package app.interceptors

import com.valvirex.velmedex.framework.preferences.impl.DatePreferences
import com.valvirex.velmedex.framework.preferences.impl.PreviewTypePreferences
import ho.IncludedPathFilter
import okhttp3.Request

class PreviewTypeInterceptor(
    domains: List<String>,
    includedPaths: List<String>,
    private val previewTypePreferenceImpl: PreviewTypePreferences,
    private val futureDate: DatePreferences
) : IncludedPathFilter(domains, includedPaths), RequestModifier {


    override fun modify(domain: String, path: String, requestBuilder: Request.Builder): Request.Builder {
        // Runs on every call, so the stored builder is the one from the latest request.
        setPendingBuilder(requestBuilder)
        if (isDomainAllowed(domain)) {
            isIncludedPath(path)
        }
        return requestBuilder
    }
}
