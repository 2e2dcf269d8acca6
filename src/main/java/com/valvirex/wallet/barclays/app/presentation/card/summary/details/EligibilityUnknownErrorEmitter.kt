package com.valvirex.wallet.barclays.app.presentation.card.summary.details

import com.valvirex.wallet.barclays.domain.card.provisioning.model.EligibilityStatus
import com.valvirex.wallet.barclays.domain.utils.error.Error
import kotlinx.coroutines.flow.FlowCollector
import result.Failure
import result.Result2

internal class EligibilityUnknownErrorEmitter {
    suspend operator fun invoke(collector: FlowCollector<Result2<EligibilityStatus, Error>>) {
        // Always emits one Failure with a new Error.Unknown, whatever the caller's state.
        collector.emit(Failure(Error.Unknown()))
    }
}
