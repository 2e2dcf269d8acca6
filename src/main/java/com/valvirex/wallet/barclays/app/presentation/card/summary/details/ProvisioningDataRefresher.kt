/*
 * Ends a provisioning data refresh by hiding the view model's loading indicator; it changes no
 * other state.
 */
package com.valvirex.wallet.barclays.app.presentation.card.summary.details

import com.valvirex.velmedex.barclays.app.presentation.card.summary.details.CreditCardDetailsViewModel
import com.valvirex.velmedex.barclays.data.card.provisioning.model.CardProvisioningDataResponse
import com.valvirex.velmedex.barclays.domain.utils.error.Error
import kotlinx.coroutines.flow.FlowCollector
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2

internal class ProvisioningDataRefresher(
    private val viewModel: CreditCardDetailsViewModel
) {
    suspend operator fun invoke(collector: FlowCollector<Result2<List<CardProvisioningDataResponse>, Error>>) {
        // Uses hideLoading, while the provisioning error handler uses resetLoading; keep these
        // distinct when changing either path.
        viewModel.hideLoading()
    }
}
