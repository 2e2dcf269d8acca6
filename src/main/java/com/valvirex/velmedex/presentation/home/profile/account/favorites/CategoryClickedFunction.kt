/*
 * Adapts FavoritesFragment.onCategoryClicked to a one-argument function, so a Division click can
 * be passed wherever a callback is expected.
 */
package com.valvirex.velmedex.presentation.home.profile.account.favorites

import com.valvirex.velmedex.domain.home.browse.shop.featured.model.Division

internal class CategoryClickedFunction(private val receiver: FavoritesFragment) :
    Function1<Division, Unit> {
    fun forwardCategoryClicked(division: Division) = receiver.onCategoryClicked(division)
    override fun invoke(division: Division) = forwardCategoryClicked(division)
}
