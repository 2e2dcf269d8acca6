/*
 * Exposes the fragment's category availability check as a String-to-Boolean predicate and returns
 * its answer unchanged.
 */
package com.valvirex.velmedex.presentation.home.buy.bagnorthstar

internal class CategoryAvailableReference(
    private val receiver: MyBagNorthStarFragment,
) : (String) -> Boolean {
    override fun invoke(categoryName: String): Boolean {
        return receiver.isCategoryAvailable(categoryName)
    }
}
