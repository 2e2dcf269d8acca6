/*
 * Retrofit declarations for the review-writing endpoints: fetching a form template, submitting a
 * filled template, and posting ratings. Each method sends the api key, the merchant id, and the
 * style id as page_id. It returns an unexecuted Call that the caller must run.
 */
package app.product.data

import com.valvirex.velmedex.framework.home.browse.shop.departments.pdp.model.Ratings
import com.valvirex.velmedex.framework.home.browse.shop.departments.pdp.model.WriteReviewTemplate
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface WriteReviewApi {

    /**
     * The body uses the same WriteReviewTemplate type that the GET returns. Unit means the
     * response body is discarded, and callers that omit locale send en_US.
     */
    @POST("/api/b2b/writereview/submit_review")
    fun postWriteReviewForm(
        @Query("apikey") apiKey: String,
        @Query("merchant_id") merchantId: String,
        @Query("page_id") styleId: String,
        @Query("locale") locale: String = "en_US",
        @Body writeReviewTemplate: WriteReviewTemplate
    ): Call<Unit>

    @GET("/api/b2b/writereview/review_template")
    fun getWriteReviewTemplate(
        @Query("apikey") apiKey: String,
        @Query("merchant_id") merchantId: String,
        @Query("page_id") styleId: String,
        @Query("locale") locale: String = "en_US"
    ): Call<WriteReviewTemplate>

    /**
     * This path sits under a different prefix from the other two endpoints.
     */
    @POST("/war/writereview/rating")
    fun postWriteReviewRatings(
        @Query("apikey") apiKey: String,
        @Query("merchant_id") merchantId: String,
        @Query("page_id") styleId: String,
        @Query("locale") locale: String = "en_US",
        @Body ratings: Ratings
    ): Call<Unit>
}
