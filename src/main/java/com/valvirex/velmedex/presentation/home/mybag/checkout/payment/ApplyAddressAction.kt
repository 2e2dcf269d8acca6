/*
 * Wraps a PaymentViewModel and an address as a no-argument function that passes that address to
 * applyAddress.
 */
package com.valvirex.velmedex.presentation.home.mybag.checkout.payment

import com.valvirex.velmedex.presentation.home.profile.account.address.form.model.FormAddress

internal class ApplyAddressAction(
    private val model: PaymentViewModel,
    private val address: FormAddress
) : () -> Unit {
    override fun invoke() {
        model.applyAddress(address)
    }
}
