/*
 * Start hook for the eligibility check: it clears any earlier eligibility status and then sets the
 * eligibility state to Loading.
 */
package com.valvirex.wallet.barclays.app.presentation.card.summary.details

import com.valvirex.velmedex.barclays.domain.card.provisioning.model.EligibilityStatus
import com.valvirex.velmedex.barclays.domain.utils.error.Error
import kotlinx.coroutines.flow.FlowCollector
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2
import app.option.SealedOption

internal class EligibilityLoader(
    private val viewModel: CreditCardDetailsViewModel
) {
    suspend operator fun invoke(
        collector: FlowCollector<Result2<EligibilityStatus, Error>>
    ) {
        // Clearing first keeps a result from an earlier check from showing while the new one
        // loads.
        viewModel.clearEligibilityStatus()
        viewModel.eligibilityState.value = SealedOption.Loading
    }
}
