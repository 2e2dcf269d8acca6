/*
 * Runs the remove-favorite request as a suspend block that receives a CoroutineScope. It loads the
 * customer id and calls saveCustomerChoice with that id and favoriteId.firstSplitPart("-"). It
 * hands every result of that call to a RemoveFavoriteCollector. The collector's isWishlist
 * parameter receives this class's showLoading value, so the pruning of the all and recent lists
 * follows that flag.
 */
package app.favorites

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.onStart
import app.core.Brand
import app.extensions.firstSplitPart

internal class RemoveFavoriteCoroutine(
    private val viewModel: BagFavoritesViewModel,
    private val favoriteId: String,
    private val showLoading: Boolean,
    private val colorId: String,
    private val sizeId: String,
    private val skuId: String,
    private val imageUrl: String,
    private val isPrimary: Boolean,
    private val brand: Brand,
    private val category: String,
    private val channel: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val favoritesUseCase = viewModel.favoritesUseCase
        val customerId = viewModel.loadUserId()
        favoritesUseCase.saveCustomerChoice(customerId, favoriteId.firstSplitPart("-"))
            .onStart {
                // onStart runs before the upstream flow is collected, so isLoadingLive turns true
                // before the save request is made.
                if (showLoading) {
                    viewModel.isLoadingLive.value = true
                }
            }
            .collect(
                RemoveFavoriteCollector(
                    viewModel,
                    favoriteId,
                    colorId,
                    sizeId,
                    skuId,
                    imageUrl,
                    isPrimary,
                    brand,
                    showLoading,
                    category,
                    channel
                )
            )
    }
}
