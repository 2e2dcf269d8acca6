package com.valvirex.velmedex.presentation.home.buy.acceleratedcheckout.giftcard.models

/**
 * Rows of the applied gift cards list: one header with the total, then one row per card.
 */
sealed class GiftCardItem {
    abstract val itemId: String

    data class HeaderGiftCardItem(
        val totalAmount: String,
        val giftCardCount: Int,
    ) : GiftCardItem() {
        override val itemId: String get() = HEADER_ID
        val total: String get() = totalAmount
        val numCards: Int get() = giftCardCount
    }

    /** discount = the amount the card pays on this order; balance = what is left on it. */
    data class DetailGiftCardItem(
        val id: String?,
        val title: String,
        val discount: String,
        val balance: String,
    ) : GiftCardItem() {
        /** Row background (drawable), set by position in the list. */
        var background: Int = 0
        override val itemId: String get() = id.orEmpty()
        val cardNumber: String get() = title
    }

    private companion object {
        const val HEADER_ID = "gift_card_header"
    }
}
