/*
 * Sets signedInState to true by assigning value directly, unlike the checkout variants that use
 * postOrSetValue. It serves flows of place-order results and ignores its collector.
 */
package com.valvirex.velmedex.presentation.home.buy.acceleratedcheckout.review

import com.valvirex.velmedex.domain.home.buy.checkout.review.model.CheckoutPlaceOrder
import kotlinx.coroutines.flow.FlowCollector
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2

class LoadingStartLambda(private val viewModel: CheckoutReviewViewModel) {

    suspend operator fun invoke(flowCollector: FlowCollector<Result2<CheckoutPlaceOrder, ApiError>>) {
        viewModel.signedInState.value = true
    }
}
