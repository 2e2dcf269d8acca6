package com.valvirex.velmedex.presentation.shared

import com.valvirex.velmedex.domain.home.buy.cart.model.CartData
import gm0.i_2
import result.ApiError
import result.Result2

class BagViewModelStopLoadingCollector(
    private val model: BagViewModel,
) {
    suspend operator fun invoke(collector: i_2<Result2<CartData, ApiError>>, throwable: Throwable) {
        // A thrown error only clears loading: no snackbar, throwable not inspected.
        model.loadingState.value = false
    }
}
