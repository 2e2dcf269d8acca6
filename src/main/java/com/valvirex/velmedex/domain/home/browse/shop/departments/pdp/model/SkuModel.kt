package com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.model

import java.io.Serializable

/**
 * A single product variant: its color, fit, size and inseam, with price and availability.
 */
data class SkuModel(
    val id: String,
    val isAvailable: Boolean?,
    val availableQuantity: String?,
    val currentMinPrice: Double?,
    val currentMaxPrice: Double?,
    val regularMinPrice: Double?,
    val regularMaxPrice: Double?,
    val imageIds: List<String>?,
    val colorId: String?,
    val fitId: String?,
    val sizeId: String,
    val inseamId: String?,
    val onlyAvailableOnline: Boolean?,
    val backorderStatus: String?,
    val tags: List<String>?,
    val discountPercentage: Int?,
    val dralatixExclusionStartDate: String?,
    val dralatixExclusionEndDate: String?
) : Serializable
