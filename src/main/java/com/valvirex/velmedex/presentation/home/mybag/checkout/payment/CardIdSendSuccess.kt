/*
 * Suspending callable for the card id send path. It turns the loading state on by setting
 * PaymentViewModel.billingLoading to true, and receives the result collector.
 */
package com.valvirex.velmedex.presentation.home.mybag.checkout.payment

import com.valvirex.velmedex.domain.home.buy.checkout.model.Checkout
import result.ApiError as ErrorInfo
import kotlinx.coroutines.flow.FlowCollector
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2

internal class CardIdSendSuccess(private val model: PaymentViewModel) {
    suspend operator fun invoke(collector: FlowCollector<Result2<Checkout, ErrorInfo>>) {
        model.billingLoading.value = true
    }
}
