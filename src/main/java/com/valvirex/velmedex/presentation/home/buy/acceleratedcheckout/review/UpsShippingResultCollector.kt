/*
 * Handles the result of a UPS address update. Both branches first clear signedInState. Then a
 * Success publishes the Checkout to verifiedCheckoutState rather than checkoutState, and a Failure
 * shows the ApiError with a retry.
 */
package com.valvirex.velmedex.presentation.home.buy.acceleratedcheckout.review

import com.valvirex.velmedex.domain.home.buy.checkout.model.Checkout
import com.valvirex.velmedex.domain.home.buy.checkout.model.ShippingInfoUPS
import kotlinx.coroutines.flow.FlowCollector
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Failure
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2
import com.valvirex.velmedex.barclays.domain.utils.result.Success
import app.core.util.postOrSetValue

class UpsShippingResultCollector(private val viewModel: CheckoutReviewViewModel, private val shippingInfo: ShippingInfoUPS) : FlowCollector<Result2<Checkout, ApiError>> {
    override suspend fun emit(value: Result2<Checkout, ApiError>) {
        when (value) {
            is Success -> {
                viewModel.signedInState.postOrSetValue(false)
                // Published to verifiedCheckoutState only, so checkoutState and
                // shippingMethodState are not written here.
                viewModel.verifiedCheckoutState.postOrSetValue(value.value)
            }
            is Failure -> {
                viewModel.signedInState.postOrSetValue(false)
                // The retry callback calls updateUpsAddress with the same ShippingInfoUPS given at
                // construction.
                viewModel.showError(value.error) { applyUpsShipping() }
            }
        }
    }

    private fun applyUpsShipping() {
        viewModel.updateUpsAddress(shippingInfo)
    }

}
