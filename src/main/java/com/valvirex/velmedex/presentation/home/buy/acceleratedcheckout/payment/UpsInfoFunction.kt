/*
 * Forwards each ShippingInfoUPS value to the fragment's updateUpsInformationWithPaypal, wrapped as
 * a (ShippingInfoUPS) -> Unit function.
 */
package com.valvirex.velmedex.presentation.home.buy.acceleratedcheckout.payment

import com.valvirex.velmedex.domain.home.buy.checkout.model.ShippingInfoUPS

internal class UpsInfoFunction(private val receiver: PaymentMethodBottomSheetDialogFragment) : kotlin.jvm.functions.Function1<com.valvirex.velmedex.domain.home.buy.checkout.model.ShippingInfoUPS, kotlin.Unit> {
    fun forwardUpsInfo(shippingInfo: ShippingInfoUPS) {
        receiver.updateUpsInformationWithPaypal(shippingInfo)
    }

    /**
     * No transformation is applied, and the shipping info object reaches the fragment as received.
     */
    override fun invoke(shippingInfo: ShippingInfoUPS) {
        forwardUpsInfo(shippingInfo)
    }
}
