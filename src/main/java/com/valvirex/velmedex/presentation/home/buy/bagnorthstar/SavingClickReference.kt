/*
 * Exposes the fragment's saving click handler as a two-argument callback, delegating through
 * handleSavingClick without changing the arguments.
 */
package com.valvirex.velmedex.presentation.home.buy.bagnorthstar

import android.view.View

/**
 * Arguments run View, then saving short copy.
 */
internal class SavingClickReference(
    private val receiver: Any
) : Function2<View, String, Unit> {
    /**
     * Casting at call time means a wrong receiver fails only when a saving click arrives.
     */
    fun handleSavingClick(view: View, savingShortCopy: String) {
        (this.receiver as MyBagNorthStarFragment).onSavingClick(view, savingShortCopy)
    }

    override fun invoke(view: View, savingShortCopy: String) {
        handleSavingClick(view, savingShortCopy)
    }

}
