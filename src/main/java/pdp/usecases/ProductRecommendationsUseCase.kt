/*
 * Requests product recommendations from RecommendationService with a tracking query map built from
 * the scheme value, a page marker, an event name, the badge and the base item id. The response is
 * converted by the imported adaptResponse, equal results in a row are dropped, and the whole chain
 * runs on dispatcher.
 */
package pdp.usecases

import app.core.util.capitalizeWords
import com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.model.ProductRecommendations
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import recommendation.RecommendationService
import adapter.adaptResponse as transformResponse

class ProductRecommendationsUseCase(
    private val brandPrefix: String,
    private val productRecommendationsRepository: RecommendationService,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {
    fun getProductRecommendations(
        productId: String = "",
        customerId: String,
        schemeValue: String,
        tbadge: String?,
        isShop: Boolean = false,
        isInternalRecommendationEnabled: Boolean = false
    ): Flow<Result<ProductRecommendations, ApiError>> {
        // Keeps the text before the first hyphen, so "1234-56" gives "1234"; an empty productId
        // gives "", and itemid is then left out of the map.
        val baseId = extractBaseId(productId)
        val urlParams = buildTrackingParams(
            itemId = baseId,
            schemes = schemeValue,
            tbadge = tbadge,
            isShop = isShop
        )
        // The service still receives the full productId, while params carry only the trimmed base
        // id.
        return productRecommendationsRepository.fetchProductRecommendations(
                    // a null tbadge is left out of the query
                    params = urlParams.filterValues { it != null }.mapValues { it.value.orEmpty() },
                    customerId = customerId,
                    productBrandCode = brandPrefix.capitalizeWords(),
                    productId = productId,
                    isInternalRecommendationEnabled = isInternalRecommendationEnabled
                )
                    .transformResponse().distinctUntilChanged().flowOn(dispatcher)
    }

    private fun extractBaseId(productId: String): String {
        return productId.split(PRODUCT_ID_SEPARATOR).firstOrNull() ?: ""
    }

    /**
     * Values are nullable so that a missing tbadge can sit in the map until the caller filters it
     * out.
     */
    private fun buildTrackingParams(
        itemId: String,
        schemes: String,
        tbadge: String?,
        isShop: Boolean
    ): MutableMap<String, String?> {
        val url = if (isShop) APP_SHOP_NAV else APP_PRODUCT
        // The event is brandPrefix followed by "product", so a brandPrefix of "ab" gives
        // "abproduct".
        return mutableMapOf(
            SCHEME_KEY to schemes,
            URL_KEY to url,
            EVENT_KEY to "${brandPrefix}$VALUE_EVENT_PRODUCT",
            TBADGE_KEY to tbadge
        ).apply {
            // itemid is added only for a non-empty id, so a call without a product id sends no
            // itemid key at all.
            if (itemId.isNotEmpty()) this[ITEM_ID_KEY] = itemId
        }
    }

    companion object {
        private const val PRODUCT_ID_SEPARATOR = "-"
        private const val APP_SHOP_NAV = "APPSHOPNAV"
        private const val APP_PRODUCT = "APPPRODUCT"
        private const val SCHEME_KEY = "scheme"
        private const val URL_KEY = "url"
        private const val EVENT_KEY = "event"
        private const val TBADGE_KEY = "tbadge"
        private const val ITEM_ID_KEY = "itemid"
        private const val VALUE_EVENT_PRODUCT = "product"
    }
}
