package com.valvirex.velmedex.presentation.home.browse.search

import search.SearchSuggestionType

/**
 * Function reference to SearchDarkFragment.goToProductListFragment, using the default for its last argument
 */
private class ProductListReference(private val receiver: Any) :
    Function3<String, String, SearchSuggestionType, Unit> {

    /**
     * Declared with three arguments, so the call relies on the default for
     * goToProductListFragment's last parameter; a receiver other than SearchDarkFragment fails the
     * cast.
     */
    override fun invoke(v1: String, v2: String, v3: SearchSuggestionType) {
        (this.receiver as SearchDarkFragment).goToProductListFragment(v1, v2, v3)
    }
}
