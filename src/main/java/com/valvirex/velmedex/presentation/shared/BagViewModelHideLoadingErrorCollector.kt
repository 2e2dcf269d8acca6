/*
 * On a cart flow failure, shows the move to save for later error snackbar and turns the bag view
 * model's loading flag off.
 */
package com.valvirex.velmedex.presentation.shared

import com.valvirex.velmedex.domain.home.mybag.cart.model.CartData
import kotlinx.coroutines.flow.FlowCollector
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2

class BagViewModelHideLoadingErrorCollector(
    private val model: BagViewModel,
) {
    /**
     * Takes the collector and the throwable in the order a Flow catch action gives them.
     */
    suspend operator fun invoke(collector: FlowCollector<Result2<CartData, ApiError>>, throwable: Throwable) {
        model.snackBarState.value = BagViewModel.BagActionsSnackBar.MoveToSafeForLaterError
        model.showLoading.value = false
    }
}
