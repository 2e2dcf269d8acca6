/*
 * Wraps a receiver as a no-argument callback that shows the rationale dialog.
 */
package com.valvirex.velmedex.presentation.home.browse.search

import search.RecentSearchViewModel

/**
 * Function reference to showRationaleDialog
 */
private class RationaleDialogReference(private val receiver: Any) :
    Function0<Unit> {

    /**
     * The receiver must be a RecentSearchViewModel, or the cast throws ClassCastException.
     */
    override fun invoke() {
        (this.receiver as RecentSearchViewModel).showRationaleDialog()
    }
}
