package com.valvirex.velmedex.presentation.home.browse.search

import search.SearchSuggestionType

/**
 * Function reference to SearchDarkFragment.goToProductListFragment, using the default for its last argument
 */
private class ProductListNavigationReference(private val receiver: Any) :
    Function3<String, String, SearchSuggestionType, Unit> {

    /**
     * Only three arguments are passed, so goToProductListFragment's last parameter takes its
     * default; the receiver must be a SearchDarkFragment or the cast throws.
     */
    override fun invoke(v1: String, v2: String, v3: SearchSuggestionType) {
        (this.receiver as SearchDarkFragment).goToProductListFragment(v1, v2, v3)
    }
}
