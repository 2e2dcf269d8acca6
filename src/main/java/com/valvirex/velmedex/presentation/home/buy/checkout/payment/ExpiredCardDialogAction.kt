/*
 * No-argument callback that asks PaymentFragment to handle showing the expired-card dialog.
 */
package com.valvirex.velmedex.presentation.home.buy.checkout.payment

internal class ExpiredCardDialogAction(private val target: PaymentFragment) : () -> Unit {
    override fun invoke() = target.handleShowExpiredCardDialog()
}
