/*
 * No-argument callback that opens the state regulatory dialog through PaymentFragment's navigation
 * method.
 */
package com.valvirex.velmedex.presentation.home.buy.checkout.payment

internal class StateRegulatoryNavigation(private val target: PaymentFragment) : () -> Unit {
    override fun invoke() = target.navigateToStateRegulatoryDialog()
}
