/*
 * Handles each cart result from an item update. It first hands a removal of the item to the view
 * model's cart notification, then, only on success, publishes ItemUpdated to sharedViewState when
 * saved is false or ItemSaved to sharedEvents when it is true, and finally passes the result to
 * handleSavedItemsResult. Failed results reach only the notification step.
 */
package com.valvirex.velmedex.presentation.shared

import com.valvirex.velmedex.domain.home.mybag.cart.model.CartData
import com.valvirex.velmedex.presentation.home.shared.dropship.model.MyBagUIModel
import kotlinx.coroutines.flow.FlowCollector
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2
import com.valvirex.velmedex.barclays.domain.utils.result.Success

class ItemUpdateCollector(
    private val model: BagViewModel,
    private val saved: Boolean,
    private val item: MyBagUIModel.MyBagUIProductItem,
    private val notify: Boolean,
) : FlowCollector<Result2<CartData, ApiError>> {
    override suspend fun emit(result: Result2<CartData, ApiError>) = collectItemUpdate(result)

    suspend fun collectItemUpdate(result: Result2<CartData, ApiError>) {
        model.sendCartNotification(result) {
            applyItemUpdate(model, item, saved, notify)
        }

        if (result is Success) {
            // The two checks are mutually exclusive, so each success publishes exactly one event,
            // and it goes to a different state holder depending on saved.
            if (!saved) {
                model.sharedViewState.value = BagViewModel.BagNavigationEvent.ItemUpdated(item, notify)
            }
            if (saved) {
                model.sharedEvents.value = BagViewModel.BagNavigationEvent.ItemSaved(item)
            }
            model.handleSavedItemsResult(result)
        }
    }

    /**
     * Takes the same values the collector already holds and forwards them unchanged to removeItem.
     */
    private fun applyItemUpdate(
        model: BagViewModel,
        item: MyBagUIModel.MyBagUIProductItem,
        saved: Boolean,
        notify: Boolean,
    ) =
        model.removeItem(item, saved, notify)
}
