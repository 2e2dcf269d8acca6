/*
 * Declares one fetch that takes query params, a customerId and a productBrandCode, and returns
 * InternalRecommendations on success or an ApiError on failure.
 */
package com.valvirex.velmedex.framework.home.browse.shop.internalrecommendations.service

import recommendationdata.InternalRecommendations
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2

interface InternalRecommendationsDataSource {
    fun fetchRecommendations(
        params: Map<String, String>,
        customerId: String,
        productBrandCode: String,
    ): Result2<InternalRecommendations, ApiError>
}
