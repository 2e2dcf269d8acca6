/*
 * Adapts a function-typed callback so each FavoriteProperties value it receives is passed
 * unchanged to MyBagFragment.updateFavorites.
 */
package com.valvirex.velmedex.presentation.home.buy.bag

import com.valvirex.velmedex.presentation.home.buy.bag.viewmodel.MyBagViewModel

class ApplyFavoritesHandler(private val receiver: MyBagFragment) :
    (MyBagViewModel.FavoriteProperties) -> Unit {
    override fun invoke(p1: MyBagViewModel.FavoriteProperties) {
        receiver.updateFavorites(p1)
    }
}
