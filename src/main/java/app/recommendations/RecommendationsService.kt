/*
 * Declares the recommendation requests for the app's screens and flows, each a non-suspending call
 * that returns a Result holding ProductRecommendations or an ApiError. RecommendationsApiClient
 * implements it by turning the arguments into query parameters.
 */
package app.recommendations

import com.valvirex.velmedex.framework.home.browse.shop.departments.pdp.model.ProductRecommendations
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2

interface RecommendationsService {
    /**
     * params are extra query entries merged into the implementation's base set.
     */
    fun fetchHomeRecommendations(
        params: Map<String, String>,
        customerId: String
    ): Result2<ProductRecommendations, ApiError>

    fun fetchPurchaseRecommendations(
        customerId: String,
        itemId: String,
        brand: String,
        currentBrand: String,
        quantity: String,
        price: String,
        total: String,
        transactionId: String
    ): Result2<ProductRecommendations, ApiError>

    fun fetchEmptyCartRecommendations(
        customerId: String
    ): Result2<ProductRecommendations, ApiError>

    fun fetchViewCartRecommendations(
        customerId: String,
        itemId: String
    ): Result2<ProductRecommendations, ApiError>

    /**
     * Here the brand prefix is passed per call; the other methods rely on the implementation's own
     * prefix.
     */
    fun fetchProfileRecommendations(
        customerId: String,
        brandPrefix: String
    ): Result2<ProductRecommendations, ApiError>

    /**
     * Nullable scheme and tbadge let callers leave them out; the shown implementation then sends
     * empty values.
     */
    fun fetchFavoriteRecommendations(
        customerId: String,
        scheme: String?,
        tbadge: String?
    ): Result2<ProductRecommendations, ApiError>

    fun fetchRecommendationsWithParams(
        params: Map<String, String>,
        customerId: String
    ): Result2<ProductRecommendations, ApiError>
}
