/*
 * Sits between an upstream flow and a downstream collector, forwarding Success results unchanged
 * and silently discarding every other result.
 */
package com.valvirex.velmedex.presentation.home.browse.shop.featured

import com.valvirex.velmedex.domain.home.browse.search.model.ProductListModel
import kotlinx.coroutines.flow.FlowCollector
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2
import com.valvirex.velmedex.barclays.domain.utils.result.Success

internal class SuccessFilterCollector(
    private val downstream: FlowCollector<Result2<ProductListModel,
            ApiError>>
) : FlowCollector<Result2<ProductListModel, ApiError>> {
    override suspend fun emit(value: Result2<ProductListModel, ApiError>) {
        // Only successful results are passed on.
        if (value is Success) {
            // Emitting suspends until the downstream collector has handled the value, so order is
            // kept.
            downstream.emit(value)
        }
    }
}
