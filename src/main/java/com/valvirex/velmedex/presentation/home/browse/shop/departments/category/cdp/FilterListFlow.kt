/*
 * Adapts a flow of Success-wrapped filter lists into a flow of the bare lists. Each call to
 * collect subscribes to the wrapped flow again and unwraps every item through a
 * FilterResultCollector.
 */
package com.valvirex.velmedex.presentation.home.browse.shop.departments.category.cdp

import com.valvirex.velmedex.framework.home.shop.departments.cdp.model.FilterModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import com.valvirex.velmedex.barclays.domain.utils.result.Success

class FilterListFlow(

    private val flow: Flow<Success<ArrayList<FilterModel>>>

) : Flow<ArrayList<FilterModel>> {

    override suspend fun collect(collector: FlowCollector<ArrayList<FilterModel>>) {

        this@FilterListFlow.flow.collect(

            collector = FilterResultCollector(

                collector = collector

            )

        )

    }

}
