/*
 * Generic collector that passes the data of each Success on to the downstream collector. Each emit
 * waits for the downstream one, so the order is kept.
 */
package com.valvirex.velmedex.presentation.home.browse.shop.departments.category.cdp

import kotlinx.coroutines.flow.FlowCollector
import com.valvirex.velmedex.barclays.domain.utils.result.Success

class ResultUnwrappingCollector<T>(

    private val collector: FlowCollector<T>

) : FlowCollector<Success<T>> {

    override suspend fun emit(value: Success<T>) {

        this@ResultUnwrappingCollector.collector.emit(value.data)

    }

}
