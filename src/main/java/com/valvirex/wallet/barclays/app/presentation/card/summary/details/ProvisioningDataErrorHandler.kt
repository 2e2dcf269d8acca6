/*
 * Handles a failed provisioning data flow by clearing the loading state and then setting
 * provisionOptionLiveData to SealedOption.Some.
 */
package com.valvirex.wallet.barclays.app.presentation.card.summary.details

import com.valvirex.velmedex.barclays.data.card.provisioning.model.CardProvisioningDataResponse
import com.valvirex.velmedex.barclays.domain.utils.error.Error
import kotlinx.coroutines.flow.FlowCollector
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2
import app.option.SealedOption

internal class ProvisioningDataErrorHandler(
    private val viewModel: CreditCardDetailsViewModel
) {
    suspend operator fun invoke(collector: FlowCollector<Result2<List<CardProvisioningDataResponse>, Error>>, e: Throwable) {
        // Loading is reset before the option is published, so observers reacting to the option see
        // loading already cleared.
        viewModel.resetLoading()
        viewModel.provisionOptionLiveData.value = SealedOption.Some
    }
}
