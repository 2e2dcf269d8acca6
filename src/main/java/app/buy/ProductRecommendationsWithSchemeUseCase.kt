/*
 * Streams recommendations selected by a scheme and an optional badge, passing every argument to
 * the recommendation service unchanged. As in the other recommendation use cases, the response is
 * adapted, conflated and run upstream on the injected dispatcher, which is IO by default.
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

class ProductRecommendationsWithSchemeUseCase(
    private val productRecommendationsRepository: RecommendationService,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {

    fun getProductRecommendationsByScheme(
        customerId: String,
        scheme: String?,
        tbadge: String?,
        productBrandCode: String,
        isInternalRecommendationEnabled: Boolean
    ): Flow<Result2<ProductRecommendations, ApiError>> {
        // scheme and tbadge may be null and reach the service as null, since no defaults are
        // applied here.
        return productRecommendationsRepository.fetchSchemeRecommendations(
            customerId, scheme, tbadge, productBrandCode, isInternalRecommendationEnabled
        )
            .adaptResponse()
            .conflate()
            .flowOn(dispatcher)
    }
}
