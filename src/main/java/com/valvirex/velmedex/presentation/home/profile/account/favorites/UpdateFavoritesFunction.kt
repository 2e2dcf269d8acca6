package com.valvirex.velmedex.presentation.home.profile.account.favorites

import com.valvirex.velmedex.presentation.shared.BagViewModel

/**
 * Exposes the fragment's updateFavorites as a one-argument function; invoke forwards each call
 * unchanged.
 */
internal class UpdateFavoritesFunction(private val receiver: FavoritesFragment) :
    Function1<BagViewModel.FavoriteProperties, Unit> {
    fun forwardUpdateFavorites(p0: BagViewModel.FavoriteProperties) = receiver.updateFavorites(p0)
    override fun invoke(p0: BagViewModel.FavoriteProperties) = forwardUpdateFavorites(p0)
}
