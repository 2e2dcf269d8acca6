/*
 * Fetches a promotion's description by id by passing the service's Retrofit call to the inherited
 * makeCall, and returns its result as a Result2 holding the response or an ApiError.
 */
package promotion

import com.valvirex.velmedex.domain.home.buy.rewards.model.PromotionDescriptionResponse
import com.valvirex.velmedex.framework.shared.BaseApiCaller
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2
import rewards.PromotionRepository

class PromotionDescriptionRepository(private val promotionDescriptionService: PromotionDescriptionService) :
    BaseApiCaller(), PromotionRepository {
    override fun getPromotionDescription(promoId: String): Result2<PromotionDescriptionResponse, ApiError> {
        return makeCall(promotionDescriptionService.getPromotionDescription(promoId))
    }
}
