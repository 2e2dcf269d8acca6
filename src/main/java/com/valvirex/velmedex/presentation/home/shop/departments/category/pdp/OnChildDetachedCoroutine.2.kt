package com.valvirex.velmedex.presentation.home.shop.departments.category.pdp

/**
 * Child view detached callback
 *
 * Performs actions when a view is detached from the RecyclerView attached to the enclosing Fragment.
 *
 * @property fragment [ProductDetailFragment] adopting the Coroutine.
 *
 * @constructor Creates an OnChildDetachedCoroutine instance
 */
internal class OnChildDetachedCoroutine(private val fragment: ProductDetailFragment) {

    /**
     * Resets the impression tracker.
     */
    fun execute() = fragment.impressionTracker().reset()
}
