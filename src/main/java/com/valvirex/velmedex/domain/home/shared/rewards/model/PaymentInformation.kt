package com.valvirex.velmedex.domain.home.shared.rewards.model

import com.valvirex.velmedex.domain.home.buy.cart.BagSellerType
import com.valvirex.velmedex.domain.home.buy.checkout.model.Checkout
import com.valvirex.velmedex.domain.home.shared.buy.model.AfterpayCopyState
import com.valvirex.velmedex.domain.home.shared.wallet.model.Wallet

/**
 * What the payment step shows at once: the shopper's wallet (points), the checkout, the points
 * conversion choices, and what decides the Afterpay copy.
 */
data class PaymentInformation(
    val wallet: Wallet?,
    val checkout: Checkout?,
    val pointsConversionItems: List<PointsConversionItem>?,
    val afterpayCopyState: AfterpayCopyState = AfterpayCopyState.HideAfterpayCopy,
    val isThereBackorderCartItem: Boolean = false,
    val bagSellerType: BagSellerType? = null,
) {
    val pointsConversionList: List<PointsConversionItem>? get() = pointsConversionItems
}
