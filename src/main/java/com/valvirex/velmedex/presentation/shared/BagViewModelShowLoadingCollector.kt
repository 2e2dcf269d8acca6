package com.valvirex.velmedex.presentation.shared

import com.valvirex.velmedex.domain.home.buy.cart.model.CartData
import gm0.i_2
import result.ApiError
import result.Result2

class BagViewModelShowLoadingCollector(
    private val model: BagViewModel,
) {
    suspend operator fun invoke(collector: i_2<Result2<CartData, ApiError>>) {
        // Flow start only raises the loading flag; nothing is emitted here.
        model.loadingState.value = true
    }
}
