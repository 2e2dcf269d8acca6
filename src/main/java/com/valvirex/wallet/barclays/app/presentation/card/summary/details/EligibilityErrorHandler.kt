/*
 * Failure hook for the eligibility check: it records the failure on the view model and sets the
 * eligibility state to Some.
 */
package com.valvirex.wallet.barclays.app.presentation.card.summary.details

import com.valvirex.velmedex.barclays.domain.card.provisioning.model.EligibilityStatus
import com.valvirex.velmedex.barclays.domain.utils.error.Error
import kotlinx.coroutines.flow.FlowCollector
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2
import app.option.SealedOption

internal class EligibilityErrorHandler(
    private val viewModel: CreditCardDetailsViewModel
) {
    suspend operator fun invoke(
        collector: FlowCollector<Result2<EligibilityStatus, Error>>,
        failure: Throwable?
    ) {
        // The failure is marked before the state changes, so anything reacting to Some already
        // sees it recorded.
        viewModel.markEligibilityFailed()
        viewModel.eligibilityState.value = SealedOption.Some
    }
}
