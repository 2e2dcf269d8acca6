package com.valvirex.velmedex.presentation.shared

import apiresult.ApiError
import apiresult.Result2
import com.valvirex.velmedex.domain.home.buy.cart.model.CartData
import gm0.i_2

class SetLoadingTrueLambda(private val viewModel: BagViewModel) {

    /**
     * Turns the bag loading flag on whenever invoked, whatever the argument.
     */
    suspend operator fun invoke(it: i_2<Result2<CartData, ApiError>>) {
        viewModel.loadingState.value = true
    }
}
