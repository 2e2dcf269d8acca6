/*
 * Passes favorite properties to the fragment's updateFavorites, bound to the receiver given at
 * construction.
 */
package com.valvirex.velmedex.presentation.home.buy.bagnorthstar

import com.valvirex.velmedex.presentation.shared.BagViewModel

internal class FavoritesUpdateRouter(
    private val receiver: MyBagNorthStarFragment
) : Function1<BagViewModel.FavoriteProperties, Unit> by receiver::updateFavorites
