/*
 * Collects cart results after one bag item is saved for later. Each result goes to the view
 * model's cart result handling, and a success also publishes a saved-for-later event and goes to
 * saved items handling.
 */
package com.valvirex.velmedex.presentation.shared

import com.valvirex.velmedex.domain.home.mybag.cart.model.CartData
import com.valvirex.velmedex.presentation.home.shared.dropship.model.MyBagUIModel
import kotlinx.coroutines.flow.FlowCollector
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2
import com.valvirex.velmedex.barclays.domain.utils.result.Success

class BagViewModelProductCollector(
    private val model: BagViewModel,
    private val item: MyBagUIModel.MyBagUIProductItem,
) : FlowCollector<Result2<CartData, ApiError>> {
    override suspend fun emit(value: Result2<CartData, ApiError>) {
        // The lambda runs the save for later again
        model.handleCartResult(value) {
            model.saveItemForLater(item)
        }
        // Runs after handleCartResult, so on success the event and the saved items handling follow
        // the cart handling of the same result.
        if (value is Success) {
            model.sharedEvents.value = BagViewModel.BagNavigationEvent.ItemSavedForLater(item)
            model.handleSavedItemsResult(value)
        }
    }
}
