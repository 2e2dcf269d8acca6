/*
 * Collects cart results after one bag item is moved with respect to save for later. On success the
 * steps run in order: action snackbar, cart result handling, moved event, then saved items
 * handling. A failure reaches only cart result handling.
 */
package com.valvirex.velmedex.presentation.shared

import com.valvirex.velmedex.domain.home.mybag.cart.model.CartData
import com.valvirex.velmedex.presentation.home.shared.dropship.model.MyBagUIModel
import kotlinx.coroutines.flow.FlowCollector
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2
import com.valvirex.velmedex.barclays.domain.utils.result.Success

class BagViewModelUpdateCollector(
    private val model: BagViewModel,
    private val item: MyBagUIModel.MyBagUIProductItem,
    private val isSafeForLater: Boolean,
) : FlowCollector<Result2<CartData, ApiError>> {
    override suspend fun emit(value: Result2<CartData, ApiError>) {
        // This snackbar is shown only for a successful result, before the result is
        // handled.
        if (value is Success) {
            model.showSnackBar(BagViewModel.BagActionsSnackBar.MoveToSafeForLaterAction(item))
        }
        // The lambda runs the move again
        model.handleCartResult(value) {
            model.moveItemToSafeForLater(item, isSafeForLater)
        }
        // Checked a second time so the event and saved items handling come after handleCartResult
        // has finished with the same result.
        if (value is Success) {
            model.sharedViewState.value =
                BagViewModel.BagNavigationEvent.ItemMovedToSafeForLater(item, isSafeForLater)
            model.handleSavedItemsResult(value)
        }
    }
}
