/*
 * Acts as the terminal collector for card provisioning results and turns each emitted result into
 * view model state. On success it takes the first provisioning response and, only when a customer
 * address is present, publishes a Google Wallet provisioning target on walletLiveData. Failures
 * are handed to the view model's error display with an action that does nothing.
 */
package com.valvirex.wallet.barclays.app.presentation.card.summary.details

import com.valvirex.velmedex.barclays.data.card.provisioning.model.CardProvisioningDataResponse
import com.valvirex.velmedex.barclays.domain.utils.error.Error
import kotlinx.coroutines.flow.FlowCollector
import com.valvirex.velmedex.barclays.domain.utils.result.Failure
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2
import com.valvirex.velmedex.barclays.domain.utils.result.Success

/**
 * Handles the provisioning result and translates it into UI state updates.
 */
internal class ProvisionWalletCollector(
    private val viewModel: CreditCardDetailsViewModel
) : FlowCollector<Result2<List<CardProvisioningDataResponse>, Error>> {
    /**
     * Receives a provisioning result and handles it.
     */
    override suspend fun emit(value: Result2<List<CardProvisioningDataResponse>, Error>) {
        // Every emitted value is routed through handleResult, so this collector keeps no state
        // between emissions.
        handleResult(value)
    }

    /**
     * Handles the provisioning result.
     */
    private suspend fun handleResult(
        result: Result2<List<CardProvisioningDataResponse>, Error>
    ) {
        // Any Result subtype other than Success or Failure is ignored, leaving LiveData untouched.
        when (result) {
            is Success -> {
                // Only the first response is used; List.first() throws NoSuchElementException if
                // the list is empty.
                val response = result.requireValue().first()
                // With a null customerAddress nothing is posted, so the wallet state keeps its
                // previous value.
                response.customerAddress?.let { customerAddress ->
                    val phone = response.phone.orEmpty()
                    // A null phone becomes an empty string, so GoogleWallet always receives a
                    // non-null phone.
                    viewModel.walletLiveData.value = CreditCardDetailsViewModel.ProvisionWallet.GoogleWallet(
                        response.activationData,
                        phone,
                        customerAddress
                    )
                }
            }
            is Failure -> viewModel.showError(result.requireError(), ProvisioningNoOpAction)
            else -> {}
        }
    }
}
