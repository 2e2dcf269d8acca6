/*
 * Turns SearchFragment's department search callback into a three-argument function value that
 * passes the search text, department and suggestion type through unchanged.
 */
package com.valvirex.velmedex.presentation.home.browse.search

import search.SearchSuggestionType as SearchTypeAnalytic

// Bound reference to SearchFragment.onSearchByDepartment.
internal class SearchByDepartmentFunction(private val receiver: Any?) : (String, String, SearchTypeAnalytic) -> Unit {

    /**
     * The receiver is cast on each call, so a non-SearchFragment receiver throws
     * ClassCastException.
     */
    override fun invoke(searchText: String, department: String, searchType: SearchTypeAnalytic) {
        (receiver as SearchFragment).onSearchByDepartment(searchText, department, searchType)
    }
}
