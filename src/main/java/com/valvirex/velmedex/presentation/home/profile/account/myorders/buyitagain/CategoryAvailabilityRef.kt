/*
 * Wraps the fragment's category availability check as a String-to-Boolean function that delegates
 * each call.
 */
package com.valvirex.velmedex.presentation.home.profile.account.myorders.buyitagain

internal class CategoryAvailabilityRef(
    private val receiver: BuyItAgainFragment,
) : Function1<String, Boolean> {
    override fun invoke(categoryId: String): Boolean = receiver.isCategoryAvailable(categoryId)
}
