/*
 * Wraps a result flow so that collecting it collects the upstream through a success filter,
 * yielding only Success results.
 */
package com.valvirex.velmedex.presentation.home.browse.shop.featured

import com.valvirex.velmedex.domain.home.browse.search.model.ProductListModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2

internal class SuccessFilterFlow(
    private val upstream: Flow<Result2<ProductListModel,
            ApiError>>
) : Flow<Result2<ProductListModel, ApiError>> {
    override suspend fun collect(collector: FlowCollector<Result2<ProductListModel, ApiError>>) {
        // Nothing runs until collect is called; each call starts a new upstream collection with a
        // fresh filter.
        upstream.collect(SuccessFilterCollector(collector))
    }
}
