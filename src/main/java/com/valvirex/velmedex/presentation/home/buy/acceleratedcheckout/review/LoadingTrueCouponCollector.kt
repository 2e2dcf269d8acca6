package com.valvirex.velmedex.presentation.home.buy.acceleratedcheckout.review

import com.valvirex.velmedex.domain.home.buy.checkout.model.Checkout
import gm0.i_2
import result.ApiError
import result.Result2

/**
 * Sets the signedInState to true when the flow starts.
 */
class LoadingTrueCouponCollector(private val viewModel: CheckoutReviewViewModel): suspend (i_2<Result2<Checkout, ApiError>>) -> Unit {
    /**
     * The collector argument is unused. The flag is assigned directly rather than posted.
     */
    override suspend fun invoke(collector: i_2<Result2<Checkout, ApiError>>) {
        viewModel.signedInState.value = true
    }

}
