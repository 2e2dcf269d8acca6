/*
 * A no-argument function that calls onDoNotSellMyInfoClicked on its receiver, which must be a
 * CustomerServiceFragment.
 */
package com.valvirex.velmedex.presentation.home.profile.account.customer

internal class DoNotSellMyInfoReference(private val receiver: Any?) :
    () -> Unit {
    override fun invoke() {
        (this.receiver as CustomerServiceFragment).onDoNotSellMyInfoClicked()
    }
}
