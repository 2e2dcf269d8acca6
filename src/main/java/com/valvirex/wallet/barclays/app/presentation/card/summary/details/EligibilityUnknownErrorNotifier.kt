/*
 * Sends a single Failure carrying a new Error.Unknown to the given eligibility collector, with the
 * same emitted value and collector type as the other unknown-error eligibility classes here.
 */
package com.valvirex.wallet.barclays.app.presentation.card.summary.details

import com.valvirex.velmedex.barclays.domain.card.provisioning.model.EligibilityStatus
import com.valvirex.velmedex.barclays.domain.utils.error.Error
import kotlinx.coroutines.flow.FlowCollector
import com.valvirex.velmedex.barclays.domain.utils.result.Failure
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2

internal class EligibilityUnknownErrorNotifier {
    suspend operator fun invoke(collector: FlowCollector<Result2<EligibilityStatus, Error>>) {
        // One emission per call, and nothing else is done, so any loading or retry state stays
        // with the caller.
        collector.emit(Failure(Error.Unknown()))
    }
}
