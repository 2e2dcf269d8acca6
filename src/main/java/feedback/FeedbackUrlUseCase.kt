/*
 * Returns the feedback address from FeedbackRepository and adds nothing itself.
 */
package feedback

import com.valvirex.velmedex.domain.home.profile.account.customer.FeedbackRepository

class FeedbackUrlUseCase(private val feedbackRepository: FeedbackRepository) {
    fun getFeedbackUrl(): String = feedbackRepository.getUrl()
}
