/*
 * Hands one filter parameter to the view model's replaceFilterParam, then reloads the store and
 * the products, and passes the refresh flag to the product load.
 */
package com.valvirex.velmedex.presentation.home.browse.shop.departments.category.cdp

import androidx.lifecycle.LiveDataScope
import app.search.filter.FilterQueryParam

internal class TagRemovalLambda(

    private val filterParam: FilterQueryParam,

    private val viewModel: CategoryPageViewModel,

    private val refresh: Boolean

) : suspend (LiveDataScope<Unit>) -> Unit {

    override suspend fun invoke(scope: LiveDataScope<Unit>) {

        // A parameter that equals exactly "department=" is not handed over, but both reloads still
        // run.
        if (this@TagRemovalLambda.filterParam.param != "department=") {

            viewModel.replaceFilterParam(this@TagRemovalLambda.filterParam)

        }

        viewModel.loadStoreSuspend()

        viewModel.loadProducts(refresh)

    }

}
