/*
 * Holds a promo's id, message text and click details, all non-null.
 */
package com.valvirex.velmedex.domain.home.mybag.cart.model

data class AppliedPromoMessageData(val promoClickDetails: String, val promoId: String, val promoMsg: String)
