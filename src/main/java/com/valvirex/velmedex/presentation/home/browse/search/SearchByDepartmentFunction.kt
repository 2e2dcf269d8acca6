package com.valvirex.velmedex.presentation.home.browse.search

import search.SearchSuggestionType as SearchTypeAnalytic

// Bound reference to SearchFragment.onSearchByDepartment.
internal class SearchByDepartmentFunction(private val receiver: Any?) : (String, String, SearchTypeAnalytic) -> Unit {

    /**
     * Throws ClassCastException if the receiver is null or not a SearchFragment.
     */
    override fun invoke(p0: String, p1: String, p2: SearchTypeAnalytic) {
        (receiver as SearchFragment).onSearchByDepartment(p0, p1, p2)
    }
}
