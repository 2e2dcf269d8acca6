package com.valvirex.velmedex.domain.home.buy.checkout.model

/**
 * A price adjustment (promotion, reward or associate discount) on a cart item or on the order.
 */
data class Adjustment(
    val id: String?,
    val amount: Double,
    val code: String?,
    val plcc: Boolean,
    val associate: Boolean,
    val orderLevel: Boolean,
    val lineAndBrand: Boolean,
    val automatic: Boolean,
    val displayName: String?,
    val promotionDescription: String?,
    val adjustmentFlags: List<Flag>
)
