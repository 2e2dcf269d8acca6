/*
 * Handles each result of loading favorites for a brand. A success becomes a list of base product
 * ids, which is saved under favoriteId and published to favoriteIdsLiveData. A failure may start
 * one more loadFavoritesForBrand call with the same brand, id and refresh. The view model's
 * isLoggedIn field is shared state that acts as the retry guard between this collector and the
 * reload it starts, and every success clears it.
 */
package app.favorites

import com.google.gson.JsonElement
import com.valvirex.velmedex.framework.home.browse.shop.favorites.model.convertToLeanFavorites
import kotlinx.coroutines.flow.FlowCollector
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Failure
import com.valvirex.velmedex.barclays.domain.utils.result.Result
import com.valvirex.velmedex.barclays.domain.utils.result.Success
import app.core.Brand

internal class FavoritesResultCollector(
    private val viewModel: BagFavoritesViewModel,
    private val favoriteId: String,
    private val brand: Brand,
    private val refresh: Boolean
) : FlowCollector<Result<JsonElement, ApiError>> {
    override suspend fun emit(value: Result<JsonElement, ApiError>) {
        when (value) {
            is Success -> {
                value.data.asJsonArray.convertToLeanFavorites().leanFavorites.map {
                    // Keeps the text before the first dash, or the whole string when there is no
                    // dash: "1234-56" gives "1234", "1234" stays "1234", and a null customerChoice
                    // gives an empty string.
                    it.customerChoice.orEmpty().substringBefore("-", it.customerChoice.orEmpty())
                }.let { favList ->
                    viewModel.isLoggedIn = false
                    viewModel.leanFavoritesPreferenceUseCase.saveFavorites(favList, favoriteId)
                    viewModel.favoriteIdsLiveData.value = favList
                }
            }
            is Failure -> {
                // A failed load is retried once; the flag is cleared again after the retry.
                if (!viewModel.isLoggedIn) {
                    viewModel.isLoggedIn = true
                    val error = value.error
                    // A GenericError retries through handleApiError's callback, while any other
                    // error reloads at once and also posts refreshEvent.
                    if (error is ApiError.GenericError) {
                        viewModel.handleApiError(error) {
                            viewModel.loadFavoritesForBrand(brand, favoriteId, refresh)
                        }
                    } else {
                        viewModel.loadFavoritesForBrand(brand, favoriteId, refresh)
                        viewModel.refreshEvent.postValue(Unit)
                    }
                } else {
                    // A second failure while the guard is set ends the retry chain and clears the
                    // guard, so a later load can retry once again.
                    viewModel.isLoggedIn = false
                }
            }
        }
    }
}
