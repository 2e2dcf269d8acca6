/*
 * One price adjustment on the bag, with its amount and code; plcc, associate, orderLevel,
 * lineAndBrand and automatic are separate booleans, not one kind.
 */
package com.valvirex.velmedex.data.home.buy.model

data class AdjustmentResponse(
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
    val flags: List<AdjustmentFlagResponse>
)

/**
 * Every field of a flag is nullable.
 */
data class AdjustmentFlagResponse(
    val type: String?,
    val name: String?,
    val code: String?,
    val message: String?
)
