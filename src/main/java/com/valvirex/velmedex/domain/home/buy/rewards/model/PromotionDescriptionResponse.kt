package com.valvirex.velmedex.domain.home.buy.rewards.model

/** A promotion's texts as GET ux/mobile/v1/promotions/{id} sends them: its legal terms and marketing copy. */
data class PromotionDescriptionResponse(
    val legalTermsText: String,
    val marketingDescription: String?
)
