package com.valvirex.velmedex.presentation.shared

import apiresult.ApiError
import apiresult.Result2
import com.valvirex.velmedex.domain.home.buy.cart.model.CartData
import gm0.i_2

class SetLoadingFalseLambda(private val viewModel: BagViewModel) {

    /**
     * Clears the loading flag whether t carries an error or is null.
     */
    suspend operator fun invoke(
        it: i_2<Result2<CartData, ApiError>>,
        t: Throwable?
    ) {
        viewModel.loadingState.value = false
    }
}
