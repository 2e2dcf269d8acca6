/*
 * Sends product searches to BloomReachService. Each call turns "key=value" strings into an ordered
 * query map, adds two fixed client headers, and runs the Retrofit call through makeCall.
 */
package com.valvirex.velmedex.framework.home.browse.search.bloomreach

import com.valvirex.velmedex.framework.shared.BaseApiCaller
import com.valvirex.velmedex.framework.preferences.impl.PreviewInventoryAwarePreferences

class BloomReachDataSourceImpl(
    private val bloomReachService: BloomReachService,
    private val previewInventoryAwarePreferences: PreviewInventoryAwarePreferences
) : BaseApiCaller() {
    private fun buildHeaders() = mapOf(
        "x-client-application-name" to "MOBILE_APP_ANDROID",
        "x-app-name" to "MOBILE_APP_ANDROID"
    )

    // Turns each "key=value" entry into a map entry, keeping the original order
    private fun buildParamsToMap(params: List<String>): HashMap<String, String> {
        val paramsMap = LinkedHashMap<String, String>()
        params.forEach {
            // An entry with no "=" splits into one piece, so "abc" becomes both key and value.
            paramsMap[it.split("=", limit = 2).first()] = it.split("=", limit = 2).last()
        }
        return paramsMap
    }

    /**
     * loadSize and pageNumber go to the service as their own arguments next to the query map, not
     * as entries in it.
     */
    suspend fun getPagedProductsByParams(
        urlParams: List<String>,
        loadSize: Int,
        pageNumber: Int
    ) = makeCall(
        bloomReachService.getPagedProductsByParams(
            buildParamsToMap(urlParams),
            loadSize, pageNumber,
            buildHeaders()
        )
    )

    fun getProductsByParams(params: List<String>) = makeCall(
        bloomReachService.getProductsByParams(buildParamsToMap(params), headers = HashMap(buildHeaders()))
    )
}
