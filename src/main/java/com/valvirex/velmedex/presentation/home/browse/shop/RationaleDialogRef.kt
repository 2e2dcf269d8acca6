/*
 * Calls showRationaleDialog on a RecentSearchViewModel receiver as a no-argument callback; other
 * receiver types throw ClassCastException.
 */
package com.valvirex.velmedex.presentation.home.browse.shop

import search.RecentSearchViewModel

internal class RationaleDialogRef(private val receiver: Any) : () -> Unit {
    override fun invoke() {
        (this.receiver as RecentSearchViewModel).showRationaleDialog()
    }
}
