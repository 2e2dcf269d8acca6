package com.valvirex.velmedex.presentation.home.mybag.checkout.payment

import com.valvirex.velmedex.domain.home.mybag.checkout.model.Checkout
import com.valvirex.velmedex.presentation.home.account.address.form.model.FormAddress
import errors.ErrorInfo
import kotlinx.coroutines.flow.FlowCollector
import result.ErrorResult
import result.Result2
import result.Success2

class BillingInfoCollector(
    private val model: PaymentViewModel,
    private val address: FormAddress
) : FlowCollector<Result2<Checkout, ErrorInfo>> {
    override suspend fun emit(value: Result2<Checkout, ErrorInfo>) {
        when (value) {
            is Success2 -> {
                // The checkout is stored before onCheckoutComplete runs, so the new value is
                // already set when it is called.
                model.checkoutLiveData.value = value.data
                model.onCheckoutComplete()
            }
            is ErrorResult -> {
                // On error, retrying applies the address this collector was built with.
                model.showError(value.error, ApplyAddressAction(model, address))
            }
        }
    }
}
