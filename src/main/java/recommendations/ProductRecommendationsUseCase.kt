/*
 * Merges purchase recommendations with the customer's favorites so that each recommended item
 * carries a favorite flag and the current brand prefix. loadRecommendations starts both flows, and
 * combine recomputes the result whenever either flow emits, once both have emitted. When both
 * results succeed, items are flagged by matching their ids against the favorites' customer
 * choices. Otherwise only the brand prefix is set, and the recommendations result passes through
 * as it is, failures included. The merged flow goes through asResponse and distinctUntilChanged,
 * and its upstream runs on the injected dispatcher.
 */
package recommendations

import kotlinx.coroutines.flow.distinctUntilChanged
import com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.model.ProductRecommendations
import com.valvirex.velmedex.framework.home.browse.shop.favorites.model.convertToLeanFavorites
import com.google.gson.JsonElement
import favorites.data.FavoritesRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import recommendation.RecommendationService
import adapter.adaptResponse as asResponse
import kotlinx.coroutines.Dispatchers
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result
import com.valvirex.velmedex.barclays.domain.utils.result.Success

class ProductRecommendationsUseCase(
    private val productRecommendationsRepository: RecommendationService,
    private val favoritesRepository: FavoritesRepository,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) {

    /**
     * Mutates the recommendation items in place and returns the same Success instance, because
     * apply returns its receiver.
     */
    private fun applyFavoritesToRecommendations(
        favoritesResult: Success<JsonElement>,
        productRecommendationsResult: Success<ProductRecommendations>,
        brandName: String
    ): Success<ProductRecommendations> =
        productRecommendationsResult.apply {
            // asJsonArray throws if the favorites JSON is not an array, and each favorite is
            // reduced to its customerChoice string.
            val leanFavoritesList = favoritesResult.value.asJsonArray
                .convertToLeanFavorites().leanFavorites.map {
                it.customerChoice.orEmpty()
            }
            value.resonance.schemes.forEach { scheme ->
                scheme.items.forEach { item ->
                    item.isFavorite = leanFavoritesList.contains(item.id)
                    item.brandPrefix = brandName
                }
            }
        }

    /**
     * Used when favorites or recommendations did not succeed; a non-Success result is left
     * untouched, because its items can only be reached on Success.
     */
    private fun setBrandPrefix(
        productRecommendationsResult : Result<ProductRecommendations, ApiError>,
        brandName: String){
        if (productRecommendationsResult is Success) {
            productRecommendationsResult.apply {
                value.resonance.schemes.forEach { scheme ->
                    scheme.items.forEach { item ->
                        item.brandPrefix = brandName
                    }
                }
            }
        }
    }

    suspend fun loadRecommendations(
        customerId: String,
        itemId: String,
        brand: String,
        currentBrand: String,
        quantity: String,
        price: String,
        total: String,
        transactionId: String,
        productBrandCode : String,
        isInternalRecommendationEnabled : Boolean
    ): Flow<Result<ProductRecommendations, ApiError>> {
        val productRecommendationsFlow = productRecommendationsRepository
            .fetchPurchaseRecommendations(
                customerId,
                itemId,
                brand,
                currentBrand,
                quantity,
                price,
                total,
                transactionId,
                productBrandCode,
                isInternalRecommendationEnabled
            )

        // Favorites are looked up for currentBrand, the same brand that is later written into each
        // item's prefix.
        val favoritesFlow = favoritesRepository.getLeanFavorites(customerId, currentBrand)

        return combine(productRecommendationsFlow, favoritesFlow) { productRecommendationsResult, favoritesResult ->
                if (productRecommendationsResult is Success && favoritesResult is Success) {
                    applyFavoritesToRecommendations(favoritesResult, productRecommendationsResult, currentBrand)
                } else {
                    setBrandPrefix(productRecommendationsResult, currentBrand)
                    productRecommendationsResult
                }
            }.asResponse().distinctUntilChanged().flowOn(dispatcher)
    }
}
