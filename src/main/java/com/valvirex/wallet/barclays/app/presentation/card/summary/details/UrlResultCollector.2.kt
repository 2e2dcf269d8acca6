/*
 * Collects each URL result. A Success writes its UrlModel into the view model's urlResult. A
 * Failure goes to the view model's error handling.
 */
package com.valvirex.wallet.barclays.app.presentation.card.summary.details

import com.valvirex.velmedex.barclays.app.presentation.card.summary.model.UrlModel
import com.valvirex.velmedex.barclays.domain.utils.error.Error
import kotlinx.coroutines.flow.FlowCollector
import com.valvirex.velmedex.barclays.domain.utils.result.Failure
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2
import com.valvirex.velmedex.barclays.domain.utils.result.Success

internal class UrlResultCollector(
    private val viewModel: CreditCardDetailsViewModel
) : FlowCollector<Result2<UrlModel, Error>> {
    override suspend fun emit(value: Result2<UrlModel, Error>) {
        // The Failure branch passes EmptyErrorCallback, so handleError receives a follow-up action
        // that does nothing.
        when (value) {
            is Success -> viewModel.urlResult.value = value.value
            is Failure -> viewModel.handleError(value.value, EmptyErrorCallback)
        }
    }
}
