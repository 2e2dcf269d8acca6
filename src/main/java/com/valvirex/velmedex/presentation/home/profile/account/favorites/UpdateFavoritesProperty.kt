package com.valvirex.velmedex.presentation.home.profile.account.favorites

import app.favorites.BagFavoritesViewModel

/**
 * Each get call reads updateFavorites from the wrapped BagFavoritesViewModel afresh.
 */
internal class UpdateFavoritesProperty(private val receiver: BagFavoritesViewModel) {
    fun get() = receiver.updateFavorites
}
