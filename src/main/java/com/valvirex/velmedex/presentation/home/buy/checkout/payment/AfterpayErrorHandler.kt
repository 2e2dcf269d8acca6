/*
 * Relays each AfterpayViewModel error state to PaymentFragment.showAfterpayError, so error
 * handling can be passed around as a typed function value.
 */
package com.valvirex.velmedex.presentation.home.buy.checkout.payment

import com.valvirex.velmedex.presentation.home.buy.checkout.afterpay.AfterpayViewModel

internal class AfterpayErrorHandler(private val target: PaymentFragment) : (AfterpayViewModel.AfterpayErrorState) -> Unit {
    override fun invoke(error: AfterpayViewModel.AfterpayErrorState) = target.showAfterpayError(error)
}
