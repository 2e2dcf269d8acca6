package com.valvirex.velmedex.presentation.home.buy.acceleratedcheckout.review

import com.valvirex.velmedex.domain.home.buy.checkout.model.Checkout
import gm0.i_2
import result.ApiError
import result.Result2
import util.postOrSetValue

/**
 * LoadingFalseOnErrorCollector posts false to the signedInState when the flow completes.
 */
class LoadingFalseOnErrorCollector(private val viewModel: CheckoutReviewViewModel) : suspend (i_2<Result2<Checkout, ApiError>>, Throwable?) -> Unit {

    /**
     * cause is not read, so false is posted whether the flow ended normally or with an error.
     */
    override suspend fun invoke(collector: i_2<Result2<Checkout, ApiError>>, cause: Throwable?) {
        viewModel.signedInState.postOrSetValue(false)
    }

}
