/*
 * Wraps a result flow as a flow of product lists, unwrapping each result on collection; the
 * upstream must hold only Success results or collection fails.
 */
package com.valvirex.velmedex.presentation.home.browse.shop.featured

import com.valvirex.velmedex.domain.home.browse.search.model.ProductListModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2

internal class SuccessUnwrapFlow(
    private val upstream: Flow<Result2<ProductListModel,
            ApiError>>
) : Flow<ProductListModel> {
    override suspend fun collect(collector: FlowCollector<ProductListModel>) {
        // Each collect call subscribes to the upstream anew.
        upstream.collect(SuccessUnwrapCollector(collector))
    }
}
