package com.valvirex.velmedex.presentation.shared

import com.valvirex.velmedex.domain.home.buy.cart.model.CartData
import gm0.i_2
import result.ApiError
import result.Result2

class BagViewModelHideLoadingErrorCollector(
    private val model: BagViewModel,
) {
    suspend operator fun invoke(collector: i_2<Result2<CartData, ApiError>>, throwable: Throwable) {
        // A thrown error both shows the move error snackbar and clears loading.
        model.snackBarState.value = BagViewModel.BagActionsSnackBar.MoveToSafeForLaterError
        model.loadingState.value = false
    }
}
