/*
 * Exposes MyBagFragment.onSignInClicked as a no-argument function callback.
 */
package com.valvirex.velmedex.presentation.home.buy.bag

class SignInClickHandler(private val receiver: MyBagFragment) : () -> Unit {
    override fun invoke() {
        receiver.onSignInClicked()
    }
}
