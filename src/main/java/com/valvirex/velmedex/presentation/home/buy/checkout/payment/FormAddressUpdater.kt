/*
 * Forwards a possibly null FormAddress to PaymentFragment.updateFormAddress; null is passed
 * through unchanged for the fragment to interpret.
 */
package com.valvirex.velmedex.presentation.home.buy.checkout.payment

import com.valvirex.velmedex.presentation.home.profile.account.address.form.model.FormAddress

internal class FormAddressUpdater(private val target: PaymentFragment) : (FormAddress?) -> Unit {
    override fun invoke(formAddress: FormAddress?) = target.updateFormAddress(formAddress)
}
