/*
 * Exposes MyBagFragment.onCompleteProfileClick as a no-argument function for click callbacks.
 */
package com.valvirex.velmedex.presentation.home.buy.bag

class CompleteProfileClickHandler(private val receiver: MyBagFragment) : () -> Unit {
    override fun invoke() {
        receiver.onCompleteProfileClick()
    }
}
