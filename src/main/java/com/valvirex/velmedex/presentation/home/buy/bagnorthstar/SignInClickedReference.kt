/*
 * Turns the fragment's sign-in handler into a no-argument callback; a receiver of another type
 * throws ClassCastException.
 */
package com.valvirex.velmedex.presentation.home.buy.bagnorthstar

internal class SignInClickedReference(
    private val receiver: Any
) : Function0<Unit> {
    override fun invoke() {
        (this.receiver as MyBagNorthStarFragment).onSignInClicked()
    }

}
