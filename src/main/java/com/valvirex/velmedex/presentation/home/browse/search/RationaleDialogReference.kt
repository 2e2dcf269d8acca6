package com.valvirex.velmedex.presentation.home.browse.search

import kotlin.jvm.internal.FunctionReferenceImpl
import search.RecentSearchViewModel

/**
 * Function reference to showRationaleDialog
 */
private class RationaleDialogReference(fragment: Any) :
    FunctionReferenceImpl(
        0,
        fragment,
        RecentSearchViewModel::class.java,
        "showRationaleDialog",
        "showRationaleDialog()V",
        0
    ),
    Function0<Unit> {

    /**
     * Here the receiver must be a RecentSearchViewModel, not the fragment, or the cast throws.
     */
    override fun invoke() {
        (this.receiver as RecentSearchViewModel).showRationaleDialog()
    }
}
