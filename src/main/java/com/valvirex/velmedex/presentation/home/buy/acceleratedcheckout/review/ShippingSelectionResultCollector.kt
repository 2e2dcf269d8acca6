/*
 * Handles the result of a shipping-selection update. A Success publishes the returned Checkout to
 * checkoutState and the requested method to shippingMethodState, and a Failure reports the
 * ApiError through showError and clears signedInState. Unlike the delivery-option collector, it
 * keeps no delivery option, so a retry resends only the method id and name.
 */
package com.valvirex.velmedex.presentation.home.buy.acceleratedcheckout.review

import com.valvirex.velmedex.domain.home.buy.checkout.model.Checkout
import com.valvirex.velmedex.presentation.home.buy.checkout.delivery.ShippingMethodInfo
import kotlinx.coroutines.flow.FlowCollector
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Failure
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2
import com.valvirex.velmedex.barclays.domain.utils.result.Success
import app.core.util.postOrSetValue

class ShippingSelectionResultCollector(private val viewModel: CheckoutReviewViewModel,
                                       private val shippingMethodId: String,
                                       private val shippingMethodName: String) : FlowCollector<Result2<Checkout, ApiError>> {
    override suspend fun emit(value: Result2<Checkout, ApiError>) {
        when (value) {
            is Success -> {
                viewModel.checkoutState.postOrSetValue(value.value)
                // The method info comes from the constructor arguments, so it reflects what was
                // requested rather than anything in the Checkout.
                viewModel.shippingMethodState.postOrSetValue(
                        ShippingMethodInfo(shippingMethodId, shippingMethodName))
            }
            is Failure -> {
                viewModel.showError(value.error) { applyShippingMethod() }
                viewModel.signedInState.value = false
            }
        }
    }

    private fun applyShippingMethod() {
        viewModel.invokeUpdateShippingSelection(shippingMethodId, shippingMethodName)
    }

}
