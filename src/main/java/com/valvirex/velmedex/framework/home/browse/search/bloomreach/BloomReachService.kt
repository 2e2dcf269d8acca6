/*
 * Retrofit interface declaring two GET calls on the same style search path. Both calls take the
 * query map and headers from the caller, and only the paged call adds pageSize and pageNumber
 * query parameters. Each method returns a Call that the caller must execute.
 */
package com.valvirex.velmedex.framework.home.browse.search.bloomreach

import com.valvirex.velmedex.domain.home.browse.search.model.responses.BloomReachSearchResponse
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.Call

interface BloomReachService {

    @GET(value = "commerce/search/products/v2/style")
    fun getPagedProductsByParams(
        @QueryMap queryParameters: Map<String, String>,
        @Query(value = "pageSize") loadSize: Int,
        @Query(value = "pageNumber") pageNumber: Int,
        @HeaderMap headers: Map<String, String>
    ): Call<BloomReachSearchResponse>

    @GET(value = "commerce/search/products/v2/style")
    fun getProductsByParams(
        @QueryMap queryParameters: Map<String, String>,
        @HeaderMap headers: Map<String, String>,
    ): Call<BloomReachSearchResponse>
}
