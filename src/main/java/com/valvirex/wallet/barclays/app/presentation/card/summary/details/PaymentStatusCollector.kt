/*
 * Collects pairs of a success flag and an optional ApiException from the payment status flow, and
 * updates the view model.
 */
package com.valvirex.wallet.barclays.app.presentation.card.summary.details

import com.google.android.gms.common.api.ApiException
import kotlinx.coroutines.flow.FlowCollector
import app.option.SealedOption
import kotlin.Pair

internal class PaymentStatusCollector(
    private val viewModel: CreditCardDetailsViewModel,
    private val cardId: String,
    private val maxRefreshRetries: Int,
    private val activityRouteName: String
) : FlowCollector<Pair<Boolean, ApiException?>> {
    override suspend fun emit(value: Pair<Boolean, ApiException?>) {
        val (isSuccess, exception) = value
        // On success the view model handles the payment for this cardId, with maxRefreshRetries as
        // the retry limit, and the state then becomes Some.
        if (isSuccess) {
            viewModel.handlePaymentSuccess(cardId, maxRefreshRetries)
            viewModel.paymentStatusState.value = SealedOption.Some
        } else if (!isSuccess) {
            // On failure, an exception sets the state to Some. With no exception, the pending
            // payment URL, if there is one, is launched with activityRouteName. If there is none,
            // nothing happens.
            when {
                exception != null -> viewModel.paymentStatusState.value = SealedOption.Some
                else -> {
                    viewModel.getPendingPaymentUrl()?.let {
                        viewModel.launchPaymentUrl(it, activityRouteName)
                    }
                }
            }
        }
    }
}
