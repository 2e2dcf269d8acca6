package com.valvirex.wallet.barclays.app.presentation.card.summary.details

import com.valvirex.velmedex.barclays.app.presentation.card.summary.model.UrlModel
import com.valvirex.velmedex.barclays.domain.utils.error.Error
import kotlinx.coroutines.flow.FlowCollector
import com.valvirex.velmedex.barclays.domain.utils.result.Failure
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2
import com.valvirex.velmedex.barclays.domain.utils.result.Success

/**
 * Handles the URL result and translates it into UI state updates.
 */
internal class UrlResultCollector(
    private val viewModel: CreditCardDetailsViewModel
) : FlowCollector<Result2<UrlModel, Error>> {
    /**
     * Receives a URL result and handles it.
     */
    override suspend fun emit(value: Result2<UrlModel, Error>) {
        handleResult(value)
    }

    /**
     * Handles the URL result.
     */
    private suspend fun handleResult(
        result: Result2<UrlModel, Error>
    ) {
        // A Success updates urlLiveData; a Failure shows its error with a no-op action; other
        // results change nothing.
        when (result) {
            is Success -> viewModel.urlLiveData.value = result.requireValue()
            is Failure -> viewModel.showError(result.requireError(), UrlNoOpAction)
            else -> {}
        }
    }
}
