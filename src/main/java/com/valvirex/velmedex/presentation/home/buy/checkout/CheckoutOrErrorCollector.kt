/*
 * Routes each checkout Result emitted by a flow into CheckoutSharedViewModel state. A success
 * publishes the checkout in checkoutResult, while a failure clears visibilityFlag and hands the
 * error to the view model together with a retry action.
 */
package com.valvirex.velmedex.presentation.home.buy.checkout

import com.valvirex.velmedex.domain.home.buy.checkout.model.Checkout
import kotlinx.coroutines.flow.FlowCollector
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Failure
import com.valvirex.velmedex.barclays.domain.utils.result.Result
import com.valvirex.velmedex.barclays.domain.utils.result.Success

internal class CheckoutOrErrorCollector(private val checkoutViewModel: CheckoutSharedViewModel) : FlowCollector<Result<Checkout, ApiError>> {
    override suspend fun emit(value: Result<Checkout, ApiError>) {
        handleCheckoutOrError(result = value)
    }

    private fun handleCheckoutOrError(result: Result<Checkout, ApiError>) {
        when (result) {
            is Success -> {
                checkoutViewModel.checkoutResult.value = result.value
            }

            is Failure -> {
                checkoutViewModel.visibilityFlag.value = false
                // The lambda re-runs observeCheckout; whether and when it runs is decided inside
                // handleError.
                checkoutViewModel.handleError(error = result.error) {
                    checkoutViewModel.observeCheckout()
                }
            }
        }
    }
}
