/*
 * Calls the fragment's onSignInClicked each time this callback is invoked.
 */
package com.valvirex.velmedex.presentation.home.buy.bagnorthstar

internal class SignInClickRef(private val receiver: MyBagNorthStarFragment) : () -> Unit {
    override fun invoke() {
        this.receiver.onSignInClicked()
    }
}
