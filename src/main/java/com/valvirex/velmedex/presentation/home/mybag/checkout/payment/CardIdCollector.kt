package com.valvirex.velmedex.presentation.home.mybag.checkout.payment

import com.valvirex.velmedex.domain.home.mybag.checkout.model.Checkout
import errors.ErrorInfo
import kotlinx.coroutines.flow.FlowCollector
import result.ErrorResult
import result.Result2
import result.Success2

/**
 * Coroutines collector to receive the checkout results of sending the
 * payment card id; on error a retry is offered
 */
class CardIdCollector(private val model: PaymentViewModel) :
        FlowCollector<Result2<Checkout, ErrorInfo>> {
    override suspend fun emit(value: Result2<Checkout, ErrorInfo>) {
        when (value) {
            is Success2 -> {
                // Keep this order: checkoutLiveData is set before onCheckoutComplete is called.
                model.checkoutLiveData.value = value.data
                model.onCheckoutComplete()
            }
            is ErrorResult -> {
                // Errors leave checkoutLiveData as it was.
                model.showError(value.error, CardIdSendRetry(model))
            }
        }
    }
}
