/*
 * Completes a successful URL flow by hiding loading and then setting urlOptionLiveData to
 * SealedOption.None.
 */
package com.valvirex.wallet.barclays.app.presentation.card.summary.details

import com.valvirex.velmedex.barclays.app.presentation.card.summary.model.UrlModel
import com.valvirex.velmedex.barclays.domain.utils.error.Error
import app.option.SealedOption
import kotlinx.coroutines.flow.FlowCollector
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2

internal class UrlSuccessHandler(
    private val viewModel: CreditCardDetailsViewModel
) {
    suspend operator fun invoke(collector: FlowCollector<Result2<UrlModel, Error>>) {
        // Uses hideLoading, unlike UrlErrorHandler, which calls resetLoading on the failure path.
        viewModel.hideLoading()
        // None marks success on this LiveData, and UrlErrorHandler writes Some on failure.
        viewModel.urlOptionLiveData.value = SealedOption.None
    }
}
