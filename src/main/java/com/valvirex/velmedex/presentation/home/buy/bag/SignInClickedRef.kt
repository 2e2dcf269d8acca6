/*
 * Forwards a no-argument call to onSignInClicked on its MyBagFragment receiver.
 */
package com.valvirex.velmedex.presentation.home.buy.bag

private class SignInClickedRef(
    private val receiver: Any?,
) : () -> Unit {
    override fun invoke() {
        (receiver as MyBagFragment).onSignInClicked()
    }
}
