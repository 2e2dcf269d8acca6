package com.valvirex.velmedex.presentation.home.browse.shop

import kotlin.jvm.internal.FunctionReferenceImpl
import search.RecentSearchViewModel

/**
 * Bound to one receiver. invoke throws ClassCastException unless that receiver is a
 * RecentSearchViewModel.
 */
internal class RationaleDialogRef(boundReceiver: Any) : FunctionReferenceImpl(
    0, boundReceiver, RecentSearchViewModel::class.java, "showRationaleDialog", "showRationaleDialog()V", 0
), () -> Unit {
    override fun invoke() {
        (this.receiver as RecentSearchViewModel).showRationaleDialog()
    }
}
