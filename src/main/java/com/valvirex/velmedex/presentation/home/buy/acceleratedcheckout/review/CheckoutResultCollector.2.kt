package com.valvirex.velmedex.presentation.home.buy.acceleratedcheckout.review

import app.analytics.errors.RewardsRemovePointsError
import com.valvirex.velmedex.domain.home.buy.checkout.model.Checkout
import diagnostic.result.isFailure
import kotlinx.coroutines.flow.FlowCollector
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Failure
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2
import com.valvirex.velmedex.barclays.domain.utils.result.Success
import state.CheckoutReviewUiState
import app.core.util.postOrSetValue

/**
 * CheckoutResultCollector publishes the verified checkout and the conversion state. If an error occurs,
 * the view model either shows it with a retry or publishes an error state and records the error.
 */
class CheckoutResultCollector(private val viewModel: CheckoutReviewViewModel) : FlowCollector<Result2<Checkout, ApiError>> {

    override suspend fun emit(value: Result2<Checkout, ApiError>) {
        when (value) {
            is Success -> {
                // The verified checkout is posted before the conversion snippet, which is built
                // from the view model's current points item and message.
                viewModel.verifiedCheckoutState.postOrSetValue(value.value)
                viewModel.snippetState.postOrSetValue(CheckoutReviewUiState.ConversionState(
                        viewModel.pointsConversionItem,
                        viewModel.redeemingStatusMessageUiMapper.message()
                ))
            }
            is Failure -> {
                // Errors flagged isFailure get a retry that reloads the conversion list. All other
                // errors become an error state in the snippet instead.
                if (value.error.isFailure) viewModel.showError(value.error) { finishReview() }
                else {
                    val message = viewModel.redeemingStatusMessageUiMapper.errorMessage()
                    viewModel.snippetState.postOrSetValue(
                            CheckoutReviewUiState.Error.ErrorState(message))
                    // The message recorded with the error is the same one shown in the snippet.
                    viewModel.newRelicClient.recordError(RewardsRemovePointsError(value.error, message))
                }
            }
        }
    }

    private fun finishReview() {
        viewModel.loadConversionList()
    }
}
