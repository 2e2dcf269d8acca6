/*
 * Collects the result of a checkout request and routes it to the review view model. A Success
 * publishes the returned Checkout to checkoutUpdateState, and a Failure passes the ApiError to
 * showError together with a retry callback.
 */
package com.valvirex.velmedex.presentation.home.buy.acceleratedcheckout.review

import com.valvirex.velmedex.domain.home.buy.checkout.model.Checkout
import kotlinx.coroutines.flow.FlowCollector
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Failure
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2
import com.valvirex.velmedex.barclays.domain.utils.result.Success
import app.core.util.postOrSetValue

class CouponResultCollector(private val viewModel: CheckoutReviewViewModel, private val cardId: String) : FlowCollector<Result2<Checkout, ApiError>> {
    override suspend fun emit(value: Result2<Checkout, ApiError>) {
        when (value) {
            is Success ->{
                // Neither branch touches signedInState, so this collector only publishes data or
                // reports errors.
                viewModel.checkoutUpdateState.postOrSetValue(value.value)
            }
            is Failure ->{
                // Retry selects the card again with the cardId given at construction.
                viewModel.showError(value.error) { applyCoupon() }
            }
        }
    }

    private fun applyCoupon(){
        viewModel.selectPaymentMethod(cardId)
    }
}
