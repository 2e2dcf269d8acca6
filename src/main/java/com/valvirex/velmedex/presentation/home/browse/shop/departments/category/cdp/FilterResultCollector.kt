package com.valvirex.velmedex.presentation.home.browse.shop.departments.category.cdp

import com.valvirex.velmedex.domain.home.browse.search.model.FilterModel
import kotlinx.coroutines.flow.FlowCollector
import result.Success

/**
 * Unwraps each Success so collectors receive the filter list alone.
 */
class FilterResultCollector(

    private val collector: FlowCollector<ArrayList<FilterModel>>

) : FlowCollector<Success<ArrayList<FilterModel>>> {

    override suspend fun emit(value: Success<ArrayList<FilterModel>>) {

        this@FilterResultCollector.collector.emit(value.data)

    }

}
