/*
 * Passes each quantity-change result to handleResult, with a retry that calls modifyItemQty again
 * using the same sku, item id and quantity; unlike the delete and move collectors, it does nothing
 * more on success.
 */
package com.valvirex.velmedex.presentation.home.mybag

import com.valvirex.velmedex.domain.home.mybag.model.MyBagContentsModel
import kotlinx.coroutines.flow.FlowCollector
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2
import result.ApiError as ErrorInfo

internal class ModifyItemQtyCollector(
    private val model: BagSharedViewModel,
    private val sku: String,
    private val itemId: String,
    private val qty: Int
) : FlowCollector<Result2<MyBagContentsModel, ErrorInfo>> {
    override suspend fun emit(value: Result2<MyBagContentsModel, ErrorInfo>) {
        model.handleResult(value, onRetry = ModifyItemQtyRetryAction(model, sku, itemId, qty))
    }
}
