/*
 * Retrofit calls for one product's reviews and rating snippet: the merchant id and style id fill
 * the path, with the locale fixed at en_US, and apikey goes as a query parameter. Each call
 * returns an unexecuted Call for the caller to run.
 */
package productreview

import com.valvirex.velmedex.framework.home.browse.shop.departments.pdp.model.ReviewRatingModel
import com.valvirex.velmedex.framework.home.browse.shop.departments.pdp.model.ReviewSnippetModel
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * The reviews display API: one product page's reviews (paged; the next page's address carries the
 * same path) and its rating snippet.
 */
interface ProductReviewApi {

    /**
     * Each entry of queries becomes one more query parameter; Retrofit refuses a null value in a
     * query map when it builds the request.
     */
    @GET("m/{merchantId}/l/en_US/product/{styleId}/reviews")
    fun getReviews(
        @Path("merchantId") merchantId: String,
        @Path("styleId") styleId: String,
        @Query("apikey") apiKey: String,
        @QueryMap queries: Map<String, String?>,
    ): Call<ReviewRatingModel>

    @GET("m/{merchantId}/l/en_US/product/{styleId}/reviews")
    fun getReviewsSorted(
        @Path("merchantId") merchantId: String,
        @Path("styleId") styleId: String,
        @Query("apikey") apiKey: String,
        @Query("sort") sort: String,
    ): Call<ReviewRatingModel>

    @GET("m/{merchantId}/l/en_US/product/{styleId}/snippet")
    fun getReviewSnippet(
        @Path("merchantId") merchantId: String,
        @Path("styleId") styleId: String,
        @Query("apikey") apiKey: String,
    ): Call<ReviewSnippetModel>
}
