/*
 * Passes the string, Brand and second string straight through, in order, to
 * MyBagFragment.onCertonaProductClick.
 */
package com.valvirex.velmedex.presentation.home.buy.bag

import com.valvirex.velmedex.domain.Brand

class CertonaProductClickHandler(private val receiver: MyBagFragment) : (String, Brand, String) -> Unit {
    override fun invoke(p0: String, p1: Brand, p2: String) {
        receiver.onCertonaProductClick(p0, p1, p2)
    }
}
