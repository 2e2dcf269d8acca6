/*
 * Submits the view model's paging data to the fragment's list adapter, then reports a search to
 * the fragment's event tracker, but only when the fragment holds a search term. Each such search
 * sends one page-level event; a non-trending search also sends a plain search event. The search
 * type, category key and page name are all read from the fragment's view model.
 */
package com.valvirex.velmedex.presentation.home.browse.shop.departments.category.cdp

import app.ui.BrandConfig
import kotlinx.coroutines.CoroutineScope
import search.SearchSuggestionType
import java.util.Locale

internal class LoadProductsCoroutine(
    private val fragment: ProductListDarkFragment,
    private val viewModel: ProductListViewModel
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        fragment.productListAdapter.submitData(viewModel.getPagingData())
        val searchTerm = fragment.searchTerm
        if (searchTerm != null) {
            val searchKey = fragment.buildSearchKey(
                fragment.viewModel.getSearchType(),
                searchTerm,
                fragment.viewModel.getCategoryKey(),
                0
            )
            val itemCount = fragment.productListAdapter.itemCount.toString()
            val resultCount = fragment.viewModel.getResultCount().toString()
            val shopEventTracker = fragment.shopEventTracker
            val searchType = fragment.viewModel.getSearchType()
            val trendingSearch = SearchSuggestionType.Trending_Search
            // Trending searches report the total result count instead of the loaded item count
            val count = if (searchType == trendingSearch.value) resultCount else itemCount
            val pageName = fragment.viewModel.getPageName()
            // Lowercasing with Locale.ROOT keeps the page label independent of the device locale,
            // so a brand code of ABC always yields abc:browse:Search.
            val brandCode = BrandConfig.getDefault().getBrand().brandCode.lowercase(Locale.ROOT)
            shopEventTracker.trackSearchWithPage(searchTerm, searchKey, count, pageName, "Search", "$brandCode:browse:Search")
            // Trending searches skip this second event, so they are tracked once while all other
            // searches are tracked twice.
            if (fragment.viewModel.getSearchType() != trendingSearch.value) {
                fragment.shopEventTracker.trackSearch(searchTerm, searchKey, itemCount, fragment.viewModel.getPageName())
            }
        }
    }
}
