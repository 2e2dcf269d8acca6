/*
 * Removes each given filter tag from the view model's style filters and filter params, then
 * reloads the products. Unlike the other selection blocks here, it does not reload the store.
 */
package com.valvirex.velmedex.presentation.home.browse.shop.departments.category.cdp

import androidx.lifecycle.LiveDataScope
import app.search.filter.HorizontalFilterTag
import java.util.LinkedList

internal class SelectionClearLambda(

    private val tags: LinkedList<HorizontalFilterTag>,

    private val viewModel: CategoryPageViewModel,

    private val refresh: Boolean

) : suspend (LiveDataScope<Unit>) -> Unit {

    override suspend fun invoke(scope: LiveDataScope<Unit>) {

        this@SelectionClearLambda.tags.forEach { tag ->

            this@SelectionClearLambda.viewModel.run {

                // Each tag is removed from both lists, style filters first, and both removals use
                // the same refresh flag.
                removeFilterTagFromList(styleFilters, tag, refresh)

                removeFilterTagFromList(filterParams, tag, refresh)

            }

        }

        this@SelectionClearLambda.viewModel.loadProducts()

    }

}
