/*
 * Adds each given horizontal filter tag to the category page view model as a query parameter. It
 * then reloads the store and the products, and the product load gets no refresh flag.
 */
package com.valvirex.velmedex.presentation.home.browse.shop.departments.category.cdp

import androidx.lifecycle.LiveDataScope
import app.search.filter.FilterQueryParam
import app.search.filter.HorizontalFilterTag

internal class FilterListLambda(

    private val filterTags: MutableList<HorizontalFilterTag>,

    private val viewModel: CategoryPageViewModel,

    private val refresh: Boolean

) : suspend (LiveDataScope<Unit>) -> Unit {

    override suspend fun invoke(scope: LiveDataScope<Unit>) {


        // Each tag's filter key builds the parameter string from the tag and the refresh flag, and
        // the tag value becomes the display name. An empty list goes straight to the reloads.
        this@FilterListLambda.filterTags.forEach { tag ->

            viewModel.addFilterParamToLists(

                FilterQueryParam(

                    param = tag.filterKey.getParam(tag, refresh),

                    displayName = tag.value

                )

            )

        }

        viewModel.loadStoreSuspend()

        viewModel.loadProducts()


    }

}
