package com.valvirex.velmedex.framework.home.browse.search.bloomreach

import com.valvirex.velmedex.framework.shared.BaseApiCaller
import search4.SearchSuggestionsDataSource

class BloomReachAutoSuggestDataSourceImpl(
    private val bloomReachAutoSuggestService: BloomReachAutoSuggestService
) : BaseApiCaller(), SearchSuggestionsDataSource {
    private fun buildHeaders() = mapOf(
        "x-client-application-name" to "MOBILE_APP_ANDROID",
        "x-app-name" to "MOBILE_APP_ANDROID"
    )

    // Turns each "key=value" entry into a map entry, keeping the original order
    private fun buildParamsToMap(params: List<String>): HashMap<String, String> {
        val paramsMap = LinkedHashMap<String, String>()
        params.forEach {
            // Splits on the first '=', so "a=b=c" gives key "a" and value "b=c". A repeated key
            // keeps its first slot but takes the last value.
            paramsMap[it.split("=", limit = 2).first()] = it.split("=", limit = 2).last()
        }
        return paramsMap
    }

    override suspend fun getSuggestions(urlParams: List<String>) = makeCall(
        bloomReachAutoSuggestService.getSuggestions(buildParamsToMap(urlParams), buildHeaders())
    )
}
