/*
 * Routes the checkout results of a payment card submission into PaymentViewModel. On success it
 * writes checkoutLiveData first and then calls onCheckoutComplete.
 */
package com.valvirex.velmedex.presentation.home.mybag.checkout.payment

import com.valvirex.velmedex.domain.home.buy.checkout.model.Checkout
import result.ApiError as ErrorInfo
import kotlinx.coroutines.flow.FlowCollector
import com.valvirex.velmedex.barclays.domain.utils.result.Failure as ErrorResult
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2
import com.valvirex.velmedex.barclays.domain.utils.result.Success as Success2

/**
 * Coroutines collector to receive the checkout results of sending the
 * payment card id; on error a retry is offered
 */
class CardIdCollector(private val model: PaymentViewModel) :
        FlowCollector<Result2<Checkout, ErrorInfo>> {
    override suspend fun emit(value: Result2<Checkout, ErrorInfo>) {
        when (value) {
            is Success2 -> {
                model.checkoutLiveData.value = value.data
                model.onCheckoutComplete()
            }
            is ErrorResult -> {
                // CardIdSendRetry calls sendPaymentCardId with no arguments, so nothing from this
                // failure is carried into the retry. It simply resubmits through the view model.
                model.showError(value.error, CardIdSendRetry(model))
            }
        }
    }
}
