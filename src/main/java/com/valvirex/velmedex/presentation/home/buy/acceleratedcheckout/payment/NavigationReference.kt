/*
 * Routes each PaymentEvent from AcceleratedCheckoutPaymentViewModel to the fragment's
 * handleNavigation. The receiver must be that fragment, which the cast checks on every call.
 */
package com.valvirex.velmedex.presentation.home.buy.acceleratedcheckout.payment

internal class NavigationReference(private val receiver: Any) :
    (AcceleratedCheckoutPaymentViewModel.PaymentEvent) -> Unit {
    fun invokeTyped(p0: AcceleratedCheckoutPaymentViewModel.PaymentEvent) {
        (this.receiver as PaymentMethodChooserBottomSheetDialogFragment).handleNavigation(p0)
    }

    override fun invoke(p1: AcceleratedCheckoutPaymentViewModel.PaymentEvent) = invokeTyped(p1)
}
