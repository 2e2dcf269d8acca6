package com.valvirex.velmedex.domain.home.profile.wallet.offers.model

/**
 * One multi-tender (loyalty) offer: its promo code and texts, barcode, availability dates as sent
 * ("yyyy-MM-dd'T'HH:mm:ss") and whether the code is hidden.
 */
data class MultiTenderOffersModel(
    val promotionCode: String,
    val promotionName: String,
    val promotionDescription: String,
    val startDate: String,
    val expirationDate: String,
    val legalTerms: String,
    val barCode: String,
    val hidePromo: Boolean
)
