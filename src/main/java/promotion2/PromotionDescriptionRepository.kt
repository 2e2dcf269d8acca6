package promotion2

import com.valvirex.velmedex.domain.home.buy.rewards.model.PromotionDescriptionResponse
import kotlinx.coroutines.flow.Flow
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2

/**
 * Repository interface for fetching promotion description data.
 */
interface PromotionDescriptionRepository {
    /**
     * Fetches promotion description data by the provided identifier.
     *
     * @param promoId Promotion ID.
     * @return [Flow] that emits the fetch result with either [PromotionDescriptionResponse] or [ApiError].
     */
    fun fetchDescription(promoId: String): Flow<Result2<PromotionDescriptionResponse, ApiError>>
}
