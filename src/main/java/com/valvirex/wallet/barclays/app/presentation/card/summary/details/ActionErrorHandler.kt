/*
 * Failure hook for the action flow: whatever the throwable, null included, it clears the view
 * model's loading state and then sets the action state to Some.
 */
package com.valvirex.wallet.barclays.app.presentation.card.summary.details

import com.valvirex.velmedex.barclays.domain.utils.error.Error
import kotlinx.coroutines.flow.FlowCollector
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2
import app.option.SealedOption

internal class ActionErrorHandler(
    private val viewModel: CreditCardDetailsViewModel
) {
    suspend operator fun invoke(
        collector: FlowCollector<Result2<Unit, Error>>,
        failure: Throwable?
    ) {
        // Loading is cleared first, so observers of the action state never see it settle while
        // loading is still set.
        viewModel.clearLoadingState()
        viewModel.actionState.value = SealedOption.Some
    }
}
