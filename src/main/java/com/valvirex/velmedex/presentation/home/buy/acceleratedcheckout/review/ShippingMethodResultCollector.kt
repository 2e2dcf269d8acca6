/*
 * Handles the result of a delivery-option update on the checkout review screen. A Success
 * publishes the returned Checkout and records the chosen method, while a Failure shows the
 * ApiError with a retry and clears signedInState. The retry resends the id, name and delivery
 * option captured at construction.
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

class ShippingMethodResultCollector(private val viewModel: CheckoutReviewViewModel, private val shippingMethodId: String,
                                    private val shippingMethodName: String, private val deliveryOption: String) : FlowCollector<Result2<Checkout, ApiError>> {
    override suspend fun emit(value: Result2<Checkout, ApiError>) {
        when (value) {
            is Success -> {
                viewModel.checkoutState.postOrSetValue(value.value)
                // Built from the constructor values, not read from the returned Checkout.
                viewModel.shippingMethodState.postOrSetValue(
                        ShippingMethodInfo(shippingMethodId, shippingMethodName))
            }
            is Failure -> {
                viewModel.showError(value.error) { applyShippingSelection() }
                // Only this branch clears the flag, by direct assignment; on Success it is left
                // unchanged.
                viewModel.signedInState.value = false
            }
        }
    }

    private fun applyShippingSelection() {
        viewModel.invokeUpdateDeliveryOption(shippingMethodId, shippingMethodName, deliveryOption)
    }

}
