/*
 * Turns the bag view model's loading flag on when invoked. Its single collector parameter matches
 * the shape of a Flow onStart action.
 */
package com.valvirex.velmedex.presentation.shared

import com.valvirex.velmedex.domain.home.mybag.cart.model.CartData
import kotlinx.coroutines.flow.FlowCollector
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2

class BagViewModelShowLoadingCollector(
    private val model: BagViewModel,
) {
    suspend operator fun invoke(collector: FlowCollector<Result2<CartData, ApiError>>) {
        model.showLoading.value = true
    }
}
