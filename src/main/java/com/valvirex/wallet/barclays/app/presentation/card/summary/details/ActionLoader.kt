/*
 * Start hook for the action flow: it tells the view model to begin the action.
 */
package com.valvirex.wallet.barclays.app.presentation.card.summary.details

import com.valvirex.velmedex.barclays.domain.utils.error.Error
import kotlinx.coroutines.flow.FlowCollector
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2
import app.option.SealedOption

internal class ActionLoader(
    private val viewModel: CreditCardDetailsViewModel
) {
    suspend operator fun invoke(
        collector: FlowCollector<Result2<Unit, Error>>
    ) {
        // The action is started before Loading is published, so observers see the in-progress
        // state only once startAction has run.
        viewModel.startAction()
        viewModel.actionState.value = SealedOption.Loading
    }
}
