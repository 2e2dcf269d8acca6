package com.valvirex.velmedex.presentation.home.buy.acceleratedcheckout.review

import com.valvirex.velmedex.domain.home.buy.checkout.model.Checkout
import gm0.i_2
import result.ApiError
import result.Result2
import util.postOrSetValue

/**
 * Posts true to the signedInState when the flow starts.
 */
class LoadingTrueUpsCollector(private val viewModel: CheckoutReviewViewModel) : suspend (i_2<Result2<Checkout, ApiError>>) -> Unit {
    /**
     * The collector argument is unused. The flag is raised through postOrSetValue, not by direct
     * assignment.
     */
    override suspend fun invoke(collector: i_2<Result2<Checkout, ApiError>>) {
        viewModel.signedInState.postOrSetValue(true)
    }

}
