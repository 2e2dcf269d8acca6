/*
 * Retrofit definition of the GET autosuggest endpoint: each query map entry becomes a URL
 * parameter, each header map entry a header, returning an unexecuted Call.
 */
package com.valvirex.velmedex.framework.home.browse.search.bloomreach

import com.valvirex.velmedex.domain.home.browse.search.model.responses.BloomReachSearchAutoSuggestResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.QueryMap

interface BloomReachAutoSuggestService {
    @GET("commerce/search/autosuggest/v2")
    fun getSuggestions(
        @QueryMap queryParameters: Map<String, String>,
        @HeaderMap headers: Map<String, String>
    ): Call<BloomReachSearchAutoSuggestResponse>
}
