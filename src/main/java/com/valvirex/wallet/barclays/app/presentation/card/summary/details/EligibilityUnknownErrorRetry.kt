/*
 * Pushes one Failure(Error.Unknown()) into a collector of eligibility results when invoked;
 * despite its name, it repeats nothing and performs a single emission per call.
 */
package com.valvirex.wallet.barclays.app.presentation.card.summary.details

import com.valvirex.velmedex.barclays.domain.card.provisioning.model.EligibilityStatus
import com.valvirex.velmedex.barclays.domain.utils.error.Error
import kotlinx.coroutines.flow.FlowCollector
import com.valvirex.velmedex.barclays.domain.utils.result.Failure
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2

internal class EligibilityUnknownErrorRetry {
    suspend operator fun invoke(collector: FlowCollector<Result2<EligibilityStatus, Error>>) {
        // The emitted value does not depend on any input, so every call yields an equivalent
        // failure.
        collector.emit(Failure(Error.Unknown()))
    }
}
