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
    val isDismissibleByUser: Boolean,
    /** The card's layout type, e.g. CAPTIONED_IMAGE; any other is shown as a banner. */
    val type: String? = null,
    /** The shopper's wallet, for cards that show the loyalty tier or points. */
    val wallet: com.valvirex.velmedex.domain.home.shared.wallet.model.Wallet? = null
)
