/*
 * Streams customer-level recommendations from the recommendation service for a customer and brand
 * code, with no product ids involved. The result passes through adaptResponse, conflate and
 * flowOn, so the service call runs on the dispatcher and a slow collector sees only the newest
 * result.
 */
package app.buy

import com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.model.ProductRecommendations
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.flowOn
import recommendation.RecommendationService
import adapter.adaptResponse

class ProductRecommendationsUseCase(
    private val productRecommendationsRepository: RecommendationService,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {
    fun getProductRecommendations(
        customerId: String,
        productBrandCode: String,
        isInternalRecommendationEnabled: Boolean
    ): Flow<Result2<ProductRecommendations, ApiError>> {
        // The internal-recommendation flag is forwarded unchanged; this class never reads it.
        return productRecommendationsRepository.fetchCustomerRecommendations(
            customerId, productBrandCode, isInternalRecommendationEnabled
        )
            .adaptResponse()
            .conflate()
            .flowOn(dispatcher)
    }
}
