/*
 * Completion action for a checkout-result flow that resets signedInState through postOrSetValue
 * rather than by direct assignment.
 */
package com.valvirex.velmedex.presentation.home.buy.acceleratedcheckout.review

import com.valvirex.velmedex.domain.home.buy.checkout.model.Checkout
import kotlinx.coroutines.flow.FlowCollector
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2
import app.core.util.postOrSetValue

/**
 * LoadingFalseOnErrorCollector posts false to the signedInState when the flow completes.
 */
class LoadingFalseOnErrorCollector(private val viewModel: CheckoutReviewViewModel) : suspend (FlowCollector<Result2<Checkout, ApiError>>, Throwable?) -> Unit {

    /**
     * Whatever the class name suggests, cause is ignored, so the flag is cleared after success as
     * well as after an error.
     */
    override suspend fun invoke(collector: FlowCollector<Result2<Checkout, ApiError>>, cause: Throwable?) {
        viewModel.signedInState.postOrSetValue(false)
    }

}
