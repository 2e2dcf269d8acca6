/*
 * Adapts FavoritesFragment.updateFavorites to a function over BagViewModel.FavoriteProperties;
 * invoke and forwardUpdateFavorites both pass the properties straight to the fragment.
 */
package com.valvirex.velmedex.presentation.home.profile.account.favorites

import com.valvirex.velmedex.presentation.shared.BagViewModel

internal class UpdateFavoritesFunction(private val receiver: FavoritesFragment) :
    Function1<BagViewModel.FavoriteProperties, Unit> {
    fun forwardUpdateFavorites(properties: BagViewModel.FavoriteProperties) = receiver.updateFavorites(properties)
    override fun invoke(properties: BagViewModel.FavoriteProperties) = forwardUpdateFavorites(properties)
}
