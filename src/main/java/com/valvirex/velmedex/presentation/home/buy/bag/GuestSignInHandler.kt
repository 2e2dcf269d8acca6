/*
 * Relays the Boolean argument unchanged to MyBagFragment.guestSignIn when invoked.
 */
package com.valvirex.velmedex.presentation.home.buy.bag

class GuestSignInHandler(private val receiver: MyBagFragment) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        receiver.guestSignIn(p1)
    }
}
