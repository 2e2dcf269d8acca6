/*
 * Contract for reading, clearing and removing favorite product IDs; getFavorites may return null.
 */
package app.auth

public interface FavoritesRepository {
    public abstract fun clearFavorites()

    public abstract fun removeFavorite(leanFavorites: List<String>, productIdToRemove: String?)

    public abstract fun getFavorites(): List<String>?
}
