/*
 * Holds one price record for a SKU as an immutable data class, so two records are equal when every
 * field matches.
 */
package com.valvirex.velmedex.framework.home.browse.shop.departments.pdp.model

/**
 * The three prices are always non-null; the clearance, final-markdown, discount and offers fields
 * are nullable and may be absent.
 */
data class SkuPrice(
        val priceType: String,
        val currency: String,
        val effectivePrice: Double,
        val regularPrice: Double,
        val markdownPrice: Double,
        val effectiveDate: String,
        val onClearance: Boolean?,
        val finalMarkdown: Boolean?,
        val discountPercentage: Int?,
        val offers: List<Offers>?,
)
