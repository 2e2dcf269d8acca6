/*
 * Declares one recommendation fetch for each kind of input: a product with query params, params
 * alone, a scheme and badge, a customer, a purchase, an item and a brand prefix. Every method
 * returns a Flow rather than a finished value, so when the request runs and how many results it
 * emits are left to the implementation.
 */
package recommendation

import com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.model.ProductRecommendations
import kotlinx.coroutines.flow.Flow
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Outcome

/**
 * Every fetch returns an Outcome holding ProductRecommendations or an ApiError, wrapped in Flow, so
 * callers handle failure through the result type. Each call also takes customerId,
 * productBrandCode and isInternalRecommendationEnabled.
 */
interface RecommendationService {

    /**
     * Takes the same inputs as fetchParamRecommendations plus productId.
     */
    fun fetchProductRecommendations(
        params: Map<String, String>,
        customerId: String,
        productBrandCode: String,
        productId: String,
        isInternalRecommendationEnabled: Boolean
    ): Flow<Outcome<ProductRecommendations, ApiError>>

    fun fetchParamRecommendations(
        params: Map<String, String>,
        customerId: String,
        productBrandCode: String,
        isInternalRecommendationEnabled: Boolean
    ): Flow<Outcome<ProductRecommendations, ApiError>>

    /**
     * scheme and tbadge are the only nullable inputs in this interface, so callers may pass
     * neither.
     */
    fun fetchSchemeRecommendations(
        customerId: String,
        scheme: String?,
        tbadge: String?,
        productBrandCode: String,
        isInternalRecommendationEnabled: Boolean
    ): Flow<Outcome<ProductRecommendations, ApiError>>

    fun fetchCustomerRecommendations(
        customerId: String,
        productBrandCode: String,
        isInternalRecommendationEnabled: Boolean
    ): Flow<Outcome<ProductRecommendations, ApiError>>

    /**
     * All purchase details, including quantity, price and total, arrive as strings, so any parsing
     * is left to the implementation.
     */
    fun fetchPurchaseRecommendations(
        customerId: String,
        itemId: String,
        brand: String,
        currentBrand: String,
        quantity: String,
        price: String,
        total: String,
        transactionId: String,
        productBrandCode: String,
        isInternalRecommendationEnabled: Boolean
    ): Flow<Outcome<ProductRecommendations, ApiError>>

    fun fetchItemRecommendations(
        customerId: String,
        itemId: String,
        productBrandCode: String,
        isInternalRecommendationEnabled: Boolean
    ): Flow<Outcome<ProductRecommendations, ApiError>>

    fun fetchBrandRecommendations(
        customerId: String,
        brandPrefix: String,
        productBrandCode: String,
        isInternalRecommendationEnabled: Boolean
    ): Flow<Outcome<ProductRecommendations, ApiError>>
}
