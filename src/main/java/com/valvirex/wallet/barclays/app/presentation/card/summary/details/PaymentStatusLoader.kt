/*
 * Start hook for the payment status flow: it only sets the payment status load state to Loading,
 * and the view model is not otherwise called.
 */
package com.valvirex.wallet.barclays.app.presentation.card.summary.details

import com.google.android.gms.common.api.ApiException
import kotlinx.coroutines.flow.FlowCollector
import app.option.SealedOption
import kotlin.Pair

internal class PaymentStatusLoader(
    private val viewModel: CreditCardDetailsViewModel
) {
    suspend operator fun invoke(
        collector: FlowCollector<Pair<Boolean, ApiException?>>
    ) {
        viewModel.paymentStatusLoadState.value = SealedOption.Loading
    }
}
