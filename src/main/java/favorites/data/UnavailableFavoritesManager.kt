/*
 * Wraps the four repository calls the same way: adaptResponse, then flowOn(dispatcher), then
 * distinctUntilChanged, so the upstream work runs on dispatcher and identical consecutive results
 * are dropped. Its other methods read and write the unavailable ids and the banner flag in
 * UnavailableFavoritesStore. These store methods are plain, non-suspending calls that run on the
 * caller's thread.
 */
package favorites.data

import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2
import com.valvirex.velmedex.framework.home.browse.shop.favorites.model.AddFavoritesModel
import com.valvirex.velmedex.framework.home.browse.shop.favorites.model.FavoriteRequest
import com.valvirex.velmedex.framework.home.browse.shop.favorites.model.Favorites
import adapter.adaptResponse
import app.favorites2.UnavailableFavoritesStore
import com.google.gson.JsonElement
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn

class UnavailableFavoritesManager (
    private val unavailableFavoritesPreferenceDataSource: UnavailableFavoritesStore,
    private val favoritesRepository: FavoritesRepository,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) {

    /**
     * Held only in memory, so it starts false for each new instance.
     */
    private var bannerSaved = false


    /**
     * adaptResponse is applied before flowOn, so both the request and adaptResponse run on dispatcher, which
     * defaults to IO.
     */
    suspend fun addFavorites(request: FavoriteRequest): Flow<Result2<AddFavoritesModel, ApiError>> =
        favoritesRepository.addFavorites(request)
                .adaptResponse()
                .flowOn(dispatcher).distinctUntilChanged()

    /**
     * distinctUntilChanged sits after flowOn, so it runs in the collector's context while the
     * request and adaptResponse run on dispatcher.
     */
    suspend fun getFavorites(customerId: String): Flow<Result2<Favorites, ApiError>> {
        return favoritesRepository.getFavorites(customerId)
                .adaptResponse()
                .flowOn(dispatcher).distinctUntilChanged()
    }

    fun clearUnavailable() = unavailableFavoritesPreferenceDataSource.clear()

    /**
     * A null from the store becomes an empty set, so callers never get null.
     */
    fun getUnavailableIds(): Set<String> = unavailableFavoritesPreferenceDataSource.getUnavailableIds().orEmpty()

    /**
     * Reads the store through isBannerAvailable, the flag that saveBanner writes through
     * setBannerAvailable.
     */
    fun isUnavailable(): Boolean = unavailableFavoritesPreferenceDataSource.isBannerAvailable()

    fun saveBanner(saveBanner: Boolean) = unavailableFavoritesPreferenceDataSource.setBannerAvailable(saveBanner)

    fun saveUnavailableIds(ids: Set<String>) = unavailableFavoritesPreferenceDataSource.setUnavailableIds(ids)

    /**
     * Changes only this instance's field and writes nothing to the store, unlike saveBanner.
     */
    fun setBannerSaved(saved: Boolean) {
        bannerSaved = saved
    }

    /**
     * Goes through the repository's removeFavorites DELETE path and gets the same dispatcher and
     * deduplication handling as the other calls.
     */
    suspend fun saveCustomerChoice(
        customerId: String,
        customerChoice: String,
    ): Flow<Result2<Unit, ApiError>> = favoritesRepository.saveCustomerChoice(customerId, customerChoice)
            .adaptResponse()
            .flowOn(dispatcher).distinctUntilChanged()

    /**
     * The result stays a raw JsonElement, so callers must parse it themselves.
     */
    suspend fun getLeanFavorites(customerId: String, brandCode: String): Flow<Result2<JsonElement, ApiError>> {
        return favoritesRepository.getLeanFavorites(customerId, brandCode)
                .adaptResponse()
                .flowOn(dispatcher).distinctUntilChanged()
    }
}
