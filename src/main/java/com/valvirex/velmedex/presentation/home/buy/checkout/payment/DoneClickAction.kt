/*
 * Bridges a no-argument callback to the onDoneClick of any DoneClickHandler, not only
 * PaymentFragment.
 */
package com.valvirex.velmedex.presentation.home.buy.checkout.payment

import actions.DoneClickHandler

internal class DoneClickAction(private val target: DoneClickHandler) : () -> Unit {
    override fun invoke() = target.onDoneClick()
}
