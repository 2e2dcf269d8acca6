/*
 * Sits between a flow of Success-wrapped filter lists and a downstream collector, and forwards
 * only each result's data list. Every emit waits for the downstream emit to return, so the order
 * is kept.
 */
package com.valvirex.velmedex.presentation.home.browse.shop.departments.category.cdp

import com.valvirex.velmedex.framework.home.shop.departments.cdp.model.FilterModel
import kotlinx.coroutines.flow.FlowCollector
import com.valvirex.velmedex.barclays.domain.utils.result.Success

class FilterResultCollector(

    private val collector: FlowCollector<ArrayList<FilterModel>>

) : FlowCollector<Success<ArrayList<FilterModel>>> {

    override suspend fun emit(value: Success<ArrayList<FilterModel>>) {

        this@FilterResultCollector.collector.emit(value.data)

    }

}
