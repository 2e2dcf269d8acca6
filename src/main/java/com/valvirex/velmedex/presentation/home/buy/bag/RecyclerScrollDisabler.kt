/*
 * Exposes the fragment's recycler scroll disabling as a no-argument () -> Unit callback.
 */
package com.valvirex.velmedex.presentation.home.buy.bag

/**
 * Keeps the fragment as receiver.
 */
internal class RecyclerScrollDisabler(private val receiver: MyBagFragment) :
    () -> Unit {
    override fun invoke() {
        (this.receiver as MyBagFragment).disableRecyclerScroll()
    }
}
