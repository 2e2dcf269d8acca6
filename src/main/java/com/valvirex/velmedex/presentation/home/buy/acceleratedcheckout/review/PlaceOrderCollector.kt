/*
 * Turns each place-order result into view model state. Failures are checked in order: a generic
 * error with status 500 is logged and shown with a retry, generic errors with two specific codes
 * go to text states with a breadcrumb and no retry, and all other errors are shown with a retry.
 * On success it looks up the account email off the main dispatcher and publishes an order
 * confirmation.
 */
package com.valvirex.velmedex.presentation.home.buy.acceleratedcheckout.review

import com.valvirex.velmedex.domain.home.buy.checkout.review.model.CheckoutPlaceOrder
import kotlinx.coroutines.flow.FlowCollector
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Failure
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2
import com.valvirex.velmedex.barclays.domain.utils.result.Success
import app.analytics.errors.PlaceOrderProcessingError
import app.analytics.errors.PlaceOrderServerError
import app.analytics.errors.PlaceOrderSynchronyIneligibleError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PlaceOrderCollector(private val viewModel: CheckoutReviewViewModel, private val email: String) : FlowCollector<Result2<CheckoutPlaceOrder, ApiError>> {

    /**
     * Both retry helpers run placeOrder again with the email given at construction. They differ
     * only in which failure branch uses them.
     */
    private fun retryAfterServerError(viewModel: CheckoutReviewViewModel, email: String) {
        viewModel.placeOrder(email)
    }

    private fun retryAfterError(viewModel: CheckoutReviewViewModel, email: String) {
        viewModel.placeOrder(email)
    }

    override suspend fun emit(result: Result2<CheckoutPlaceOrder, ApiError>) {
        when (result) {
            is Failure -> {
                val apiError = result.error
                // This check runs before the code checks below, so a status 500 error takes this
                // branch whatever its code.
                if (apiError is ApiError.GenericError && apiError.statusCode == 500) {
                    viewModel.newRelicClient.recordBreadcrumb(PlaceOrderServerError(apiError))
                    viewModel.showError(apiError) { retryAfterServerError(viewModel, email) }
                    return
                }
                if (apiError is ApiError.GenericError) {
                    if (apiError.code == 1010) {
                        // For code 1010 the error message goes to stringState, and no retry is
                        // offered.
                        viewModel.stringState.value = apiError.message
                        viewModel.newRelicClient.recordBreadcrumb(PlaceOrderProcessingError(apiError))
                        return
                    } else if (apiError.code == 1075) {
                        // Code 1075 sends the message to messageState instead, also with no retry.
                        viewModel.messageState.value = apiError.message
                        viewModel.newRelicClient.recordBreadcrumb(PlaceOrderSynchronyIneligibleError(apiError))
                        return
                    }
                }
                viewModel.showError(apiError) { retryAfterError(viewModel, email) }
                return
            }
            is Success -> {
                // The account is fetched on Dispatchers.IO. A null account or a null email becomes
                // an empty string, so the confirmation never gets null.
                val stringSuspend = withContext(Dispatchers.IO) {
                    val account = viewModel.accountUseCase.fetchAccount()
                    if (account != null) {
                        account.userEmail
                    } else null
                } ?: ""
                viewModel.orderConfirmationState.value = CheckoutReviewViewModel.OrderConfirmation(result.data, stringSuspend)
            }
        }
    }
}
