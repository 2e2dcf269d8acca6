/*
 * Copies the savings calculator legal details text from each key-value content model into a
 * Ref.ObjectRef shared with the code that built this collector.
 */
package com.valvirex.velmedex.presentation.home.buy.acceleratedcheckout.review

import com.valvirex.velmedex.domain.ams.model.AmsKeyValueContentModel
import com.valvirex.velmedex.domain.ams.model.AmsSupportedKeys
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

class LegalDetailsCollector(private val legalDetails: Ref.ObjectRef<String>) : FlowCollector<AmsKeyValueContentModel?> {

    override suspend fun emit(amsKeyValueContentModel: AmsKeyValueContentModel?) {
        // A null model stores null, and each emission overwrites the previous value.
        legalDetails.element = amsKeyValueContentModel?.getValue(AmsSupportedKeys.SAVINGS_CALCULATOR_LEGAL_DETAILS)
    }
}
