package com.valvirex.wallet.barclays.app.presentation.card.summary.details

import com.valvirex.wallet.barclays.domain.card.provisioning.model.EligibilityStatus
import com.valvirex.wallet.barclays.domain.utils.error.Error
import kotlinx.coroutines.flow.FlowCollector
import result.Failure
import result.Result2

internal class EligibilityUnknownErrorRetry {
    suspend operator fun invoke(collector: FlowCollector<Result2<EligibilityStatus, Error>>) {
        // Emits exactly one Failure carrying a new Error.Unknown and nothing else.
        collector.emit(Failure(Error.Unknown()))
    }
}
