/*
 * An applied promo's message, with its id and click details, all required strings.
 */
package com.valvirex.velmedex.data.home.mybag.model

data class AppliedPromoMessageResponse(val promoClickDetails: String, val promoId: String, val promoMsg: String)
