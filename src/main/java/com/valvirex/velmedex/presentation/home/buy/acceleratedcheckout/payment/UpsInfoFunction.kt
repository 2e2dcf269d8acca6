package com.valvirex.velmedex.presentation.home.buy.acceleratedcheckout.payment

import com.valvirex.velmedex.domain.home.buy.checkout.model.ShippingInfoUPS

/**
 * Forwards each ShippingInfoUPS value to updateUpsInformationWithPaypal on the fragment,
 * unchanged.
 */
internal class UpsInfoFunction(private val receiver: PaymentMethodBottomSheetDialogFragment) : kotlin.jvm.functions.Function1<com.valvirex.velmedex.domain.home.buy.checkout.model.ShippingInfoUPS, kotlin.Unit> {
    fun forwardUpsInfo(p0: ShippingInfoUPS) {
        receiver.updateUpsInformationWithPaypal(p0)
    }

    override fun invoke(p1: ShippingInfoUPS) {
        forwardUpsInfo(p1)
    }
}
