/*
 * Merges a product-recommendations flow with the customer's lean-favorites flow and flags each
 * recommended item whose id appears among the favorites, stamping the brand prefix on every item.
 * loadRecommendations builds the pipeline: combine reruns the merge whenever either source emits,
 * distinctUntilChangedBy drops repeats, asResult wraps the values and flowOn moves the upstream
 * work onto the dispatcher. currentBrand is mutable state read only when a load starts, so
 * updateBrand affects later loads only.
 */
package app.shop

import kotlinx.coroutines.flow.distinctUntilChangedBy
import app.core.Brand
import com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.model.ProductRecommendations
import com.valvirex.velmedex.framework.home.browse.shop.favorites.model.convertToLeanFavorites
import com.google.gson.JsonElement
import favorites.data.FavoritesRepositoryImpl
import flow.asResult
import com.valvirex.velmedex.barclays.domain.utils.result.Success
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import recommendation.RecommendationService
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result

class RecommendationsLoader (
    private val productRecommendationsRepository: RecommendationService,
    private val favoritesRepository: FavoritesRepositoryImpl,
    private var currentBrand: Brand,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default
) {
    suspend fun loadRecommendations(
        customerId: String,
        currentBrandPrefix: String,
        productBrandCode: String,
        isInternalRecommendationEnabled: Boolean
    ): Flow<Result<ProductRecommendations, ApiError>> {
        //Fetch brand recommendations
        val recommendationsFlow =
            productRecommendationsRepository.fetchBrandRecommendations(
                customerId, currentBrandPrefix, productBrandCode, isInternalRecommendationEnabled)
        // currentBrand is read once here, so calling updateBrand afterwards does not change a
        // favorites flow that is already built.
        val favoritesFlow = favoritesRepository.getLeanFavorites(customerId, currentBrand.brandShortName)

        return combine(recommendationsFlow, favoritesFlow) { productRecommendationsResult, favoritesResult ->
            //Public Flows from Repositories result Success or Failure, which is passed to combine as Result<T,ApiError>.
            // checking for type Success here, casting to our model types..
            if (productRecommendationsResult is Success && favoritesResult is Success) {
                // Favorites are applied only when both sources succeed; markFavorites also sets
                // the prefix.
                markFavorites(
                    favoritesResult,
                    productRecommendationsResult,
                    currentBrandPrefix
                )
            } else {
                //setting brandPrefix
                setBrandPrefix(productRecommendationsResult, currentBrandPrefix)
                // When either source fails, this result passes through with only the prefix
                // applied. If recommendations succeeded but favorites failed, items keep whatever
                // isFavorite values they last had.
                productRecommendationsResult
            }
        }
            .distinctUntilChangedBy { result ->
                // Items are changed in place, so the favorite flags are copied out to tell emissions apart.
                result to if (result is Success) {
                    // The key pairs the result with a copied nested list of flags. For example,
                    // the same result object going from [[false,true]] to [[true,true]] gives
                    // different keys, so the second emission still passes.
                    result.value.resonance.schemes.map { scheme -> scheme.items.map { item -> item.isFavorite } }
                } else null
            }
            .asResult()
            .flowOn(dispatcher)
    }

    //takes in user's favorites, and product recommendations,
    // if item is found in favorites, set favorite flag to True
    private fun markFavorites(
        favoritesResult: Success<JsonElement>,
        productRecommendationsResult: Success<ProductRecommendations>,
        brandPrefix: String
    ): Success<ProductRecommendations> {
        // Gson's asJsonArray throws if the favorites JSON is not an array, and that exception
        // surfaces through the flow.
        val leanFavorites = favoritesResult.value.asJsonArray.convertToLeanFavorites().leanFavorites
        // contains scans this list once for every item, so the cost grows with the number of
        // favorites times the number of items.
        val currentUserFavoriteList: List<String> = leanFavorites.map { leanFavorite -> leanFavorite.customerChoice ?: "" }
        productRecommendationsResult.value.resonance.schemes.forEach { scheme ->
            scheme.items.forEach { item ->
                item.isFavorite = currentUserFavoriteList.contains(item.id)
                item.brandPrefix = brandPrefix
            }
        }
        // This is the same Success instance, changed in place, which is why the distinct key
        // copies the flags out.
        return productRecommendationsResult
    }

    /**
     * Applies only the brand prefix; a failed recommendations result is left untouched.
     */
    private fun setBrandPrefix(
        productRecommendationsResult: Result<ProductRecommendations, ApiError>,
        brandPrefix: String
    ) {
        if (productRecommendationsResult is Success) {
            productRecommendationsResult.value.resonance.schemes.forEach { scheme ->
                scheme.items.forEach { item ->
                    item.brandPrefix = brandPrefix
                }
            }
        }
    }

    /**
     * Changes only the brand used by the next loadRecommendations call.
     */
    fun updateBrand(brand: Brand) {
        currentBrand = brand
    }
}
