package com.valvirex.velmedex.domain.home.mybag.cart.model

/**
 * Messages the cart service sends with the bag: one per promotion just applied.
 */
data class MessagesData(val appliedPromoMessages: List<AppliedPromoMessageData>)
