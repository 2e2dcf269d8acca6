/*
 * Unwraps each Success-wrapped integer, records it as the result count on the category page view
 * model, and forwards it downstream.
 */
package com.valvirex.velmedex.presentation.home.browse.shop.departments.category.cdp

import kotlinx.coroutines.flow.FlowCollector
import com.valvirex.velmedex.barclays.domain.utils.result.Success

class IntegerResultCollector(

    private val collector: FlowCollector<Int>,

    private val viewModel: CategoryPageViewModel

) : FlowCollector<Success<Int>> {

    override suspend fun emit(value: Success<Int>) {

        // The count is recorded before the downstream emit, so it stays set even if that emit
        // throws.
        this@IntegerResultCollector.viewModel.updateResultCount(

            count = value.data

        )

        this@IntegerResultCollector.collector.emit(

            value = value.data

        )

    }

}
