package com.valvirex.velmedex.presentation.shared

import apiresult.ApiError
import apiresult.Failure
import apiresult.Result2
import apiresult.Success
import bagmessage.CartMessageState
import com.valvirex.velmedex.domain.home.buy.cart.model.CartData
import errors.isFailure
import gm0.i_2
import resulthandling.handleCartResult

class CartLoadCollector(
    private val viewModel: BagViewModel,
    private val showLoading: Boolean
) : i_2<Result2<CartData, ApiError>> {

    /**
     * The cart result is handled first; the bag message state is set only after that.
     */
    override suspend fun emit(result: Result2<CartData, ApiError>) {
        // The block given to handleCartResult is the retry action, which here reloads the bag.
        viewModel.handleCartResult(result) {
            refreshBagAfterLoad(viewModel)
        }

        when (result) {
            is Success -> viewModel.bagMessageState.value = CartMessageState.Success(
                viewModel.getBagPointsConversion(),
                viewModel.redeemingStatusMessageUiMapper.getSuccessMessage(),
                showLoading
            )
            is Failure -> {
                // Errors where isFailure holds get the error UI with a bag refresh as retry; all
                // others become an inline error message that keeps the error.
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
