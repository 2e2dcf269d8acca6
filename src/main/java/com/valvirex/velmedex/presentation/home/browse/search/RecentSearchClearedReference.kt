/*
 * Adapts a one-argument callback so the cleared RecentSearch is passed to the receiver.
 */
package com.valvirex.velmedex.presentation.home.browse.search

import com.valvirex.velmedex.framework.home.search.RecentSearch

/**
 * callback indicating an item has been removed
 */
private class RecentSearchClearedReference(private val receiver: Any) :
    Function1<RecentSearch, Unit> {

    /**
     * Passes the item unchanged; a receiver that is not a SearchDarkFragment throws
     * ClassCastException.
     */
    override fun invoke(v1: RecentSearch) {
        (this.receiver as SearchDarkFragment).onRecentSearchCleared(v1)
    }
}
