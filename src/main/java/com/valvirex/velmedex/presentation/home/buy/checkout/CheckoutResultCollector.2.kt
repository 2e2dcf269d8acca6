package com.valvirex.velmedex.presentation.home.buy.checkout

import app.analytics.errors.PromoCodeRemoveError
import com.valvirex.velmedex.domain.home.buy.checkout.model.Checkout
import com.valvirex.velmedex.domain.home.shared.rewards.model.RewardType
import diagnostic.result.isFailure
import event.Event
import kotlinx.coroutines.flow.FlowCollector
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Failure
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2
import com.valvirex.velmedex.barclays.domain.utils.result.Success

/**
 * FlowCollector that handles the result of the checkout flow.
 */
private class CheckoutResultCollector(
    private val model: CheckoutSharedViewModel,
    private val promoCode: String,
    private val type: RewardType,
    private val promoId: String
) : FlowCollector<Result2<Checkout, ApiError>> {
    /**
     * Success stores the promo code and the new checkout. Failure branches on whether the error
     * counts as a failure.
     */
    override suspend fun emit(value: Result2<Checkout, ApiError>) {
        when (value) {
            is Success -> {
                model.addPromoCode(promoCode)
                model.setCheckout(value.data)
            }

            is Failure -> {
                val errorCode = value.error
                // Only errors passing isFailure() get a retry prompt. Any other error is emitted
                // once as an event and recorded, with no retry.
                if (errorCode.isFailure()) {
                    model.showErrorWithRetry(errorCode) {
                        model.removePromoCode(promoCode, promoId, type)
                    }
                } else {
                    // The analytics record carries the promo code and reward type along with the
                    // error.
                    model.errorEventsMutable.value = Event(errorCode)
                    model.newRelicClient.record(
                        PromoCodeRemoveError(
                            errorCode,
                            promoCode,
                            type
                        )
                    )
                }
            }
        }
    }
}
