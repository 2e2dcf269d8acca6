/*
 * Runs as a LiveData builder block that applies one filter parameter to the category page view
 * model. It then reloads the store and the products, and passes its refresh flag only to the
 * product load.
 */
package com.valvirex.velmedex.presentation.home.browse.shop.departments.category.cdp

import androidx.lifecycle.LiveDataScope
import app.search.filter.FilterQueryParam

internal class ApplySelectionLambda(

    private val filterParam: FilterQueryParam,

    private val viewModel: CategoryPageViewModel,

    private val refresh: Boolean

) : suspend (LiveDataScope<Unit>) -> Unit {

    override suspend fun invoke(scope: LiveDataScope<Unit>) {


        // A parameter that equals exactly "department=" is not added, but both reloads still run.
        if (this@ApplySelectionLambda.filterParam.param != "department=") {

            viewModel.addFilterParamToLists(this@ApplySelectionLambda.filterParam)

        }

        viewModel.loadStoreSuspend()

        viewModel.loadProducts(refresh)

    }

}
