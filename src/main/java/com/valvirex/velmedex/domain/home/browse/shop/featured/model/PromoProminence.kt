package com.valvirex.velmedex.domain.home.browse.shop.featured.model

/** A promo banner of the feed, as the home screen keeps it before it becomes banner data. */
data class PromoProminence(
    val title: String?,
    val boldTitle: Boolean?,
    val subtitle: String?,
    val bannerColor: String?,
    val textColor: String?,
    val tracking_id: String?,
    val description: String?,
    val displayDescription: Boolean?,
    val displayShopButton: Boolean?,
    val shopStyleText: String?,
    val ctaLink: String?
)
