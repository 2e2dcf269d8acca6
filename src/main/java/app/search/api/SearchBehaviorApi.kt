/*
 * Retrofit description of search behaviour endpoints: autocomplete search and selection, behaviour
 * lookups, and click-through tracking. It also covers v2 behavioural-action posts for browse,
 * item-detail, conversion and purchase events, and a raw fetch by absolute URL. Paths are relative
 * to the base URL of the Retrofit instance that creates it, and every call except the last returns
 * b_2.
 */
package app.search.api

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url

import io.constructor.data.model.browse.BrowseResultClickRequestBody
import io.constructor.data.model.browse.BrowseResultLoadRequestBody
import io.constructor.data.model.conversion.ConversionRequestBody
import io.constructor.data.model.purchase.PurchaseRequestBody
import io.constructor.data.model.tracking.ItemDetailLoadRequestBody

import gl0.b_2
import gl0.n_2

import okhttp3.ResponseBody

import retrofit2.Response

interface SearchBehaviorApi {

    /**
     * The term is a path segment that Retrofit percent-encodes; data entries are encoded by
     * Retrofit, while encodedData entries are sent as given, so they must already be encoded.
     */
    @GET("autocomplete/{term}/search")
    fun searchAutocomplete(
        @Path("term") term: String,
        @QueryMap data: Map<String, String>,
        @QueryMap(encoded = true) encodedData: Map<String, String>
    ): b_2

    @GET("autocomplete/{term}/select")
    fun selectAutocomplete(
        @Path("term") term: String,
        @QueryMap data: Map<String, String>,
        @QueryMap(encoded = true) encodedData: Map<String, String>
    ): b_2

    @GET("behavior")
    fun getBehaviorByTerm(
        @Query("term") term: String?,
        @QueryMap params: Map<String, String>
    ): b_2

    @GET("behavior")
    fun getBehavior(
        @QueryMap params: Map<String, String>
    ): b_2

    @GET("behavior")
    fun getBehaviorByTermAndCount(
        @Query("term") term: String,
        @Query("num_results") resultCount: Int,
        @Query("customer_ids") customerIds: String?,
        @QueryMap params: Map<String, String>
    ): b_2

    /**
     * A null variationId drops variation_id from the query.
     */
    @GET("autocomplete/{term}/click_through")
    fun clickThroughAutocomplete(
        @Path("term") term: String,
        @Query("name") itemName: String,
        @Query("customer_id") customerId: String,
        @Query("variation_id") variationId: String?,
        @QueryMap params: Map<String, String>,
        @QueryMap(encoded = true) encodedData: Map<String, String>
    ): b_2

    /**
     * Request bodies are serialised by the converter registered on the Retrofit instance.
     */
    @POST("v2/behavioral_action/browse_result_load")
    fun postBrowseResultLoad(
        @Body browseRequestBody: BrowseResultLoadRequestBody,
        @QueryMap params: Map<String, String>
    ): b_2

    @POST("v2/behavioral_action/item_detail_load")
    fun postItemDetailLoad(
        @Body itemDetailLoadRequestBody: ItemDetailLoadRequestBody,
        @QueryMap params: Map<String, String>
    ): b_2

    @POST("v2/behavioral_action/conversion")
    fun postConversion(
        @Body conversionRequestBody: ConversionRequestBody,
        @QueryMap params: Map<String, String>
    ): b_2

    @POST("v2/behavioral_action/browse_result_click")
    fun postBrowseResultClick(
        @Body browseResultClickRequestBody: BrowseResultClickRequestBody,
        @QueryMap params: Map<String, String>,
        @QueryMap(encoded = true) encodedData: Map<String, String>
    ): b_2

    @POST("v2/behavioral_action/purchase")
    fun postPurchase(
        @Body purchaseRequestBody: PurchaseRequestBody,
        @QueryMap params: Map<String, String>
    ):b_2
    
    @GET
    fun fetchAutocompleteUrl(
        @Url autocompleteUrl: String
    ):n_2<Response<ResponseBody>>
}
