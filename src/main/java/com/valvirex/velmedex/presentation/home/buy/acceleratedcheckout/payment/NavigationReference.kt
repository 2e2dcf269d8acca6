package com.valvirex.velmedex.presentation.home.buy.acceleratedcheckout.payment

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound reference to handleNavigation on the fragment. Each PaymentEvent is passed through
 * unchanged.
 */
internal class NavigationReference(receiver: Any) :
    FunctionReferenceImpl(
        1,
        receiver,
        PaymentMethodChooserBottomSheetDialogFragment::class.java,
        "handleNavigation",
        "handleNavigation(Lcom/valvirex/velmedex/presentation/home/buy/acceleratedcheckout/payment/PaymentMethodViewModel\$PaymentMethodSheetNavigation;)V",
        0
    ),
    (AcceleratedCheckoutPaymentViewModel.PaymentEvent) -> Unit {
    /**
     * The receiver is typed Any, so a wrong receiver fails here at call time, not at construction.
     */
    fun invokeTyped(p0: AcceleratedCheckoutPaymentViewModel.PaymentEvent) {
        (this.receiver as PaymentMethodChooserBottomSheetDialogFragment).handleNavigation(p0)
    }

    override fun invoke(p1: AcceleratedCheckoutPaymentViewModel.PaymentEvent) = invokeTyped(p1)
}
