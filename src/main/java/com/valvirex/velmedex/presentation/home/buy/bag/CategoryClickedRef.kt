/*
 * Turns onCategoryClicked into a (Division) callback.
 */
package com.valvirex.velmedex.presentation.home.buy.bag

import com.valvirex.velmedex.domain.home.browse.shop.featured.model.Division

private class CategoryClickedRef(
    private val receiver: Any?,
) : (Division) -> Unit {
    /**
     * Passes the Division through unchanged; the receiver must be a MyBagFragment.
     */
    override fun invoke(p1: Division) {
        (receiver as MyBagFragment).onCategoryClicked(p1)
    }
}
