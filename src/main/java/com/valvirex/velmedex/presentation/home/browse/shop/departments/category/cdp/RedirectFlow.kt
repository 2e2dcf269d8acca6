/*
 * Adapts a flow of Success-wrapped redirect models into a flow of bare models. Each collection
 * subscribes to the wrapped flow anew and unwraps every item through the generic
 * ResultUnwrappingCollector.
 */
package com.valvirex.velmedex.presentation.home.browse.shop.departments.category.cdp

import com.valvirex.velmedex.domain.home.browse.search.model.RedirectModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import com.valvirex.velmedex.barclays.domain.utils.result.Success

class RedirectFlow(

    private val flow: Flow<Success<RedirectModel>>

) : Flow<RedirectModel> {

    override suspend fun collect(collector: FlowCollector<RedirectModel>) {

        this@RedirectFlow.flow.collect(

            collector = ResultUnwrappingCollector(collector)

        )

    }

}
