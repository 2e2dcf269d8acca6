/*
 * Exposes a flow of Success-wrapped integers as a flow of plain integers. Each collection is
 * routed through an IntegerResultCollector, which hands every count to the category page view
 * model before emitting it.
 */
package com.valvirex.velmedex.presentation.home.browse.shop.departments.category.cdp

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import com.valvirex.velmedex.barclays.domain.utils.result.Success

class IntegerFlow(

    private val flow: Flow<Success<Int>>,

    private val viewModel: CategoryPageViewModel

) : Flow<Int> {

    override suspend fun collect(collector: FlowCollector<Int>) {

        this@IntegerFlow.flow.collect(

            collector = IntegerResultCollector(

                collector = collector,

                viewModel = this@IntegerFlow.viewModel

            )

        )

    }

}
