/*
 * Passes a token response's saved flag on to the sign-in fragment, and also works directly as a
 * (Boolean) -> Unit callback.
 */
package com.valvirex.wallet.barclays.app.presentation.session

class TokenResponseHandler(private val receiver: SignInFragment) : (Boolean) -> Unit {
    fun onTokenResponse(saved: Boolean) {
        receiver.handleTokenResponse(saved)
    }

    override fun invoke(saved: Boolean) {
        onTokenResponse(saved)
    }
}
