/*
 * Reacts to each cart result from an item update. It hands the result to the view model's shared
 * handler with a block that repeats this update, and on success it resets the snack bar, picks a
 * cart message and shows it as a banner.
 */
package com.valvirex.velmedex.presentation.shared

import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2
import com.valvirex.velmedex.barclays.domain.utils.result.Success
import com.valvirex.velmedex.domain.home.mybag.cart.model.CartData
import com.valvirex.velmedex.presentation.home.mybag.model.MyBagUIContentsModel
import com.valvirex.velmedex.presentation.home.shared.dropship.model.MyBagUIModel
import kotlinx.coroutines.flow.FlowCollector

class CartItemUpdateCollector(
    private val viewModel: BagViewModel,
    private val item: MyBagUIModel.MyBagUIProductItem,
    private val shipToAddress: Boolean
) : FlowCollector<Result2<CartData, ApiError>> {

    override suspend fun emit(value: Result2<CartData, ApiError>) {
        // The block calls applyItemUpdate again with the captured item and shipToAddress, so
        // whatever handleCartResult does with it reapplies exactly this change.
        viewModel.handleCartResult(value) {
            viewModel.applyItemUpdate(item, shipToAddress)
        }

        if (value is Success) {
            viewModel.snackBarState.value = BagViewModel.BagActionsSnackBar.Default

            // The fallback text is built from the item name by the message provider, and
            // selectCartMessage chooses between it and the cart's own messages.
            val cartMessage = viewModel.cartMessagesUseCase.selectCartMessage(
                value.data.cartMessages,
                viewModel.myBagUiMapperMessageProvider.getMessage(item.name).toString()
            )
            viewModel.showInfoBanner(cartMessage.message, cartMessage.type)

            if (cartMessage.type == "info") {
                val data: MyBagUIContentsModel = viewModel.buildBagUiContents(value.data)

                val items = data.myBagItems.filterIsInstance<MyBagUIModel.MyBagNorthStarShippingItem>()
            }
        }
    }
}
