/*
 * Forwards both string arguments, in the same order, to MyBagFragment.onBonusCashLegalInfoClick.
 */
package com.valvirex.velmedex.presentation.home.buy.bag

class BonusCashLegalInfoHandler(private val receiver: MyBagFragment) : (String, String) -> Unit {
    override fun invoke(p0: String, p1: String) {
        receiver.onBonusCashLegalInfoClick(p0, p1)
    }
}
