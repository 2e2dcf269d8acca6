package com.valvirex.velmedex.presentation.home.browse.shop.departments.category.cdp

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import com.valvirex.velmedex.barclays.domain.utils.result.Success

// Emits the unwrapped data of each response as a single-value flow.
class ResponseMappingLambda : suspend (FlowCollector<Any?>, Any?) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>, response: Any?) {

        // Every response, null included, must be a Success or the cast throws.
        collector.emitAll(flowOf((response as Success<*>).data))

    }

}
