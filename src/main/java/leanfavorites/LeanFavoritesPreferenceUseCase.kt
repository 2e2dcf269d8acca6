package leanfavorites

import app.auth.FavoritesRepository

/** The ids of the products the shopper marked as favorites, as stored on the device. */
class LeanFavoritesPreferenceUseCase(private val repository: FavoritesRepository) {
    /** Null when nothing was ever stored (not the same as an empty list). */
    fun getFavorites(): List<String>? = repository.getFavorites()

    /** Stores the loaded ids with what is on the device, without removedId (the one just removed). */
    fun saveFavorites(favorites: List<String>, removedId: String?) = repository.removeFavorite(favorites, removedId)
}
