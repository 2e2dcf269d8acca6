package com.valvirex.velmedex.domain.home.browse.shop.featured.model

/**
 * An AMS override of a product's marketing flag: products flagged originalMarketingFlagLabel show
 * overrideMarketingFlagLabel in color instead, for the listed audiences (none = every shopper).
 */
data class MarketingFlagOverride(
    val originalMarketingFlagLabel: String? = null,
    val overrideMarketingFlagLabel: String? = null,
    val color: String? = null,
    val audiences: List<String>? = null
)
