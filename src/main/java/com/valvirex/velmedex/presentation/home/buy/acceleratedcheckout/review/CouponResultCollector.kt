package com.valvirex.velmedex.presentation.home.buy.acceleratedcheckout.review

import com.valvirex.velmedex.domain.home.buy.checkout.model.Checkout
import gm0.i_2
import result.ApiError
import result.Failure
import result.Result2
import result.Success
import util.postOrSetValue

class CouponResultCollector(private val viewModel: CheckoutReviewViewModel, private val cardId: String) : i_2<Result2<Checkout, ApiError>> {
    override suspend fun emit(value: Result2<Checkout, ApiError>) {
        when (value) {
            is Success ->{
                // A successful result goes to checkoutUpdateState, not checkoutState or
                // verifiedCheckoutState.
                viewModel.checkoutUpdateState.postOrSetValue(value.value)
            }
            is Failure ->{
                // Retry calls deleteCard again with the cardId given at construction.
                viewModel.showError(value.error) { applyCoupon() }
            }
        }
    }

    private fun applyCoupon(){
        viewModel.deleteCard(cardId)
    }
}
