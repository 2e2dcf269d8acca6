/*
 * Wraps the fragment's onCategoryClicked as a Function1 over Division; invoke and
 * forwardCategoryClicked both pass the division straight through.
 */
package com.valvirex.velmedex.presentation.home.profile.account.favorites

import com.valvirex.velmedex.domain.home.browse.shop.featured.model.Division

internal class CategoryClickedSecondFunction(private val receiver: FavoritesFragment) :
    Function1<Division, Unit> {
    fun forwardCategoryClicked(division: Division) = receiver.onCategoryClicked(division)
    override fun invoke(division: Division) = forwardCategoryClicked(division)
}
