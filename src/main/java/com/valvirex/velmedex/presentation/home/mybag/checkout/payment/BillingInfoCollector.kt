/*
 * Routes the checkout results that follow a billing address submission into PaymentViewModel. On
 * success it stores the Checkout in checkoutLiveData and then calls onCheckoutComplete. On failure
 * it shows the error.
 */
package com.valvirex.velmedex.presentation.home.mybag.checkout.payment

import com.valvirex.velmedex.domain.home.buy.checkout.model.Checkout
import com.valvirex.velmedex.presentation.home.profile.account.address.form.model.FormAddress
import result.ApiError as ErrorInfo
import kotlinx.coroutines.flow.FlowCollector
import com.valvirex.velmedex.barclays.domain.utils.result.Failure as ErrorResult
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2
import com.valvirex.velmedex.barclays.domain.utils.result.Success as Success2

class BillingInfoCollector(
    private val model: PaymentViewModel,
    private val address: FormAddress
) : FlowCollector<Result2<Checkout, ErrorInfo>> {
    override suspend fun emit(value: Result2<Checkout, ErrorInfo>) {
        when (value) {
            is Success2 -> {
                model.checkoutLiveData.value = value.data
                model.onCheckoutComplete()
            }
            is ErrorResult -> {
                // The retry action holds the same address, so a retry calls applyAddress again
                // with exactly what was first submitted.
                model.showError(value.error, ApplyAddressAction(model, address))
            }
        }
    }
}
