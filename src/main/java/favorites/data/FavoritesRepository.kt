/*
 * Exposes favorites operations keyed by plain strings, such as a customer id and a brand code, and
 * returns each result as a Flow of Result2. Implementations turn these strings into the query maps
 * that FavoritesApi expects.
 */
package favorites.data

import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2
import com.valvirex.velmedex.framework.home.browse.shop.favorites.model.AddFavoritesModel
import com.valvirex.velmedex.framework.home.browse.shop.favorites.model.FavoriteRequest
import com.valvirex.velmedex.framework.home.browse.shop.favorites.model.Favorites
import com.google.gson.JsonElement
import kotlinx.coroutines.flow.Flow

interface FavoritesRepository {
    /**
     * Takes the prepared request object as it is, with no extra parameters added.
     */
    suspend fun addFavorites(request: FavoriteRequest): Flow<Result2<AddFavoritesModel, ApiError>>
    suspend fun getFavorites(customerId: String): Flow<Result2<Favorites, ApiError>>
    /**
     * In FavoritesRepositoryImpl this choice is sent through removeFavorites, the DELETE call, as
     * a customer_choice query value.
     */
    suspend fun saveCustomerChoice(
        customerId: String,
        customerChoice: String
    ): Flow<Result2<Unit, ApiError>>

    /**
     * brandCode goes into the query next to the customer id, and the reply stays unparsed JSON.
     */
    suspend fun getLeanFavorites(
        customerId: String,
        brandCode: String
    ): Flow<Result2<JsonElement, ApiError>>
}
