/*
 * Keeps favorite ids as a string set in a private file. removeFavorite merges the incoming ids
 * with the stored ones, drops one id and writes the result back, so it adds as well as removes.
 */
package com.valvirex.velmedex.framework.preferences.impl

import android.content.Context
import android.content.SharedPreferences
import app.auth.FavoritesRepository

class LeanFavoritesPreferences(context: Context) : FavoritesRepository {
    private val leanFavoritesPreferences: SharedPreferences =
        context.getSharedPreferences(LEAN_FAVORITES_PREFERENCE, Context.MODE_PRIVATE)

    override fun getFavorites(): List<String>? {
        // Null when never written; an empty list after clearFavorites.
        return leanFavoritesPreferences.getStringSet(LEAN_FAVORITES_KEY, null)?.toList()
    }

    override fun removeFavorite(leanFavorites: List<String>, productIdToRemove: String?) {
        // Starts from the stored ids, or from an empty list when none exist.
        val currentFavorites = getFavorites()?.toMutableList() ?: mutableListOf()

        currentFavorites.addAll(leanFavorites)

        // Result is unused; duplicates collapse anyway when stored as a set.
        currentFavorites.distinct()

        // A null id skips removal, so the call then only merges leanFavorites into storage.
        // removeIf drops every copy, so stored [a, b] plus [b, c] with id b saves {a, c}.
        productIdToRemove?.let { currentFavorites.removeIf { it == productIdToRemove } }

        leanFavoritesPreferences.edit().putStringSet(LEAN_FAVORITES_KEY, currentFavorites.toSet()).apply()
    }

    override fun clearFavorites() {
        leanFavoritesPreferences.edit().putStringSet(LEAN_FAVORITES_KEY, setOf()).apply()
    }

    companion object {
        private const val LEAN_FAVORITES_PREFERENCE: String = "LEAN_FAVORITES_PREFERENCE"
        private const val LEAN_FAVORITES_KEY: String = "LEAN_FAVORITES"
    }
}
