/*
 * Suspending callable for the billing info send path. It turns the loading state off by setting
 * PaymentViewModel.billingLoading to false, and takes a collector and a nullable cause.
 */
package com.valvirex.velmedex.presentation.home.mybag.checkout.payment

import com.valvirex.velmedex.domain.home.buy.checkout.model.Checkout
import result.ApiError as ErrorInfo
import kotlinx.coroutines.flow.FlowCollector
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2

internal class SendBillingInfoError(private val model: PaymentViewModel) {
    suspend operator fun invoke(collector: FlowCollector<Result2<Checkout, ErrorInfo>>, cause: Throwable?) {
        model.billingLoading.value = false
    }
}
