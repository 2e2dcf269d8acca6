package com.valvirex.wallet.barclays.app.presentation.session

/**
 * Forwards each token response flag to the fragment's handleTokenResponse.
 */
class TokenResponseHandler(private val receiver: SignInFragment) : (Boolean) -> Unit {
    fun onTokenResponse(p1: Boolean) {
        receiver.handleTokenResponse(p1)
    }

    override fun invoke(p1: Boolean) {
        onTokenResponse(p1)
    }
}
