/*
 * Exposes the remote promotion-description lookup as a Flow: collecting fetchDescription calls
 * PromotionRepository.getPromotionDescription with the id and emits its Result, success or
 * ApiError, unchanged as the single value.
 */
package app.promotions

import com.valvirex.velmedex.domain.home.buy.rewards.model.PromotionDescriptionResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import promotion2.PromotionDescriptionRepository
import result.ApiError
import rewards.PromotionRepository
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2

class PromotionDescriptionRepositoryImpl(
    private val remote: PromotionRepository,
) : PromotionDescriptionRepository {

    // Cold: each collection fetches the description once.
    override fun fetchDescription(promoId: String): Flow<Result2<PromotionDescriptionResponse, ApiError>> =
        flow { emit(remote.getPromotionDescription(promoId)) }
}
