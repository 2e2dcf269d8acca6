/*
 * Builds a department filter entry, asks the fragment's view model for matching products and
 * collects the result with ObserveProductsFilteredLiveCollector.
 */
package com.valvirex.velmedex.presentation.home.shop.departments.category.cdp

import com.valvirex.velmedex.presentation.home.browse.shop.departments.category.cdp.ProductListFragment
import com.valvirex.velmedex.presentation.home.browse.shop.filter.FilterKey
import filters.FilterEntry
import kotlinx.coroutines.flow.collectLatest

class ObserveProductsFilteredLiveRunner(private val departmentId: Int?, private val fragment: ProductListFragment) : suspend () -> Unit {
    // Loads products filtered by department and hands each page set to the list adapter
    override suspend fun invoke() {
        // A null department id skips the request, so invoke returns at once and nothing is
        // submitted.
        departmentId?.let {
            // collectLatest cancels submission of an older page set once a newer one is emitted.
            fragment.viewModel.getFilteredProducts(FilterEntry.create(FilterKey.DEPARTMENT.id(), it))
                .collectLatest(ObserveProductsFilteredLiveCollector(fragment))
        }
    }
}
