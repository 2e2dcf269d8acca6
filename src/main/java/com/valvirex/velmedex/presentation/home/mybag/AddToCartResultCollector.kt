/*
 * Collects each add-to-cart result. Every value first goes through the view model's shared result
 * handling. A success then triggers postPromoCodeResult for the stored id, and a cart error may
 * raise a generic error whose action reloads the cart information.
 */
package com.valvirex.velmedex.presentation.home.mybag

import com.valvirex.velmedex.domain.home.mybag.cart.model.AddToCartBody
import com.valvirex.velmedex.domain.home.mybag.model.MyBagContentsModel

import kotlinx.coroutines.flow.FlowCollector

import com.valvirex.velmedex.barclays.domain.utils.result.Failure as ErrorResult
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2
import com.valvirex.velmedex.barclays.domain.utils.result.Success as Success2

import result.ApiError as ErrorInfo

class AddToCartResultCollector(
    private val model: BagSharedViewModel,
    private val id: String,
    private val body: AddToCartBody,
    private val productId: String,
) : FlowCollector<Result2<MyBagContentsModel, ErrorInfo>> {
    override suspend fun emit(value: Result2<MyBagContentsModel, ErrorInfo>) {
        // The failure action calls addToCart again with the same body and product id, and it is
        // passed for every value, successes included.
        model.callHandleResult(value, failureAction = AddToCartFailureAction(model, body, productId))
        when {
            value is Success2 -> {
                model.postPromoCodeResult(id)
            }

            value is ErrorResult && value.value is ErrorInfo.CartError -> {
                // Only logged-in users get the error with a cart reload
                val isLoggedIn = model.accountUseCase.getAccount()?.userLoggedIn
                // A null account and a null flag both compare unequal to true, so only an explicit
                // true reports the error.
                if (isLoggedIn == true) {
                    val actionCallback = GetCartInfoReference(model)
                    model.reportError(ErrorInfo.GenericError(), actionCallback)
                }
            }
        }
    }
}
