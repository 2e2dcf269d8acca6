/*
 * Applies each emitted list of multi-tender offers to the view model. Success replaces
 * multiTenderOffers with the list, and failure is passed to handleError.
 */
package com.valvirex.velmedex.presentation.home.buy.checkout

import com.valvirex.velmedex.domain.home.profile.wallet.offers.model.MultiTenderOffersModel
import kotlinx.coroutines.flow.FlowCollector
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Failure
import com.valvirex.velmedex.barclays.domain.utils.result.Result
import com.valvirex.velmedex.barclays.domain.utils.result.Success

internal class MultiTenderOffersCollector(private val checkoutViewModel: CheckoutSharedViewModel) : FlowCollector<Result<List<MultiTenderOffersModel>, ApiError>> {
    override suspend fun emit(value: Result<List<MultiTenderOffersModel>, ApiError>) {
        handleMultiTenderOffers(result = value)
    }


    private fun handleMultiTenderOffers(result: Result<List<MultiTenderOffersModel>, ApiError>) {
        when (result) {
            is Success -> {
                checkoutViewModel.multiTenderOffers.value = result.value
            }

            is Failure -> {
                // The function reference given to handleError is startNewCustomerSignIn rather
                // than a repeat of the offers request, so that is the follow-up action supplied
                // for this failure.
                checkoutViewModel.handleError(result.error, checkoutViewModel::startNewCustomerSignIn)
            }
        }
    }

}
