package com.valvirex.velmedex.presentation.home.buy.bag

import com.valvirex.velmedex.domain.Brand

/**
 * Bound reference to onCertonaProductClick. The three invoke arguments are forwarded in the same
 * order.
 */
private class CertonaProductClickRef(
    private val receiver: Any?,
) : (String, Brand, String) -> Unit {
    override fun invoke(p1: String, p2: Brand, p3: String) {
        (receiver as MyBagFragment).onCertonaProductClick(p1, p2, p3)
    }
}
