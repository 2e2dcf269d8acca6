/*
 * Hides the bag loading indicator; its parameters fit a Flow onCompletion action and are ignored,
 * so loading clears whether the flow ended normally or failed.
 */
package com.valvirex.velmedex.presentation.shared

import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2
import com.valvirex.velmedex.domain.home.mybag.cart.model.CartData
import kotlinx.coroutines.flow.FlowCollector

class SetLoadingFalseLambda(private val viewModel: BagViewModel) {

    suspend operator fun invoke(
        it: FlowCollector<Result2<CartData, ApiError>>,
        t: Throwable?
    ) {
        viewModel.showLoading.value = false
    }
}
