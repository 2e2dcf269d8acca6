/*
 * Turns each cart load result into bag message state, after passing it to handleCartResult with a
 * block that refreshes the bag. A success sets a Success state carrying the points conversion, the
 * success text and the showLoading flag. A failure either shows an error whose callback refreshes
 * the bag, or sets an error message state.
 */
package com.valvirex.velmedex.presentation.shared

import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Failure
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2
import com.valvirex.velmedex.barclays.domain.utils.result.Success
import bagmessage.CartMessageState
import com.valvirex.velmedex.domain.home.mybag.cart.model.CartData
import diagnostic.result.isFailure
import kotlinx.coroutines.flow.FlowCollector

class CartLoadCollector(
    private val viewModel: BagViewModel,
    private val showLoading: Boolean
) : FlowCollector<Result2<CartData, ApiError>> {

    override suspend fun emit(result: Result2<CartData, ApiError>) {
        viewModel.handleCartResult(result) {
            refreshBagAfterLoad(viewModel)
        }

        when (result) {
            is Success -> viewModel.bagMessageState.value = CartMessageState.Success(
                viewModel.getPointsConversion(),
                viewModel.redeemingStatusMessageUiMapper.getSuccessMessage(),
                showLoading
            )
            is Failure -> {
                // Errors for which isFailure() is true go to showError with a refresh callback.
                // All others become a CartMessageState.Error.Message that keeps the original error
                // next to the mapped text.
                if (result.error.isFailure()) {
                    viewModel.showError(result.error) {
                        viewModel.refreshBag()
                    }
                } else {
                    viewModel.bagMessageState.value =
                        CartMessageState.Error.Message(
                            viewModel.redeemingStatusMessageUiMapper.getErrorMessage(),
                            result.error
                        )
                }
            }
        }
    }

    private fun refreshBagAfterLoad(viewModel: BagViewModel) {
        viewModel.refreshBag()
    }
}
