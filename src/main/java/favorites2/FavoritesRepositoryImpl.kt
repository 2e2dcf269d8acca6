/*
 * Adapts an app.auth FavoritesRepository to the app.favorites FavoritesRepository interface,
 * passing each call unchanged to the wrapped data source and returning its result.
 */
package favorites2

import app.auth.FavoritesRepository

class FavoritesRepositoryImpl(private val dataSource: FavoritesRepository) :
    app.favorites.FavoritesRepository {
    override fun clearFavorites() {
        dataSource.clearFavorites()
    }

    override fun removeFavorite(leanFavorites: List<String?>, productIdToRemove: String?) {
        dataSource.removeFavorite(leanFavorites, productIdToRemove)
    }

    override fun getFavorites(): List<String?>? {
        return dataSource.getFavorites()
    }
}
