/*
 * Turns a tapped filter entry into a query parameter, applies it to the category page view model,
 * then reloads the store and the products. Single-selector entries go to the entry-click handler
 * as the raw model; every other selector type adds the built parameter instead.
 */
package com.valvirex.velmedex.presentation.home.browse.shop.departments.category.cdp

import androidx.lifecycle.LiveDataScope
import com.valvirex.velmedex.framework.home.shop.departments.cdp.model.FilterEntryModel
import com.valvirex.velmedex.domain.home.browse.search.model.SelectorType
import com.valvirex.velmedex.presentation.home.browse.shop.filter.FilterKey
import app.core.UrlParamHelpers
import app.search.filter.FilterQueryParam
import app.core.util.LocaleProvider

internal class FilterEntrySelectLambda(

    private val model: FilterEntryModel,

    private val type: SelectorType,

    private val viewModel: CategoryPageViewModel

) : suspend (LiveDataScope<Unit>) -> Unit {

    override suspend fun invoke(scope: LiveDataScope<Unit>) {

        // Joins two key-value pairs built from the entry's value, with a null value becoming an
        // empty string: the first uses the entry's query name and is null when that name is null,
        // the second uses the STYLE key.
        val filterParam = FilterQueryParam(

            param = LocaleProvider.joinParams(

                model.queryName?.let { name ->

                    UrlParamHelpers.keyValue(

                        name,

                        model.value ?: ""

                    )

                },

                UrlParamHelpers.keyValue(

                    FilterKey.STYLE.id(),

                    model.value ?: ""

                )

            ),

            displayName = model.value ?: ""

        )

        // Only a parameter equal to exactly "department=" is skipped; the reloads still follow.
        if (filterParam.param != "department=") {

            if (type == SelectorType.SINGLE) {



                viewModel.onFilterEntryClick(model)



            } else {



                viewModel.addFilterParamToLists(filterParam)



            }

        }

        viewModel.loadStoreSuspend()

        viewModel.loadProducts()

    }

}
