package com.valvirex.velmedex.presentation.home.buy.acceleratedcheckout.payment

import com.valvirex.velmedex.presentation.home.buy.checkout.afterpay.AfterpayViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound reference to showAfterpayError on the fragment. Equal to any reference with the same
 * receiver, name and descriptor.
 */
internal class AfterpayErrorReference(receiver: Any) :
    FunctionReferenceImpl(
        1,
        receiver,
        PaymentMethodChooserBottomSheetDialogFragment::class.java,
        "showAfterpayError",
        "showAfterpayError(Lcom/valvirex/velmedex/presentation/home/buy/checkout/afterpay/AfterpayViewModel\$AfterpayErrorState;)V",
        0
    ),
    (AfterpayViewModel.AfterpayErrorState) -> Unit {
    /**
     * The receiver is typed Any, so a wrong receiver only fails here, at call time.
     */
    fun invokeTyped(p0: AfterpayViewModel.AfterpayErrorState) {
        (this.receiver as PaymentMethodChooserBottomSheetDialogFragment).showAfterpayError(p0)
    }

    override fun invoke(p1: AfterpayViewModel.AfterpayErrorState) = invokeTyped(p1)
}
