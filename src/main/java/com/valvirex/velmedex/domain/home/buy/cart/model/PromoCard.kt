package com.valvirex.velmedex.domain.home.buy.cart.model

/** The store card offer shown in the bag: the savings the bag would get when paid with the card. */
data class PromoCard(
    val promotionDescription: String,
    val cardImg: Int,
    val legalDetails: String?,
    val total: String,
    val savingsWithCard: Double?,
    val totalWithCard: String,
    val isPreApproved: Boolean,
    val backgroundCTA: Int,
    val brand: String
)
