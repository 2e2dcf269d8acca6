/*
 * A Retrofit interface for the categories endpoint: a GET whose query parameters and headers both
 * come from maps the caller supplies.
 */
package com.valvirex.velmedex.framework.home.browse.shop.departments

import com.valvirex.velmedex.data.home.browse.shop.deparments.model.CategoriesResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.QueryMap

interface DepartmentsService {
    /**
     * Every entry of both maps is sent, so an empty query map adds no query string.
     */
    @GET("ux/mobile/v1/categories")
    fun getCategories(
        @QueryMap xapiDate: Map<String, String>,
        @HeaderMap headers: Map<String, String>
    ): Call<CategoriesResponse>
}
