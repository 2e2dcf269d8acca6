package com.valvirex.velmedex.data.home.buy.model

/** An applied promo whose description could not be loaded: enough to show it without the details. */
data class AppliedPromo(
    val promoId: String,
    val promoCode: String,
    val isPromoCodeHidden: Boolean
)
