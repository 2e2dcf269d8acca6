package com.valvirex.velmedex.presentation.home.buy.checkout

import app.analytics.errors.PromoCodeAddError
import com.valvirex.velmedex.domain.home.buy.checkout.model.Checkout
import com.valvirex.velmedex.domain.home.shared.rewards.model.RewardType
import errorhandling.isRetryable
import event.Event
import kotlinx.coroutines.flow.FlowCollector
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Failure
import com.valvirex.velmedex.barclays.domain.utils.result.Result
import com.valvirex.velmedex.barclays.domain.utils.result.Success

/**
 * Handles the result of adding a promo code that carries a reward type. A retryable failure
 * repeats the same add call with identical arguments.
 */
internal class CheckoutResultCollector(
    private val checkoutViewModel: CheckoutSharedViewModel,
    private val promoCode: String,
    private val screenTag: String,
    private val rewardType: RewardType,
    private val hasLndRowReward: String
) : FlowCollector<Result<Checkout, ApiError>> {
    override suspend fun emit(value: Result<Checkout, ApiError>) {
        handleCheckoutResult(result = value)
    }

    private suspend fun handleCheckoutResult(result: Result<Checkout, ApiError>) {
        when (result) {
            is Success -> {
                // On success, the code is removed, then the checkout is replaced, and only then is
                // the success state published.
                checkoutViewModel.removePromoCode(promoCode = promoCode)
                checkoutViewModel.setCheckout(checkout = result.value)

                val state = CheckoutSharedViewModel.PromoCodeState.AddedPromoCodeSuccess(screenTag = screenTag, promoCode = promoCode, rewardType = rewardType)
                checkoutViewModel.handlePromoCodeState(promoState = state)
            }

            is Failure -> {
                val apiError = result.error

                // Retryable errors only offer a retry. They raise no error event, no tracking
                // event and no failure state.
                if (apiError.isRetryable()) {
                    checkoutViewModel.showErrorWithRetry(apiError) { checkoutViewModel.addPromoCode(screenTag = screenTag, promoCode = promoCode, hasLndRowReward = hasLndRowReward, rewardType = rewardType) }
                } else {
                    // A non-retryable error is final: it raises the error event, tracks it, and
                    // then publishes the failure state.
                    checkoutViewModel._errorEventsMutable.value = Event(value = apiError)
                    checkoutViewModel._newRelicClient.trackEvent(event = PromoCodeAddError(error = apiError, screenTag = screenTag, promoCode = promoCode, rewardType = rewardType))
                    checkoutViewModel.handlePromoCodeState(
                        promoState = CheckoutSharedViewModel.PromoCodeState.AddedPromoCodeFailure(
                            screenTag = screenTag,
                            promoCode = promoCode,
                            error = apiError,
                            rewardType = rewardType
                        )
                    )
                }
            }
        }
    }

}
