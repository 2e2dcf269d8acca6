/*
 * Reports an unknown eligibility failure by emitting one Failure wrapping a new Error.Unknown into
 * the supplied collector; being an operator invoke, an instance can be called like a function.
 */
package com.valvirex.wallet.barclays.app.presentation.card.summary.details

import com.valvirex.velmedex.barclays.domain.card.provisioning.model.EligibilityStatus
import com.valvirex.velmedex.barclays.domain.utils.error.Error
import kotlinx.coroutines.flow.FlowCollector
import com.valvirex.velmedex.barclays.domain.utils.result.Failure
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2

internal class EligibilityUnknownErrorEmitter {
    suspend operator fun invoke(collector: FlowCollector<Result2<EligibilityStatus, Error>>) {
        // A fresh Error.Unknown is built on each call, so callers never share an error instance.
        collector.emit(Failure(Error.Unknown()))
    }
}
