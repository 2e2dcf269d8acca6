/*
 * A function object that passes a View All tap to the fragment.
 */
package com.valvirex.velmedex.presentation.home.profile.account.myorders

internal class ViewAllTappedReference(
    private val fragment: PurchaseHistoryFragment
) : () -> Unit {
    override fun invoke() {
        fragment.onViewAllTapped()
    }
}
