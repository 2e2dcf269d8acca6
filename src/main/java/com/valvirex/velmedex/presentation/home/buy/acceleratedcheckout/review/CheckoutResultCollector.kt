/*
 * Routes each checkout result from a points change into the view model's observable state. A flag
 * fixed at construction picks the path: redemption stores the chosen item, publishes the checkout
 * and posts an applied message, while removal publishes the verified checkout and a conversion
 * snapshot. On failure both paths split on isFailure: one side offers a retry that calls back into
 * the view model, and the other posts a failed message or error state and records a breadcrumb.
 */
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
import app.analytics.errors.RewardsRemovePointsError
import state.CheckoutReviewUiState

/**
 * Collects a points change. Built with an item it is the redemption's collector; built with the
 * view model alone (the removal's form) it publishes the verified checkout and the conversion
 * state, and on an error either shows it with a retry or publishes an error state and records it.
 */
class CheckoutResultCollector private constructor(
    private val viewModel: CheckoutReviewViewModel,
    private val pointsConversionItem: PointsConversionItem?,
    private val isRemoval: Boolean
) : FlowCollector<Result2<Checkout, ApiError>> {

    /**
     * Redemption form: isRemoval is false, so emit uses the branch below. The item may be null,
     * and is then stored as null on success.
     */
    constructor(viewModel: CheckoutReviewViewModel, pointsConversionItem: PointsConversionItem?) : this(viewModel, pointsConversionItem, false)

    /**
     * Removal form: no item is kept and isRemoval is true, so every result goes to emitRemoval.
     */
    constructor(viewModel: CheckoutReviewViewModel) : this(viewModel, null, true)

    private fun retryRedeemPoints(checkoutReviewViewModel: CheckoutReviewViewModel, pointsConversionItem: PointsConversionItem?) {
        checkoutReviewViewModel.redeemPoints(pointsConversionItem)
    }

    override suspend fun emit(result: Result2<Checkout, ApiError>) {
        // The early return stops a removal result from also reaching the redemption branch below.
        if (isRemoval) {
            emitRemoval(result)
            return
        }
        when (result) {
            is Success -> {
                // The item is stored before the checkout is posted, so anything reacting to
                // checkoutState can already read the selected item.
                viewModel.selectedPointsConversionItem = pointsConversionItem
                viewModel.checkoutState.postOrSetValue(result.data)
                viewModel.redeemPointsMessageState.postOrSetValue(
                    RewardsState.Message.Applied(viewModel.rewardsMessageProvider.getRedeemingAmountMessage(pointsConversionItem?.amount.doubleOrZero()))
                )
            }
            is Failure -> {
                val apiError = result.error
                if (apiError.isFailure()) {
                    // The retry calls redeemPoints again with the same item this collector
                    // captured.
                    viewModel.showError(apiError) { retryRedeemPoints(viewModel, pointsConversionItem) }
                } else {
                    val message = viewModel.rewardsMessageProvider.getRedeemingPointsErrorMessage()
                    viewModel.redeemPointsMessageState.postOrSetValue(RewardsState.Message.Failed(message))
                    // The breadcrumb carries both the error and the message that was shown.
                    viewModel.newRelicClient.recordBreadcrumb(RewardsRedeemPointsError(apiError, message))
                }
            }
        }
    }

    private fun emitRemoval(value: Result2<Checkout, ApiError>) {
        when (value) {
            is Success -> {
                viewModel.verifiedCheckoutState.postOrSetValue(value.value)
                // Unlike the redemption path, the snapshot uses the view model's own
                // pointsConversionItem, not one held by this collector.
                viewModel.snippetState.postOrSetValue(CheckoutReviewUiState.ConversionState(
                        viewModel.pointsConversionItem,
                        viewModel.redeemingStatusMessageUiMapper.getSuccessMessage()
                ))
            }
            is Failure -> {
                // Errors flagged isFailure get a retry that runs the removal again. All other
                // errors become an error state in the snippet instead.
                if (value.error.isFailure()) viewModel.showError(value.error) { finishReview() }
                else {
                    val message = viewModel.redeemingStatusMessageUiMapper.getErrorMessage()
                    viewModel.snippetState.postOrSetValue(
                            CheckoutReviewUiState.Error.ErrorState(message))
                    viewModel.newRelicClient.recordBreadcrumb(RewardsRemovePointsError(value.error, message))
                }
            }
        }
    }

    /**
     * Retry action for removal failures. It starts a fresh removal through the view model rather
     * than replaying the old result.
     */
    private fun finishReview() {
        viewModel.removePoints()
    }
}
