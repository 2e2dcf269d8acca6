package com.valvirex.velmedex.presentation.home.browse.search

import search.SearchSuggestionType as SearchTypeAnalytic

// Bound reference to SearchFragment.goToProductListFragment; its last parameter keeps its default value.
internal class ProductListNavigationAltFunction(private val receiver: Any?) : (String, String, SearchTypeAnalytic) -> Unit {

    /**
     * Same target as ProductListNavigationFunction. A null or non-SearchFragment receiver throws
     * ClassCastException.
     */
    override fun invoke(searchText: String, department: String, searchType: SearchTypeAnalytic) {
        (receiver as SearchFragment).goToProductListFragment(searchText, department, searchType)
    }
}
