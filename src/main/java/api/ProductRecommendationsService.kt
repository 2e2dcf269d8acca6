package api

import com.valvirex.velmedex.framework.home.browse.shop.departments.pdp.model.ProductRecommendations
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.QueryMap

/**
 * The recommendations service (client: VelmedexConfig.recommendationsRetrofit). One endpoint; the
 * query (url, event, scheme, item and order values) selects the page and its schemes.
 */
interface ProductRecommendationsService {

    @GET("recommendations")
    fun fetchHome(@QueryMap params: Map<String, String>): Call<ProductRecommendations>

    @GET("recommendations")
    fun fetchPurchase(@QueryMap params: Map<String, String>): Call<ProductRecommendations>

    @GET("recommendations")
    fun fetchByScheme(@QueryMap params: Map<String, String>): Call<ProductRecommendations>

    @GET("recommendations")
    fun fetchViewCart(@QueryMap params: Map<String, String>): Call<ProductRecommendations>

    @GET("recommendations")
    fun fetchFavorites(@QueryMap params: Map<String, String>): Call<ProductRecommendations>

    @GET("recommendations")
    fun fetchWithParams(@QueryMap params: Map<String, String>): Call<ProductRecommendations>
}
