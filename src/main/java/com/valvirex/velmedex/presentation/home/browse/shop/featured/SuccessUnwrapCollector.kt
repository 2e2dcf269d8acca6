/*
 * Turns each Success result into its payload for the downstream collector, so it relies on the
 * upstream having already removed other results, such as through the success filter.
 */
package com.valvirex.velmedex.presentation.home.browse.shop.featured

import com.valvirex.velmedex.domain.home.browse.search.model.ProductListModel
import kotlinx.coroutines.flow.FlowCollector
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2
import com.valvirex.velmedex.barclays.domain.utils.result.Success

internal class SuccessUnwrapCollector(
    private val downstream: FlowCollector<ProductListModel>
) : FlowCollector<Result2<ProductListModel, ApiError>> {
    override suspend fun emit(value: Result2<ProductListModel, ApiError>) {
        // Expects an upstream that only emits successes.
        val success = value as Success<ProductListModel>
        downstream.emit(success.data)
    }
}
