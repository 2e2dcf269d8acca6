package com.valvirex.velmedex.domain.home.buy.cart.model

/**
 * The bag's estimated totals; estimatedShippingCost is what shipping would cost as the bag stands.
 */
data class OrderSummaryData(
    val subtotal: Double,
    val estimatedSavings: Double,
    val estimatedShippingCost: Double,
    val estimatedTotal: Double,
    val savingsSummary: SavingsSummaryData
)

data class SavingsSummaryData(
    val markdownSavings: Double,
    val promoSavings: Double,
    val promoCount: Int,
    val rewardSavings: Double
)
