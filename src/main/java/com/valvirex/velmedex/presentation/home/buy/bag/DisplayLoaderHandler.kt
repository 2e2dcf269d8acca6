/*
 * Relays the Boolean flag unchanged to MyBagFragment.onDisplayLoader when invoked.
 */
package com.valvirex.velmedex.presentation.home.buy.bag

class DisplayLoaderHandler(private val receiver: MyBagFragment) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        receiver.onDisplayLoader(p1)
    }
}
