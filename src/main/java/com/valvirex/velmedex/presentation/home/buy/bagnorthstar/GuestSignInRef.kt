/*
 * Forwards the Boolean flag to the fragment's guestSignIn each time it is invoked.
 */
package com.valvirex.velmedex.presentation.home.buy.bagnorthstar

internal class GuestSignInRef(private val receiver: MyBagNorthStarFragment) : (Boolean) -> Unit {
    override fun invoke(isGuest: Boolean) {
        this.receiver.guestSignIn(isGuest)
    }
}
