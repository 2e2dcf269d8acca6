/*
 * Collector that forwards each sorted PagingData emission straight to the fragment's product list
 * adapter.
 */
package com.valvirex.velmedex.presentation.home.shop.departments.category.cdp

import androidx.paging.PagingData
import com.valvirex.velmedex.presentation.home.browse.shop.departments.category.cdp.ProductListFragment
import com.valvirex.velmedex.framework.home.browse.shop.departments.shared.model.ProductUiModel

class SortProductsCollector(private val fragment: ProductListFragment) : suspend (PagingData<ProductUiModel>) -> Unit {
    override suspend fun invoke(pagingData: PagingData<ProductUiModel>) {
        // Suspending here holds back the next emission until it returns, unless collectLatest
        // cancels it.
        fragment.productListAdapter.submitData(pagingData)
    }
}
