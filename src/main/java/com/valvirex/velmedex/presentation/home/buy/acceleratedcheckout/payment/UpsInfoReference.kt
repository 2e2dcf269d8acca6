/*
 * Forwards a ShippingInfoUPS to the fragment's updateUpsInformationWithPaypal. The Any receiver is
 * cast on every call and fails if it is not that fragment.
 */
package com.valvirex.velmedex.presentation.home.buy.acceleratedcheckout.payment

import com.valvirex.velmedex.domain.home.buy.checkout.model.ShippingInfoUPS

internal class UpsInfoReference(private val receiver: Any) :
    (ShippingInfoUPS) -> Unit {
    fun invokeTyped(p0: ShippingInfoUPS) {
        (this.receiver as PaymentMethodChooserBottomSheetDialogFragment).updateUpsInformationWithPaypal(p0)
    }

    override fun invoke(p1: ShippingInfoUPS) = invokeTyped(p1)
}
