/*
 * Handles a failed URL flow by resetting loading and then setting urlOptionLiveData to
 * SealedOption.Some.
 */
package com.valvirex.wallet.barclays.app.presentation.card.summary.details

import com.valvirex.velmedex.barclays.app.presentation.card.summary.model.UrlModel
import com.valvirex.velmedex.barclays.domain.utils.error.Error
import app.option.SealedOption
import kotlinx.coroutines.flow.FlowCollector
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2

internal class UrlErrorHandler(
    private val viewModel: CreditCardDetailsViewModel
) {
    suspend operator fun invoke(collector: FlowCollector<Result2<UrlModel, Error>>, e: Throwable) {
        // Resets rather than hides loading; the URL success handler calls hideLoading instead.
        viewModel.resetLoading()
        // Some here is the opposite of the None that UrlSuccessHandler writes to this same
        // LiveData.
        viewModel.urlOptionLiveData.value = SealedOption.Some
    }
}
