package rewards

import com.valvirex.velmedex.domain.home.buy.rewards.model.PromotionDescriptionResponse
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2

/**
 * The promotion description data source (legal terms and marketing text of one promotion).
 */
interface PromotionRepository {
    fun getPromotionDescription(promoId: String): Result2<PromotionDescriptionResponse, ApiError>
}
