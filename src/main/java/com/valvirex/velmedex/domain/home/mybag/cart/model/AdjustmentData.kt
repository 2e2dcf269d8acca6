/*
 * Holds one entry of CartData's adjustments list; amount and code are non-null, and associate,
 * displayName, promotionDescription and flags default to false, null, null and an empty list.
 */
package com.valvirex.velmedex.domain.home.mybag.cart.model

import com.valvirex.velmedex.domain.home.buy.cart.model.AdjustmentFlag

data class AdjustmentData(
    val id: String?,
    val type: String?,
    val amount: Double,
    val code: String,
    val plcc: Boolean,
    val orderLevel: Boolean,
    val lineAndBrand: Boolean,
    val description: String?,
    val automatic: Boolean,
    val associate: Boolean = false,
    val displayName: String? = null,
    val promotionDescription: String? = null,
    val flags: List<AdjustmentFlag> = emptyList()
)
