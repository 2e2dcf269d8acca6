package com.valvirex.velmedex.presentation.home.buy.bag

/**
 * EnableRecyclerScrollReference.kt to work with fun() -> Reference
 * File: EnableRecyclerScrollReference.kt
 */
internal class EnableRecyclerScrollReference(private val fragment: SavedForLaterFragment) :
    () -> Unit {
    /**
     * Delegates to SavedForLaterFragment.performEnableRecyclerScroll with the fragment held here.
     */
    override fun invoke() {
        SavedForLaterFragment.performEnableRecyclerScroll(fragment)
    }
}
