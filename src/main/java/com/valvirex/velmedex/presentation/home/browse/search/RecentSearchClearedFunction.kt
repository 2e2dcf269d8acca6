/*
 * Passes a cleared RecentSearch to a SearchFragment callback through a one-argument function
 * value.
 */
package com.valvirex.velmedex.presentation.home.browse.search

import com.valvirex.velmedex.framework.home.search.RecentSearch

// Bound reference to SearchFragment.onRecentSearchCleared.
internal class RecentSearchClearedFunction(private val receiver: Any?) : (RecentSearch) -> Unit {

    /**
     * The receiver is cast on each call, so a wrong type throws ClassCastException.
     */
    override fun invoke(search: RecentSearch) {
        (receiver as SearchFragment).onRecentSearchCleared(search)
    }
}
