package com.valvirex.wallet.barclays.app.presentation.card.summary.details

import com.valvirex.wallet.barclays.domain.card.provisioning.model.EligibilityStatus
import com.valvirex.wallet.barclays.domain.utils.error.Error
import kotlinx.coroutines.flow.FlowCollector
import result.Failure
import result.Result2

internal class EligibilityUnknownErrorNotifier {
    suspend operator fun invoke(collector: FlowCollector<Result2<EligibilityStatus, Error>>) {
        // Sends one Failure(Error.Unknown); emit suspends until the collector has consumed it.
        collector.emit(Failure(Error.Unknown()))
    }
}
