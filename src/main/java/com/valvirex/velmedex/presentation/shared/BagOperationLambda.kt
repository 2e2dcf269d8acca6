/*
 * Moves the given bag items to a store by building an operation body from the first item, sending
 * it through the view model's cart use case and handling each result with the nested collector.
 * Loading is turned on when the flow starts and cleared by the completion handler, which runs on
 * normal completion, failure or cancellation. Each emitted result then drives the cart
 * notification with a pickup-store change callback, and a successful one also drives an info
 * banner chosen from the cart messages.
 */
package com.valvirex.velmedex.presentation.shared

import com.valvirex.velmedex.domain.home.mybag.cart.model.CartData
import com.valvirex.velmedex.domain.home.shared.buy.model.OperationBody
import com.valvirex.velmedex.presentation.home.shared.dropship.model.MyBagUIModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2
import com.valvirex.velmedex.barclays.domain.utils.result.Success

class BagOperationLambda(
    private val items: List<MyBagUIModel.MyBagUIProductItem>,
    private val storeId: String,
    private val model: BagViewModel,
) {
    suspend operator fun invoke() {
        // Only the first item decides the operation for the whole list, so an empty list throws
        // IndexOutOfBoundsException; a null shippingNode selects ShipToDralatixBody, and any
        // non-null one selects DralatixToNewStoreBody.
        val isDirectShipping = items[0].shippingNode == null
        val cartOperationBody = when {
            isDirectShipping -> OperationBody.ShipToDralatixBody(storeId = storeId)
            else -> OperationBody.DralatixToNewStoreBody(storeId = storeId)
        }
        // All item ids are sent in list order together with the associate flag read from the
        // personalization preferences.
        model.modifyCartItemUseCase.updateCartItems(
            itemIds = items.map { it.id },
            cartOperationBody,
            model.personalizationPreferences.isAssociate
        ).onStart { ShowLoadingLambda(model)() }
            .onCompletion { HideLoadingOnErrorLambda(model)() }
            .collect(CartMessageCollector(model, items, storeId))
    }

    class CartMessageCollector(
        private val model: BagViewModel,
        private val items: List<MyBagUIModel.MyBagUIProductItem>,
        private val storeId: String,
    ) : FlowCollector<Result2<CartData, ApiError>> {
        override suspend fun emit(result: Result2<CartData, ApiError>) = collectCartResult(result)

        suspend fun collectCartResult(result: Result2<CartData, ApiError>) {
            // Set before the result type is checked, so promo loading is flagged for failed
            // results as well.
            model.promoLoadingState.value = true

            // The changePickupStore call is only passed as a lambda; sendCartNotification decides
            // whether and when it runs.
            model.sendCartNotification(result) {
                model.changePickupStore(items, storeId)
            }
            // Failed results stop here, after the notification, so they never produce a banner.
            if (result !is Success) return

            val cartData = result.data
            val message =
                model.cartMessagesUseCase.selectCartMessage(
                    cartData.cartMessages,
                    model.myBagUiMapperMessageProvider.provide()
                )
            model.showInfoBanner(message.message, message.type)
            // Only a message of type "info" goes on to rebuild the bag contents; every other type
            // ends after the banner.
            if (message.type != "info") return

            val myBagItems = model.buildBagUiContents(cartData).myBagItems
            myBagItems.filterIsInstance<MyBagUIModel.MyBagNorthStarPickupItem>()
        }
    }
}
