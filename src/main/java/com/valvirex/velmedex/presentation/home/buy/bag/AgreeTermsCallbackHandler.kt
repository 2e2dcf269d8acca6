/*
 * Forwards a no-argument terms-agreement callback to MyBagFragment.onAgreeTermsCallback.
 */
package com.valvirex.velmedex.presentation.home.buy.bag

class AgreeTermsCallbackHandler(private val receiver: MyBagFragment) : () -> Unit {
    override fun invoke() {
        receiver.onAgreeTermsCallback()
    }
}
