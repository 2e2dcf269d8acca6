/*
 * Adapts the fragment's applyForGapIncCard method to a (String, Boolean) function value; invoke
 * and handleApplyForGapIncCard both pass the URL and flag straight through.
 */
package com.valvirex.velmedex.presentation.home.buy.bagnorthstar

internal class ApplyGapIncCardReference(
    private val receiver: MyBagNorthStarFragment,
) : (String, Boolean) -> Unit {
    fun handleApplyForGapIncCard(url: String, isRewardsCard: Boolean) {
        receiver.applyForGapIncCard(url, isRewardsCard)
    }

    override fun invoke(url: String, isRewardsCard: Boolean) {
        handleApplyForGapIncCard(url, isRewardsCard)
    }
}
