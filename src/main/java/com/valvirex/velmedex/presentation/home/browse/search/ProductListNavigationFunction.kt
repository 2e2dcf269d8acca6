package com.valvirex.velmedex.presentation.home.browse.search

import search.SearchSuggestionType as SearchTypeAnalytic

// Bound reference to SearchFragment.goToProductListFragment; its last parameter keeps its default value.
internal class ProductListNavigationFunction(private val receiver: Any?) : (String, String, SearchTypeAnalytic) -> Unit {

    /**
     * The cast throws ClassCastException when the receiver is null or not a SearchFragment.
     */
    override fun invoke(searchText: String, department: String, searchType: SearchTypeAnalytic) {
        (receiver as SearchFragment).goToProductListFragment(searchText, department, searchType)
    }
}
