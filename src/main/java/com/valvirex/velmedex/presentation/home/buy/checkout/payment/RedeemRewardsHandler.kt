/*
 * Forwards the chosen PointsConversionItem, or null, to PaymentFragment.onRedeemRewards; null
 * passes through unchanged and is left to the fragment.
 */
package com.valvirex.velmedex.presentation.home.buy.checkout.payment

import com.valvirex.velmedex.domain.home.shared.rewards.model.PointsConversionItem

internal class RedeemRewardsHandler(private val target: PaymentFragment) : (PointsConversionItem?) -> Unit {
    override fun invoke(conversionItem: PointsConversionItem?) = target.onRedeemRewards(conversionItem)
}
