/*
 * Adapts the fragment's category availability check to a (String) -> Boolean predicate.
 */
package com.valvirex.velmedex.presentation.home.buy.bag

internal class CategoryAvailabilityCheck(private val receiver: MyBagFragment) :
    (String) -> Boolean {
    override fun invoke(p1: String): Boolean = (this.receiver as MyBagFragment).isCategoryAvailable(p1)
}
