/*
 * Sets showLoading to true whenever invoked, taking the collector an onStart action receives
 * without using it.
 */
package com.valvirex.velmedex.presentation.shared

import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2
import com.valvirex.velmedex.domain.home.mybag.cart.model.CartData
import kotlinx.coroutines.flow.FlowCollector

class SetLoadingTrueLambdaAlt(private val viewModel: BagViewModel) {

    suspend operator fun invoke(it: FlowCollector<Result2<CartData, ApiError>>) {
        viewModel.showLoading.value = true
    }
}
