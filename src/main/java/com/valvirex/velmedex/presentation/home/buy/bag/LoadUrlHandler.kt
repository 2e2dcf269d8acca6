/*
 * Forwards each SignInUrl it is given to MyBagFragment.onLoadUrl without transforming it.
 */
package com.valvirex.velmedex.presentation.home.buy.bag

import com.valvirex.velmedex.domain.session.shared.signin.model.SignInUrl

class LoadUrlHandler(private val receiver: MyBagFragment) : (SignInUrl) -> Unit {
    override fun invoke(p1: SignInUrl) {
        receiver.onLoadUrl(p1)
    }
}
