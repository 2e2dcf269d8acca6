/*
 * Retrofit binds each method to an HTTP request against the same relative path,
 * customer_favorites/v1/. The four calls differ only in HTTP method, in whether data goes in the
 * query string or the body, and in the type the response is read into. Each method returns a Call,
 * so nothing is sent until the caller executes or enqueues it.
 */
package favorites.data

import com.valvirex.velmedex.framework.home.browse.shop.favorites.model.AddFavoritesModel
import com.valvirex.velmedex.framework.home.browse.shop.favorites.model.FavoriteRequest
import com.valvirex.velmedex.framework.home.browse.shop.favorites.model.Favorites
import com.google.gson.JsonElement
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.QueryMap

interface FavoritesRemoteApi {
    /**
     * The query map is appended to the URL and the response body is converted to Favorites.
     */
    @GET("customer_favorites/v1/")
    fun getFavorites(
        @QueryMap params: Map<String, String>,
        @HeaderMap additionalHeaders: Map<String, String>
    ): Call<Favorites>

    /**
     * The only call with a body: the request is serialized by the configured converter, and the
     * reply is read as AddFavoritesModel.
     */
    @POST("customer_favorites/v1/")
    fun addFavorites(
        @Body request: FavoriteRequest,
        @HeaderMap additionalHeaders: Map<String, String>
    ): Call<AddFavoritesModel>

    /**
     * DELETE sends no body here, so every value, including a customer choice, goes in the query
     * string.
     */
    @DELETE("customer_favorites/v1/")
    fun removeFavorites(
        @QueryMap params: Map<String, String>,
        @HeaderMap additionalHeaders: Map<String, String>
    ): Call<Unit>

    /**
     * Same method and path as getFavorites; only the declared return type differs, so the reply is
     * kept as a raw JsonElement tree.
     */
    @GET("customer_favorites/v1/")
    fun getLeanFavorites(
        @QueryMap params: Map<String, String>,
        @HeaderMap additionalHeaders: Map<String, String>
    ): Call<JsonElement>
}
