/*
 * Failure hook for the URL request: it clears the view model's loading state, then sets the URL
 * state to Some, for any throwable or null.
 */
package com.valvirex.wallet.barclays.app.presentation.card.summary.details

import com.valvirex.velmedex.barclays.app.presentation.card.summary.model.UrlModel
import com.valvirex.velmedex.barclays.domain.utils.error.Error
import kotlinx.coroutines.flow.FlowCollector
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2
import app.option.SealedOption

internal class UrlErrorHandler(
    private val viewModel: CreditCardDetailsViewModel
) {
    suspend operator fun invoke(
        collector: FlowCollector<Result2<UrlModel, Error>>,
        failure: Throwable?
    ) {
        // Loading is cleared before the state changes, the same order the action failure hook
        // uses.
        viewModel.clearLoadingState()
        viewModel.urlState.value = SealedOption.Some
    }
}
