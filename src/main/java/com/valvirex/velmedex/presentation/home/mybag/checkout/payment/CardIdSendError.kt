package com.valvirex.velmedex.presentation.home.mybag.checkout.payment

import com.valvirex.velmedex.domain.home.mybag.checkout.model.Checkout
import errors.ErrorInfo
import kotlinx.coroutines.flow.FlowCollector
import result.Result2

internal class CardIdSendError(private val model: PaymentViewModel) {
    suspend operator fun invoke(collector: FlowCollector<Result2<Checkout, ErrorInfo>>, cause: Throwable?) {
        // Clears the billing loading flag for any cause, a null cause included.
        model.billingLoading.value = false
    }
}
