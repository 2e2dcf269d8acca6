/*
 * Passes each move-to-bag result to handleResult together with a MoveToMyBagRetryAction; then, on
 * a Success while the optimizely helper reports enabled, sets the snackbar message that the UI
 * mapper builds from the sku.
 */
package com.valvirex.velmedex.presentation.home.mybag

import com.valvirex.velmedex.domain.home.mybag.model.MyBagContentsModel
import kotlinx.coroutines.flow.FlowCollector
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2
import com.valvirex.velmedex.barclays.domain.utils.result.Success as Success2
import result.ApiError as ErrorInfo

internal class MoveToMyBagCollector(private val model: BagSharedViewModel, private val sku: String,
                                   private val itemId: String
) : FlowCollector<Result2<MyBagContentsModel, ErrorInfo>> {
    override suspend fun emit(value: Result2<MyBagContentsModel, ErrorInfo>) {
        model.handleResult(value, onRetry = MoveToMyBagRetryAction(model, itemId, sku))
        // A Failure or a disabled helper leaves the snackbar message unchanged.
        if (value is Success2 && model.optimizelyHelper.isEnabled()) {
            model.snackbarMessageField.value = model.myBagUIMapper.mapSnackbarMessage(sku)
        }
    }
}
