/*
 * Applies the result of a card expiration update to the shared checkout view model. On success it
 * stores the returned checkout and posts an UpdateSuccess event carrying the CVV given at
 * construction. On failure it posts an UpdateFailure event. Each event is wrapped in Event before
 * it is posted to cardExpirationUpdates.
 */
package com.valvirex.velmedex.presentation.home.buy.checkout

import com.valvirex.velmedex.domain.home.buy.checkout.model.Checkout
import event.Event
import kotlinx.coroutines.flow.FlowCollector
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Failure
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2
import com.valvirex.velmedex.barclays.domain.utils.result.Success

/**
 * FlowCollector that handles the result of the card expiration update.
 */
class CardExpirationCollector(
    private val model: CheckoutSharedViewModel,
    private val cvv: String
) : FlowCollector<Result2<Checkout, ApiError>> {
    override suspend fun emit(value: Result2<Checkout, ApiError>) {
        when (value) {
            is Success -> {
                // The new checkout is set before the success event is posted.
                model.setCheckout(value.data)
                model.cardExpirationUpdates.postValue(
                    Event(
                        CheckoutSharedViewModel.CardExpirationUpdateResult.UpdateSuccess(cvv)
                    )
                )
            }
            is Failure -> {
                // The ApiError inside the failure is dropped, so observers learn only that the
                // update failed.
                model.cardExpirationUpdates.postValue(
                    Event(
                        CheckoutSharedViewModel.CardExpirationUpdateResult.UpdateFailure()
                    )
                )
            }
        }
    }
}
