/*
 * Exposes a view model action as a () -> Unit value for callers that take plain functions.
 */
package com.valvirex.velmedex.presentation.home.browse.search

import search.RecentSearchViewModel

// Bound reference to RecentSearchViewModel.showRationaleDialog.
internal class RationaleDialogFunction(private val receiver: Any?) : () -> Unit {

    /**
     * The receiver is cast on each call, so a wrong type throws ClassCastException.
     */
    override fun invoke() {
        (receiver as RecentSearchViewModel).showRationaleDialog()
    }
}
