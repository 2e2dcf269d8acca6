package com.valvirex.velmedex.presentation.shared

import apiresult.ApiError
import apiresult.Result2
import com.valvirex.velmedex.domain.home.buy.cart.model.CartData
import gm0.i_2

class SetLoadingTrueLambdaAlt(private val viewModel: BagViewModel) {

    /**
     * Sets the loading flag to true on every call, ignoring the argument.
     */
    suspend operator fun invoke(it: i_2<Result2<CartData, ApiError>>) {
        viewModel.loadingState.value = true
    }
}
