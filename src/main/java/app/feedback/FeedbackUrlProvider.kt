/*
 * Satisfies FeedbackRepository by passing through the URL from the injected FeedbackDataSource
 * unchanged, with no caching.
 */
package app.feedback

import com.valvirex.velmedex.domain.home.profile.account.customer.FeedbackRepository

class FeedbackUrlProvider(private val feedBackDataSource: FeedbackDataSource) : FeedbackRepository {
    override fun getUrl(): String {
        return feedBackDataSource.getUrl()
    }
}
