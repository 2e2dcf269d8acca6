/*
 * Requests item recommendations for a set of products by joining their ids into one
 * semicolon-separated string. That string is passed to the recommendation service along with the
 * customer, the brand code and the internal-recommendation flag. The response is adapted,
 * conflated to its latest value and run upstream on the dispatcher.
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

class ProductIdsRecommendationsUseCase(
    private val productRecommendationsRepository: RecommendationService,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {
    fun getProductRecommendationsForProducts(
        customerId: String,
        productIds: Collection<String>,
        productBrandCode: String,
        isInternalRecommendationEnabled: Boolean
    ): Flow<Result2<ProductRecommendations, ApiError>> {
        val joined = joinProductIds(productIds)

        return productRecommendationsRepository.fetchItemRecommendations(
            customerId, joined, productBrandCode, isInternalRecommendationEnabled
        )
            .adaptResponse()
            .conflate()
            .flowOn(dispatcher)
    }

    private fun joinProductIds(productIds: Collection<String>): String {
        // Ids keep the collection's iteration order, so ["A1", "B2"] becomes "A1;B2" and a single
        // id is left as is.
        return productIds.joinToString(separator = ";")
    }
}
