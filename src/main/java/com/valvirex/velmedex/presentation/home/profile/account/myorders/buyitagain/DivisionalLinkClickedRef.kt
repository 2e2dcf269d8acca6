/*
 * Turns the fragment's divisional link handler into a one-argument function that forwards each
 * clicked Division unchanged.
 */
package com.valvirex.velmedex.presentation.home.profile.account.myorders.buyitagain

import com.valvirex.velmedex.domain.home.browse.shop.featured.model.Division

internal class DivisionalLinkClickedRef(
    private val receiver: BuyItAgainFragment,
) : Function1<Division, Unit> {
    override fun invoke(division: Division) {
        receiver.onDivisionalLinkClicked(division)
    }
}
