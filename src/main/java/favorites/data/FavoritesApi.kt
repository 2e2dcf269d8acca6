/*
 * Declares the four favorites calls, each taking a header map and returning a Result2 that holds
 * either the response model or an ApiError. FavoritesRepositoryImpl is the shown caller: it builds
 * the query map or request body and wraps each call in a flow.
 */
package favorites.data

import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2
import com.valvirex.velmedex.framework.home.browse.shop.favorites.model.AddFavoritesModel
import com.valvirex.velmedex.framework.home.browse.shop.favorites.model.FavoriteRequest
import com.valvirex.velmedex.framework.home.browse.shop.favorites.model.Favorites
import com.google.gson.JsonElement

/**
 * API contract for favorites services.
 */
interface FavoritesApi {
    /**
     * The params entries are sent as query values; FavoritesRepositoryImpl passes customer_id,
     * market_code, line_of_business, locale, page and size.
     */
    fun getFavorites(
        params: Map<String, String>,
        additionalHeaders: Map<String, String>,
    ): Result2<Favorites, ApiError>

    /**
     * Unlike the other three calls, this one takes a request object as its body instead of a query
     * map.
     */
    fun addFavorites(
        request: FavoriteRequest,
        additionalHeaders: Map<String, String>,
    ): Result2<AddFavoritesModel, ApiError>

    /**
     * A success carries only Unit, so callers learn only whether the call worked;
     * FavoritesRepositoryImpl.saveCustomerChoice sends its customer_choice query through here.
     */
    fun removeFavorites(
        params: Map<String, String>,
        additionalHeaders: Map<String, String>,
    ): Result2<Unit, ApiError>

    /**
     * Returns JsonElement rather than a mapped model type such as Favorites.
     */
    fun getLeanFavorites(
        params: Map<String, String>,
        additionalHeaders: Map<String, String>,
    ): Result2<JsonElement, ApiError>
}
