/*
 * Collects the Result of a promo-code call that changes the checkout and applies it to
 * CheckoutSharedViewModel. One class serves both the add and the remove call, and the constructor
 * used decides which, since a non-null promoId routes every emission to the removal handler.
 * Success replaces the checkout and updates the view model's promo code. Failure either goes to
 * handleError with a lambda that repeats the call, or is published as an event and recorded as a
 * breadcrumb.
 */
package com.valvirex.velmedex.presentation.home.buy.checkout

import app.analytics.errors.PromoCodeAddError
import app.analytics.errors.PromoCodeRemoveError
import diagnostic.result.isFailure
import com.valvirex.velmedex.domain.home.buy.checkout.model.Checkout
import com.valvirex.velmedex.domain.home.shared.rewards.model.RewardType
import retry.isRetryable
import event.Event
import kotlinx.coroutines.flow.FlowCollector
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Failure
import com.valvirex.velmedex.barclays.domain.utils.result.Result
import com.valvirex.velmedex.barclays.domain.utils.result.Success

/**
 * Handles the result of adding a promo code that carries a reward type. A retryable failure
 * repeats the same add call with identical arguments. Built with a promotion id, it handles the
 * result of removing a reward code instead (see the second constructor).
 */
internal class CheckoutResultCollector(
    private val checkoutViewModel: CheckoutSharedViewModel,
    private val promoCode: String,
    private val screenTag: String,
    private val rewardType: RewardType,
    private val hasLndRowReward: String,
    private val promoId: String? = null
) : FlowCollector<Result<Checkout, ApiError>> {
    /**
     * The removal's collector: success stores the promo code and the new checkout; failure
     * branches on whether the error counts as a failure.
     */
    constructor(model: CheckoutSharedViewModel, promoCode: String, type: RewardType, promoId: String) :
        this(model, promoCode, "", type, "", promoId)

    /**
     * promoId is null only when the primary constructor is called without it, so those instances
     * take the add path; the secondary constructor always supplies a non-null id.
     */
    override suspend fun emit(value: Result<Checkout, ApiError>) {
        if (promoId != null) handleRemoveResult(value, promoId) else handleCheckoutResult(result = value)
    }

    private fun handleRemoveResult(value: Result<Checkout, ApiError>, promoId: String) {
        val model = checkoutViewModel
        val type = rewardType
        when (value) {
            is Success -> {
                model.addPromoCode(promoCode)
                model.setCheckout(value.data)
            }

            is Failure -> {
                val errorCode = value.error
                // isFailure chooses between two outcomes. One is handleError, whose lambda repeats
                // removePromoCode with the same code, id and type. The other is reporting the
                // error directly.
                if (errorCode.isFailure()) {
                    model.handleError(errorCode) {
                        model.removePromoCode(promoCode, promoId, type)
                    }
                } else {
                    // Errors that are not retried are posted as a one-shot Event and logged as a
                    // PromoCodeRemoveError breadcrumb; this method changes nothing else, so the
                    // current checkout is left as it was.
                    model.apiErrorEvents.value = Event(errorCode)
                    model.newRelicClient.recordBreadcrumb(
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

    private suspend fun handleCheckoutResult(result: Result<Checkout, ApiError>) {
        when (result) {
            is Success -> {
                // On success, removePromoCode runs first, then setCheckout stores the returned
                // checkout, then the success state for screenTag and rewardType is handed on;
                // handlePromoCodeState is suspend, which is why this handler is too.
                checkoutViewModel.removePromoCode(promoCode)
                checkoutViewModel.setCheckout(result.value)

                val state = CheckoutSharedViewModel.PromoCodeState.AddedPromoCodeSuccess(screenTag, promoCode, rewardType)
                checkoutViewModel.handlePromoCodeState(state)
            }

            is Failure -> {
                val apiError = result.error

                if (apiError.isRetryable()) {
                    checkoutViewModel.handleError(apiError) { checkoutViewModel.addPromoCode(screenTag, promoCode, hasLndRowReward, rewardType) }
                } else {
                    // A non-retryable add error goes three ways: an Event for observers, a
                    // PromoCodeAddError breadcrumb, and an AddedPromoCodeFailure state carrying
                    // the same screen tag, code and reward type.
                    checkoutViewModel.apiErrorEvents.value = Event(value = apiError)
                    checkoutViewModel.newRelicClient.recordBreadcrumb(PromoCodeAddError(apiError, screenTag, promoCode, rewardType))
                    checkoutViewModel.handlePromoCodeState(
                        CheckoutSharedViewModel.PromoCodeState.AddedPromoCodeFailure(
                            screenTag,
                            promoCode,
                            apiError,
                            rewardType
                        )
                    )
                }
            }
        }
    }

}
