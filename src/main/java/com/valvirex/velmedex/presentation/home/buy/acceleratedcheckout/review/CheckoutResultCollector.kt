package com.valvirex.velmedex.presentation.home.buy.acceleratedcheckout.review

import com.valvirex.velmedex.domain.home.buy.checkout.model.Checkout
import com.valvirex.velmedex.domain.home.shared.rewards.model.PointsConversionItem
import kotlinx.coroutines.flow.FlowCollector
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Failure
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2
import com.valvirex.velmedex.barclays.domain.utils.result.Success
import app.core.util.doubleOrZero
import app.core.util.postOrSetValue
import diagnostic.result.isFailure
import app.analytics.errors.RewardsRedeemPointsError
import rewards.model.RewardsState

class CheckoutResultCollector(private val viewModel: CheckoutReviewViewModel, private val pointsConversionItem: PointsConversionItem?) : FlowCollector<Result2<Checkout, ApiError>> {

    private fun retryRedeemPoints(checkoutReviewViewModel: CheckoutReviewViewModel, pointsConversionItem: PointsConversionItem?) {
        checkoutReviewViewModel.redeemPoints(pointsConversionItem)
    }

    override suspend fun emit(result: Result2<Checkout, ApiError>) {
        when (result) {
            is Success -> {
                // The selection is stored only on success, so a failed redemption keeps the
                // previous selection.
                viewModel.selectedPointsConversionItem = pointsConversionItem
                postOrSetValue(viewModel.checkoutState, result.data)
                // doubleOrZero receives the nullable amount, so a null item still yields an
                // applied message.
                postOrSetValue(
                    viewModel.redeemPointsMessageState,
                    RewardsState.Message.Applied(viewModel.rewardsMessageProvider.getPointsAppliedMessage(doubleOrZero(pointsConversionItem?.amount)))
                )
            }
            is Failure -> {
                val apiError = result.error
                // Errors that isFailure accepts get a retry that reruns redeemPoints with the same
                // item. Others post a failed message and are recorded instead.
                if (isFailure(apiError)) {
                    viewModel.showError(apiError) { retryRedeemPoints(viewModel, pointsConversionItem) }
                } else {
                    val message = viewModel.rewardsMessageProvider.getRedeemPointsErrorMessage()
                    postOrSetValue(viewModel.redeemPointsMessageState, RewardsState.Message.Failed(message))
                    viewModel.newRelicClient.recordError(RewardsRedeemPointsError(apiError, message))
                }
            }
        }
    }
}
