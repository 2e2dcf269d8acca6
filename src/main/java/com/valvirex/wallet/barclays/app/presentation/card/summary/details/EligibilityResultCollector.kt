/*
 * Collects each eligibility result, reduces it to a yes or no answer, and pushes the derived value
 * into the view model.
 */
package com.valvirex.wallet.barclays.app.presentation.card.summary.details

import com.valvirex.velmedex.barclays.domain.card.provisioning.model.EligibilityStatus
import com.valvirex.velmedex.barclays.domain.utils.error.Error
import kotlinx.coroutines.flow.FlowCollector
import com.valvirex.velmedex.barclays.domain.utils.result.Failure
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2
import com.valvirex.velmedex.barclays.domain.utils.result.Success

internal class EligibilityResultCollector(
    private val viewModel: CreditCardDetailsViewModel
) : FlowCollector<Result2<EligibilityStatus, Error>> {
    override suspend fun emit(value: Result2<EligibilityStatus, Error>) {
        // A Failure always counts as not eligible, while a Success is judged by the view model's
        // isEligible on the returned status.
        val isUserEligible = when (value) {
            is Failure -> false
            is Success -> viewModel.isEligible(value.value)
        }
        // computeEligibilityValue runs twice on the same boolean: the first result goes through
        // applyEligibilityValue and the second is written directly into _eligibilityValue.
        viewModel.applyEligibilityValue(viewModel.computeEligibilityValue(isUserEligible))
        val eligibilityValue = viewModel.computeEligibilityValue(isUserEligible)
        viewModel._eligibilityValue.value = eligibilityValue
    }
}
