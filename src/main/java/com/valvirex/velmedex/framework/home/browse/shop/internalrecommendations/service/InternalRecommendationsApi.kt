package com.valvirex.velmedex.framework.home.browse.shop.internalrecommendations.service

import recommendationdata.InternalRecommendations
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.QueryMap

/**
 * The app's own recommendations service, asked with the same page parameters as the external one.
 */
interface InternalRecommendationsApi {
    @GET("ux/mobile/v1/recommendations")
    fun getRecommendations(
        @QueryMap params: Map<String, String>,
        @HeaderMap headers: Map<String, String>,
    ): Call<InternalRecommendations>
}
