/*
 * Collects each result of a cart-item delete: every emission goes to the view model's handleResult
 * with a retry that repeats the same delete, and a successful result with the flag set also shows
 * savings when the optimizely helper reports enabled.
 */
package com.valvirex.velmedex.presentation.home.mybag

import com.valvirex.velmedex.domain.home.mybag.model.MyBagContentsModel
import com.valvirex.velmedex.presentation.home.shared.dropship.model.MyBagUIModel
import kotlinx.coroutines.flow.FlowCollector
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2
import com.valvirex.velmedex.barclays.domain.utils.result.Success as Success2
import result.ApiError as ErrorInfo

internal class DeleteCartItemCollector(
    private val model: BagSharedViewModel,
    private val flag: Boolean,
    private val item: MyBagUIModel.MyBagUIProductItem
) : FlowCollector<Result2<MyBagContentsModel, ErrorInfo>> {
    override suspend fun emit(value: Result2<MyBagContentsModel, ErrorInfo>) {
        model.handleResult(value, onRetry = DeleteCartItemAction2(model, item, flag))
        // All three conditions must hold; a Failure, a false flag or a disabled helper leaves
        // savingsVisibleField untouched.
        if (flag && value is Success2 && model.optimizelyHelper.isEnabled()) {
            model.savingsVisibleField.value = true
        }
    }
}
