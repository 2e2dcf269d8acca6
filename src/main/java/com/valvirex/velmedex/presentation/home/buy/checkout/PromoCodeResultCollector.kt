/*
 * Applies the Result of a promo-code add that carries no reward type to the checkout view model.
 * Unlike CheckoutResultCollector, it never retries: every failure is posted as an Event and
 * reported as AddedPromoCodeFailure, and no breadcrumb is recorded.
 */
package com.valvirex.velmedex.presentation.home.buy.checkout

import com.valvirex.velmedex.domain.home.buy.checkout.model.Checkout
import event.Event
import kotlinx.coroutines.flow.FlowCollector
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Failure
import com.valvirex.velmedex.barclays.domain.utils.result.Result
import com.valvirex.velmedex.barclays.domain.utils.result.Success

internal class PromoCodeResultCollector(private val checkoutViewModel: CheckoutSharedViewModel, private val promoCode: String, private val screenTag: String) : FlowCollector<Result<Checkout, ApiError>> {
    override suspend fun emit(value: Result<Checkout, ApiError>) {
        handlePromoResult(result = value)
    }

    private suspend fun handlePromoResult(result: Result<Checkout, ApiError>) {
        when (result) {
            is Success -> {
                // Success clears the code through removePromoCode, stores the new checkout, then
                // reports AddedPromoCodeSuccess for screenTag; this state is built without a
                // reward type.
                checkoutViewModel.removePromoCode(promoCode)
                checkoutViewModel.setCheckout(result.value)

                val state = CheckoutSharedViewModel.PromoCodeState.AddedPromoCodeSuccess(screenTag, promoCode)

                checkoutViewModel.handlePromoCodeState(state)
            }

            is Failure -> {
                val apiError = result.error
                // The same ApiError instance goes into both the event and the failure state.
                checkoutViewModel.apiErrorEvents.value = Event(apiError)
                checkoutViewModel.handlePromoCodeState(
                    CheckoutSharedViewModel.PromoCodeState.AddedPromoCodeFailure(
                        screenTag,
                        promoCode,
                        apiError
                    )
                )
            }
        }
    }
}
