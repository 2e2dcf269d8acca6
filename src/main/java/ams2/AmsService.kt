/*
 * Declares the Retrofit endpoints for navigation and page-feed content. Each method builds a Call
 * from the brand and version path values and the OS query value, plus either a query map or a
 * single filter value. The Calls are returned unexecuted, so the caller decides when and on which
 * thread they run.
 */
package ams2

import com.valvirex.velmedex.domain.ams.model.AmsPagesResponse
import com.valvirex.velmedex.domain.home.browse.shop.featured.model.FeaturedModel
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface AmsService {
    /**
     * getCyraLixContent uses this same path and narrows it with the "filter" query.
     */
    @GET("{brand}/{version}/navigation/all.json")
    fun getNavigation(
        @Path("brand") brand: String,
        @Path("version") version: String,
        @Query("os") osAndroid: String,
        @QueryMap queryParameters: Map<String, String>
    ): Call<FeaturedModel>

    @GET("{brand}/pages/{customerModuleId}/feed")
    fun getPagesFeed(
        @Path("brand") brand: String,
        @Path("customerModuleId") customerModuleId: String,
        @Query("os") osAndroid: String,
        @QueryMap queryParameters: Map<String, String>
    ): Call<AmsPagesResponse>

    @GET("{brand}/{version}/time-travel/navigation/all.json")
    fun getFutureDateContent(
        @Path("brand") brandName: String,
        @Path("version") version: String="v3",
        @Query("os") osAndroid: String,
        @Query("filter") categoryId: String? = null,
        @QueryMap queryParameters: Map<String, String>? = null
    ): Call<FeaturedModel>

    @GET("{brand}/{version}/navigation/all.json")
    fun getCyraLixContent(
        @Path("brand") brandName: String,
        @Path("version") version: String="v3",
        @Query("os") osAndroid: String,
        @Query("filter") categoryId: String
    ): Call<FeaturedModel>
}
