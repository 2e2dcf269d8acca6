/*
 * Collects each result of the action flow and turns it into a Clicked event on the view model's
 * click status.
 */
package com.valvirex.wallet.barclays.app.presentation.card.summary.details

import com.valvirex.velmedex.barclays.domain.utils.error.Error
import events.postEvent
import kotlinx.coroutines.flow.FlowCollector
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2

internal class ActionResultCollector(
    private val viewModel: CreditCardDetailsViewModel
) : FlowCollector<Result2<Unit, Error>> {
    override suspend fun emit(value: Result2<Unit, Error>) {
        // Success and Failure post the same Clicked event, so the outcome of the action does not
        // change what is posted.
        viewModel.clickStatus.postEvent(CreditCardDetailsViewModel.TypeClickStatus.Clicked)
    }
}
