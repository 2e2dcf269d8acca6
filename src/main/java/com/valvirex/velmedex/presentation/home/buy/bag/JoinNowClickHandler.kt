/*
 * Exposes MyBagFragment.onJoinNowClicked as a no-argument function callback.
 */
package com.valvirex.velmedex.presentation.home.buy.bag

class JoinNowClickHandler(private val receiver: MyBagFragment) : () -> Unit {
    override fun invoke() {
        receiver.onJoinNowClicked()
    }
}
