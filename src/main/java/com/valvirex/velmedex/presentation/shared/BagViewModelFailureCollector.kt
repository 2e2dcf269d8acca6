package com.valvirex.velmedex.presentation.shared

import com.valvirex.velmedex.domain.home.buy.cart.model.CartData
import gm0.i_2
import result.ApiError
import result.Result2

class BagViewModelFailureCollector(
    private val model: BagViewModel,
) {
    suspend operator fun invoke(collector: i_2<Result2<CartData, ApiError>>, throwable: Throwable) {
        // Any thrown error gets the save-for-later snackbar and ends loading, with no retry.
        model.snackBarState.value = BagViewModel.BagActionsSnackBar.SaveForLaterError
        model.loadingState.value = false
    }
}
