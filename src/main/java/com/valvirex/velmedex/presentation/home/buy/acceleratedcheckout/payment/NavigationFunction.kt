/*
 * Routes each PaymentMethodSheetNavigation value to the fragment's handleNavigation by acting as a
 * one-argument function.
 */
package com.valvirex.velmedex.presentation.home.buy.acceleratedcheckout.payment

internal class NavigationFunction(private val receiver: PaymentMethodBottomSheetDialogFragment) : kotlin.jvm.functions.Function1<com.valvirex.velmedex.presentation.home.buy.acceleratedcheckout.payment.PaymentMethodViewModel.PaymentMethodSheetNavigation, kotlin.Unit> {
    fun forwardNavigation(p0: PaymentMethodViewModel.PaymentMethodSheetNavigation) {
        receiver.handleNavigation(p0)
    }

    /**
     * The parameter is p1 here and p0 in forwardNavigation, but both carry the same value
     * unchanged.
     */
    override fun invoke(p1: PaymentMethodViewModel.PaymentMethodSheetNavigation) {
        forwardNavigation(p1)
    }
}
