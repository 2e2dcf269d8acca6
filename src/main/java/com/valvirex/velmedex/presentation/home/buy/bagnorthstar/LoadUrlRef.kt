/*
 * Callback adapter that passes a SignInUrl to the fragment's onLoadUrl, keeping the fragment as
 * its only state.
 */
package com.valvirex.velmedex.presentation.home.buy.bagnorthstar

import com.valvirex.velmedex.domain.session.shared.signin.model.SignInUrl

internal class LoadUrlRef(private val receiver: MyBagNorthStarFragment) : (SignInUrl) -> Unit {
    override fun invoke(signInUrl: SignInUrl) {
        this.receiver.onLoadUrl(signInUrl)
    }
}
