/*
 * Reacts to the outcome of saving a customer choice for one favorite. It calls removeFromFav with
 * the item's details first, whatever the result. On success it reloads favorites for the brand. It
 * then drops every entry whose id equals favoriteId from the paged favorites and the bag items.
 * When isWishlist is set, it also drops them from the all and recent lists and repaginates those
 * lists. A failure with any code but 404 shows an error whose retry action repeats updateFavorites
 * with the same details.
 */
package app.favorites

import kotlinx.coroutines.flow.FlowCollector
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Failure
import com.valvirex.velmedex.barclays.domain.utils.result.Result
import com.valvirex.velmedex.barclays.domain.utils.result.Success
import app.core.Brand
import app.extensions.firstSplitPart

internal class RemoveFavoriteCollector(
    private val viewModel: BagFavoritesViewModel,
    private val favoriteId: String,
    private val colorId: String,
    private val sizeId: String,
    private val skuId: String,
    private val imageUrl: String,
    private val isPrimary: Boolean,
    private val brand: Brand,
    private val isWishlist: Boolean,
    private val category: String,
    private val channel: String
) : FlowCollector<Result<Unit, ApiError>> {
    override suspend fun emit(value: Result<Unit, ApiError>) {
        removeFavorite(value)
    }

    private suspend fun removeFavorite(result: Result<Unit, ApiError>) {
        // This runs before the result is inspected, so it happens for success, for 404 and for
        // every other failure alike.
        viewModel.removeFromFav(
            id = favoriteId,
            colorId = colorId,
            sizeId = sizeId,
            skuId = skuId,
            imageUrl = imageUrl,
            openRemoveLayer = isPrimary,
            brand = brand,
            parentProductId = favoriteId
        )
        if (result is Success) {
            // Only a count of exactly 1 is changed, to 0: a count of 5 stays 5 here, and a null
            // count is skipped.
            viewModel.favoritesCount.value?.let { count ->
                if (count - 1 == 0) viewModel.favoritesCount.value = 0
            }
            viewModel.loadFavoritesForBrand(
                brand, favoriteId.firstSplitPart("-"), isWishlist
            )
            // The list returned by getPagedItems is pruned in place, and a null result becomes an
            // empty ArrayList.
            viewModel.mutablePagedFavorites.value = viewModel.getPagedItems()
                ?.apply {
                    removeIf {
                        it.id == favoriteId
                    }
                } ?: ArrayList()
            // The current bag list is copied before removal, so the list the view model held is
            // not mutated, and a null value becomes an empty list.
            viewModel.mutableBagItems.value = viewModel.mutableBagItems.value?.toMutableList()
                ?.apply {
                    removeIf {
                        it.id == favoriteId
                    }
                } ?: ArrayList()
            if (isWishlist) {
                // The removal runs before each paginate call, so the rebuilt pages no longer hold
                // the item.
                viewModel.allItems.run {
                    removeIf {
                        it.id == favoriteId
                    }
                }
                viewModel.paginateAllItems()
                viewModel.recentItems.run {
                    removeIf {
                        it.id == favoriteId
                    }
                }
                viewModel.paginateRecentItems()
            }
        } else if (result is Failure && result.error.code != 404) {
            val account = viewModel.accountUseCase.fetchAccount()
            // A logged-in user is shown a generic error instead of the original one.
            val errorToShow =
                if (account != null && account.isUserLoggedIn()) ApiError.GenericError() else result.error
            // The retry action passes the same item details on to updateFavorites.
            viewModel.showApiError(errorToShow) {
                viewModel.updateFavorites(
                    favoriteId,
                    colorId,
                    sizeId,
                    skuId,
                    imageUrl,
                    isPrimary,
                    brand,
                    category,
                    isWishlist,
                    channel
                )
            }
        }
    }
}
