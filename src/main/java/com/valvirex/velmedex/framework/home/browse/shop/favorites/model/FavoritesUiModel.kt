package com.valvirex.velmedex.framework.home.browse.shop.favorites.model

/**
 * The favourites list, mapped for the screens.
 */
data class FavoritesUiModel(
    val favoriteItems: List<FavoritesUiItemModel>
)
