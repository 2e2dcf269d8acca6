package com.valvirex.velmedex.presentation.home.buy.acceleratedcheckout.review

import com.valvirex.velmedex.domain.home.buy.checkout.model.Checkout
import gm0.i_2
import result.ApiError
import result.Result2
import util.postOrSetValue

/**
 * LoadingFalseShippingCollector posts false to the signedInState when the flow completes.
 */
class LoadingFalseShippingCollector(private val viewModel: CheckoutReviewViewModel) : suspend (i_2<Result2<Checkout, ApiError>>, Throwable?) -> Unit {

    /**
     * cause is ignored, so false is posted after normal completion and after an error alike.
     */
    override suspend fun invoke(collector: i_2<Result2<Checkout, ApiError>>, cause: Throwable?) {
        viewModel.signedInState.postOrSetValue(false)
    }

}
