package com.valvirex.wallet.barclays.app.presentation.card.summary.details

import com.valvirex.wallet.barclays.domain.card.provisioning.model.EligibilityStatus
import com.valvirex.wallet.barclays.domain.utils.error.Error
import kotlinx.coroutines.flow.FlowCollector
import result.Failure
import result.Result2
import result.Success

internal class EligibilityResultCollector(
    private val viewModel: CreditCardDetailsViewModel
) : FlowCollector<Result2<EligibilityStatus, Error>> {
    override suspend fun emit(value: Result2<EligibilityStatus, Error>) {
        // A Failure counts as not eligible, the same as a Success that isEligible rejects; this
        // one Boolean then drives both eligibility updates below.
        val isUserEligible = when (value) {
            is Failure -> false
            is Success -> viewModel.isEligible(value.value)
        }
        viewModel.applyEligibilityValue(viewModel.computeEligibilityValue(isUserEligible))
        val eligibilityValue = viewModel.computeEligibilityValue(isUserEligible)
        viewModel._eligibilityValue.value = eligibilityValue
    }
}
