/*
 * Adapts a three-argument callback to a department search on the receiver.
 */
package com.valvirex.velmedex.presentation.home.browse.search

import search.SearchSuggestionType

/**
 * Function reference to SearchDarkFragment.onSearchByDepartment
 */
private class DepartmentSearchReference(private val receiver: Any?) :
    Function3<String, String, SearchSuggestionType, Unit> {

    /**
     * Forwards all three arguments unchanged; a receiver that is not a SearchDarkFragment throws
     * ClassCastException.
     */
    override fun invoke(v1: String, v2: String, v3: SearchSuggestionType) {
        (this.receiver as SearchDarkFragment).onSearchByDepartment(v1, v2, v3)
    }
}
