/*
 * Passes each PagingData emission to the fragment's product list adapter, so it can serve as a
 * flow collector.
 */
package com.valvirex.velmedex.presentation.home.shop.departments.category.cdp

import androidx.paging.PagingData
import com.valvirex.velmedex.presentation.home.browse.shop.departments.category.cdp.ProductListFragment
import com.valvirex.velmedex.framework.home.browse.shop.departments.shared.model.ProductUiModel

class ObserveFilterRemovedProductsCollector(private val fragment: ProductListFragment) : suspend (PagingData<ProductUiModel>) -> Unit {
    override suspend fun invoke(pagingData: PagingData<ProductUiModel>) {
        // This is a suspending call, so the collector takes no further value until it returns or
        // collectLatest cancels it.
        fragment.productListAdapter.submitData(pagingData)
    }
}
