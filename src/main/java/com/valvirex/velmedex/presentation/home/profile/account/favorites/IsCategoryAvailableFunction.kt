/*
 * Exposes FavoritesFragment.isCategoryAvailable as a String-to-Boolean predicate over category
 * ids.
 */
package com.valvirex.velmedex.presentation.home.profile.account.favorites

internal class IsCategoryAvailableFunction(private val receiver: FavoritesFragment) :
    Function1<String, Boolean> {
    override fun invoke(categoryId: String) = receiver.isCategoryAvailable(categoryId)
}
