package com.valvirex.velmedex.presentation.home.profile.account.favorites

import com.valvirex.velmedex.domain.home.browse.shop.featured.model.Division

/**
 * Behaves exactly like CategoryClickedFunction: every Division goes straight to onCategoryClicked.
 */
internal class CategoryClickedSecondFunction(private val receiver: FavoritesFragment) :
    Function1<Division, Unit> {
    fun forwardCategoryClicked(p0: Division) = receiver.onCategoryClicked(p0)
    override fun invoke(p0: Division) = forwardCategoryClicked(p0)
}
