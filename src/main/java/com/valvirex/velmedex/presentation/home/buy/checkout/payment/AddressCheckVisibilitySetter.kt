/*
 * Passes a visibility flag to PaymentFragment, which sets the address check's visibility and its
 * listener.
 */
package com.valvirex.velmedex.presentation.home.buy.checkout.payment

internal class AddressCheckVisibilitySetter(private val target: PaymentFragment) : (Boolean) -> Unit {
    override fun invoke(visible: Boolean) = target.setAddressCheckVisibilityAndListener(visible)
}
