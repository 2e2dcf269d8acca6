/*
 * Wraps MyBagNorthStarFragment.onCategoryClicked as a Division callback; invoke only forwards to
 * handleCategoryClicked.
 */
package com.valvirex.velmedex.presentation.home.buy.bagnorthstar

import com.valvirex.velmedex.domain.home.browse.shop.featured.model.Division

internal class CategoryClickedReference(
    private val receiver: Any
) : Function1<Division, Unit> {
    /**
     * The receiver is cast on every call, so a receiver other than MyBagNorthStarFragment throws
     * ClassCastException.
     */
    fun handleCategoryClicked(category: Division) {
        (this.receiver as MyBagNorthStarFragment).onCategoryClicked(category)
    }

    override fun invoke(category: Division) {
        handleCategoryClicked(category)
    }

}
