package com.valvirex.velmedex.domain.home.browse.shop.featured.model

/** A content card of the feed's card carousel; extras carry the link and loyalty keys. */
data class BrazeCustomCard(
    val cardId: String,
    val title: String?,
    val description: String?,
    val imageUrl: String?,
    val url: String?,
    val domain: String?,
    val extras: Map<String, String>?,
    val isPinned: Boolean,
    val isDismissibleByUser: Boolean
)
