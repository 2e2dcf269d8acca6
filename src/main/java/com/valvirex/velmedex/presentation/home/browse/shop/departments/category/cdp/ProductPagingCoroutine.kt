/*
 * Suspend block that submits the fragment's product paging data to its adapter and then, only when
 * a search keyword exists, sends search analytics. Tracking runs after submitData returns, so the
 * counts it reads reflect the adapter and search view model at that moment.
 */
package com.valvirex.velmedex.presentation.home.browse.shop.departments.category.cdp

import app.ui.BrandConfig
import kotlinx.coroutines.CoroutineScope
import search.SearchSuggestionType

class ProductPagingCoroutine(private val fragment: ProductListFragment) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        fragment.productListAdapter.submitData(
            fragment.viewModel.getProductLiveData(pid = fragment.getArgs().length)
        )
        fragment.getSearchKeyword()?.let { keyword ->
            val viewModel = fragment.searchViewModel
            // The page URL is always built for page index 0 with the current search type and sort.
            val pageUrl = fragment.getPageUrl(viewModel.getSearchType(), keyword, viewModel.getSearchSort(), 0)
            val adapter = fragment.productListAdapter
            val actualCount = adapter.itemCount.toString()
            val totalCount = viewModel.getTotalCount().toString()
            // Trending searches report the view model's total count, others the adapter's item
            // count; e.g. total 120 with 20 loaded items sends "120" for trending and "20"
            // otherwise. Brand code "AB" gives "ab:browse:Search".
            fragment.shopEventTracker.trackSearchWithPage(
                keyword,
                pageUrl,
                if (viewModel.getSearchType() == SearchSuggestionType.Trending_Search.value) totalCount else actualCount,
                viewModel.getSearchCategory(),
                "Search",
                "${BrandConfig.getDefault().getBrand().brandCode.lowercase()}:browse:Search"
            )
            // The plain search event goes out only for non-trending searches, always with the
            // adapter count.
            if (viewModel.getSearchType() != SearchSuggestionType.Trending_Search.value) {
                fragment.shopEventTracker.trackSearch(
                    keyword,
                    pageUrl,
                    actualCount,
                    viewModel.getSearchCategory()
                )
            }
        }
    }
}
