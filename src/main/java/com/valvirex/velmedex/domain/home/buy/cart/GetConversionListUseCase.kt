/*
 * Fetches the wallet, derives an amount-for-points value from the checkout's subtotal after
 * savings and its applied points amount, then collects the conversions flow for the wallet's
 * active points. The result is the data of the last Success the flow emits, and it is null when
 * the wallet is null or no Success arrives.
 */
package com.valvirex.velmedex.domain.home.buy.cart

import com.valvirex.velmedex.domain.home.buy.checkout.model.Checkout
import com.valvirex.velmedex.domain.home.shared.rewards.model.ConversionListItems
import com.valvirex.velmedex.barclays.domain.utils.result.Success
import app.rewards2.RewardsService
import wallet.service.WalletManager
import payment.AmountForPointsConversionUseCase

class GetConversionListUseCase(
    private val walletUseCase: WalletManager,
    private val amountForPointsConversionUseCase: AmountForPointsConversionUseCase,
    private val pointsConversionUseCase: RewardsService
) {
    suspend fun getConversionListResponse(checkout: Checkout): ConversionListItems? {
        var conversionList: ConversionListItems? = null
        walletUseCase.fetchWallet()?.let { wallet ->
            val activePoints =
                wallet.mtl.points.activePoints
            val orderSubTotal = checkout.orderSummary.subTotalAfterSavings
            // Checkout without points counts as 0.0 points amount.
            val pointsAmount = checkout.points?.amount ?: 0.0
            val amountForPoints =
                amountForPointsConversionUseCase.calculate(orderSubTotal, pointsAmount)
            // collect suspends until the flow completes, and each Success overwrites the previous
            // one, so non-Success results are skipped.
            pointsConversionUseCase.fetchConversions(activePoints, amountForPoints).collect { result ->
                if (result is Success) {
                    conversionList = result.data
                }
            }
        }
        return conversionList
    }
}
