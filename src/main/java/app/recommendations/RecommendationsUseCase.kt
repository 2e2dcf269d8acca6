/*
 * Fetches product-page recommendations as a Flow. The product id is cut to its base part and
 * placed in an item query with brand-prefixed schemes and event. The RecommendationService also
 * receives the full product id, customer id and prefix. Its flow passes through adaptResponse,
 * drops consecutive equal results, and runs upstream on the injected dispatcher, IO by default.
 */
package app.recommendations

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import recommendation.RecommendationService
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2
import adapter.adaptResponse
import com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.model.ProductRecommendations

class RecommendationsUseCase (
    private val brandPrefix: String,
    private val productRecommendationsRepository: RecommendationService,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
){
    companion object {
    }

    /**
     * Keeps the text before the first hyphen: "123456-002" gives "123456", an id without a hyphen
     * is returned whole, and an empty id gives an empty string.
     */
    private fun getBaseProductId(productId: String): String {
        return productId.split("-").firstOrNull().orEmpty()
    }

    private fun buildItemParams(itemId: String): Map<String, String> = mutableMapOf(
        "itemid" to itemId,
        "scheme" to "${brandPrefix}product1_rr;${brandPrefix}product2_rr",
        "event" to "${brandPrefix}product",
        "url" to "APPEMPTYCART"
    )

    fun fetchRecommendations(
        productId: String,
        customerId: String,
        isInternalRecommendationEnabled: Boolean = false
    ): Flow<Result2<ProductRecommendations, ApiError>> {
        // flowOn applies only to the operators above it, so the repository flow, adaptResponse and
        // distinctUntilChanged run on dispatcher while collection stays in the caller's context.
        return productRecommendationsRepository.fetchProductRecommendations(
                        buildItemParams( getBaseProductId(productId)),
                        customerId,
                        brandPrefix,
                        productId,
                        isInternalRecommendationEnabled
                    ).adaptResponse().distinctUntilChanged().flowOn(dispatcher)
    }
}
