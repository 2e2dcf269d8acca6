package com.valvirex.velmedex.presentation.home.buy.bag

/**
 * DisableRecyclerScrollReference.kt to work with fun() -> Reference
 * File: DisableRecyclerScrollReference.kt
 */
internal class DisableRecyclerScrollReference(private val fragment: SavedForLaterFragment) :
    () -> Unit {
    /**
     * Delegates to SavedForLaterFragment.performDisableRecyclerScroll with the fragment held here.
     */
    override fun invoke() {
        SavedForLaterFragment.performDisableRecyclerScroll(fragment)
    }
}
