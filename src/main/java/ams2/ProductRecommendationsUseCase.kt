/*
 * Builds a recommendation query from a scheme and an optional badge and asks RecommendationService
 * for a flow of results. The flow is mapped through adaptResponse into Result2 values, and its
 * upstream work runs on the injected dispatcher, IO by default. distinctUntilChanged drops any
 * result equal to the one just emitted.
 */
package ams2

import adapter.adaptResponse
import com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.model.ProductRecommendations
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import recommendation.RecommendationService
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2

class ProductRecommendationsUseCase(
    private val productRecommendationsRepository: RecommendationService,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {
    fun getProductRecommendations(
        customerId: String,
        scheme: String,
        tbadge: String?,
        productBrand: String,
        isInternalRecommendationEnabled: Boolean
    ): Flow<Result2<ProductRecommendations, ApiError>> {
        val queryParams = buildQueryParams(scheme, tbadge)
        return productRecommendationsRepository.fetchParamRecommendations(
            queryParams,
            customerId,
            productBrand,
            isInternalRecommendationEnabled
        ).adaptResponse().flowOn(dispatcher).distinctUntilChanged()
    }

    /**
     * For example, scheme "a" with a null tbadge gives {scheme=a}, and with tbadge "b" it gives
     * {scheme=a, tbadge=b}, so a missing badge is left out rather than sent empty.
     */
    private fun buildQueryParams(scheme: String, tbadge: String?): Map<String, String> {
        return mutableMapOf<String, String>().apply {
            this["scheme"] = scheme
            tbadge?.let { this["tbadge"] = it }
        }
    }


    companion object
}
