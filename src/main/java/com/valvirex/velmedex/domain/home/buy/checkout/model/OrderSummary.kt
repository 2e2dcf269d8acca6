/*
 * Holds the checkout's order totals as plain values. OrderSummary nests a SavingsSummary that
 * breaks down its savings figure.
 */
package com.valvirex.velmedex.domain.home.buy.checkout.model

/**
 * The order totals; stateRegulatoryFee is null where the state charges none.
 */
data class OrderSummary(
    val subTotal: Double,
    val savings: Double,
    val shipping: Double,
    val estimatedTax: Double,
    val giftCards: Double,
    val total: Double,
    val subTotalAfterSavings: Double,
    val subtotalBeforeGiftCards: Double,
    val stateRegulatoryFee: Double?,
    val savingsSummary: SavingsSummary
)

/**
 * Splits the savings into markdowns, promos and rewards. promoCount is an Int count of promotions
 * set beside these amounts.
 */
data class SavingsSummary(
    val markdowns: Double,
    val promos: Double,
    val promoCount: Int,
    val rewards: Double
)
