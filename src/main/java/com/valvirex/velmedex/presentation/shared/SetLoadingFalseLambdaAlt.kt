/*
 * Sets showLoading to false on any call, taking the collector and optional cause that a Flow
 * onCompletion action receives and using neither.
 */
package com.valvirex.velmedex.presentation.shared

import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2
import com.valvirex.velmedex.domain.home.mybag.cart.model.CartData
import kotlinx.coroutines.flow.FlowCollector

class SetLoadingFalseLambdaAlt(private val viewModel: BagViewModel) {

    suspend operator fun invoke(
        it: FlowCollector<Result2<CartData, ApiError>>,
        t: Throwable?
    ) {
        viewModel.showLoading.value = false
    }
}
