/*
 * Tells the fragment's tracker that an item was detached, without passing any item details.
 */
package com.valvirex.velmedex.presentation.home.shop.departments.category.pdp

internal class OnChildDetachedCoroutine(
    private val fragment: ProductDetailDarkFragment
) {

    suspend fun run() {
        fragment.tracker.onItemDetached()
    }
}
