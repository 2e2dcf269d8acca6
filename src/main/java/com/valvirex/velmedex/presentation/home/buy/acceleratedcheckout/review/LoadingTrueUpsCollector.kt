/*
 * Start action for a checkout-result flow that raises signedInState via postOrSetValue before the
 * first value is collected.
 */
package com.valvirex.velmedex.presentation.home.buy.acceleratedcheckout.review

import com.valvirex.velmedex.domain.home.buy.checkout.model.Checkout
import kotlinx.coroutines.flow.FlowCollector
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2
import app.core.util.postOrSetValue

/**
 * Posts true to the signedInState when the flow starts.
 */
class LoadingTrueUpsCollector(private val viewModel: CheckoutReviewViewModel) : suspend (FlowCollector<Result2<Checkout, ApiError>>) -> Unit {
    /**
     * The collector parameter is ignored, and repeated collections set the same true value again.
     */
    override suspend fun invoke(collector: FlowCollector<Result2<Checkout, ApiError>>) {
        viewModel.signedInState.postOrSetValue(true)
    }

}
