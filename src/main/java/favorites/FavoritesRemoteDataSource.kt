/*
 * Implements FavoritesApi by passing each call on to FavoritesRemoteApi and wrapping what comes
 * back in BaseApiCaller.makeCall, which yields a Result of the model or an ApiError. Parameters
 * and extra headers go through unchanged, and the data source keeps no state of its own.
 */
package favorites

import com.google.gson.JsonElement
import com.valvirex.velmedex.framework.home.browse.shop.favorites.model.AddFavoritesModel
import com.valvirex.velmedex.framework.home.browse.shop.favorites.model.FavoriteRequest
import com.valvirex.velmedex.framework.home.browse.shop.favorites.model.Favorites
import com.valvirex.velmedex.framework.shared.BaseApiCaller
import favorites.data.FavoritesApi
import favorites.data.FavoritesRemoteApi
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2

/**
 * The favorites data source over the customer favorites service.
 */
class FavoritesRemoteDataSource(
    private val favoritesRemoteApi: FavoritesRemoteApi,
) : BaseApiCaller(), FavoritesApi {

    /**
     * The result is the Favorites model.
     */
    override fun getFavorites(
        params: Map<String, String>,
        additionalHeaders: Map<String, String>,
    ): Result2<Favorites, ApiError> = makeCall(favoritesRemoteApi.getFavorites(params, additionalHeaders))

    override fun addFavorites(
        request: FavoriteRequest,
        additionalHeaders: Map<String, String>,
    ): Result2<AddFavoritesModel, ApiError> = makeCall(favoritesRemoteApi.addFavorites(request, additionalHeaders))

    /**
     * Removal has no body to map, so success carries Unit.
     */
    override fun removeFavorites(
        params: Map<String, String>,
        additionalHeaders: Map<String, String>,
    ): Result2<Unit, ApiError> = makeCall(favoritesRemoteApi.removeFavorites(params, additionalHeaders))

    /**
     * The lean variant returns the raw JsonElement and leaves parsing to the caller.
     */
    override fun getLeanFavorites(
        params: Map<String, String>,
        additionalHeaders: Map<String, String>,
    ): Result2<JsonElement, ApiError> = makeCall(favoritesRemoteApi.getLeanFavorites(params, additionalHeaders))
}
