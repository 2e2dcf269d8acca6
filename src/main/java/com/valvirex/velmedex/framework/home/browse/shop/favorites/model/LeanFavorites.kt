/*
 * Turns a JSON array into LeanFavorites with Gson, one LeanFavorite per element in array order; a
 * field missing from an element stays null.
 */
package com.valvirex.velmedex.framework.home.browse.shop.favorites.model

import com.google.gson.Gson
import com.google.gson.JsonArray

/**
 * The lean favourites list: only which products are favourites.
 */
data class LeanFavorites(
    val leanFavorites: List<LeanFavorite>
)

data class LeanFavorite(
    val customerChoice: String?,
    val brandCode: String?
)

fun JsonArray.convertToLeanFavorites(): LeanFavorites =
    Gson().let { gson -> LeanFavorites(map { gson.fromJson(it, LeanFavorite::class.java) }) }
