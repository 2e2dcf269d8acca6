/*
 * Collects cart results that follow a quantity change for one bag item. Each result goes to the
 * view model's cart result handling, and a successful change to zero also becomes an item-removed
 * event.
 */
package com.valvirex.velmedex.presentation.shared

import com.valvirex.velmedex.domain.home.mybag.cart.model.CartData
import com.valvirex.velmedex.presentation.home.shared.dropship.model.MyBagUIModel
import kotlinx.coroutines.flow.FlowCollector
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2
import com.valvirex.velmedex.barclays.domain.utils.result.Success

class BagViewModelItemCollector(
    private val model: BagViewModel,
    private val quantity: Int,
    private val item: MyBagUIModel.MyBagUIProductItem,
) : FlowCollector<Result2<CartData, ApiError>> {
    override suspend fun emit(value: Result2<CartData, ApiError>) {
        // The lambda runs the quantity update again
        model.handleCartResult(value) {
            model.updateItemQuantity(item, quantity)
        }
        // Runs after the cart handling. For example, a successful change to 2 emits nothing more
        // here, while a successful change to 0 sets the removed event with false.
        if (value is Success && quantity == 0) {
            model.sharedViewState.value =
                BagViewModel.BagNavigationEvent.ItemRemoved(item, false)
        }
    }
}
