package com.valvirex.velmedex.domain.home.buy.cart.model

/**
 * The bag's shipping banner: its message, the free-shipping figures it is worked out from, and the
 * sign-in and join-now links it may show.
 */
data class ShippingHeaderInfo(
    val header: String,
    val freeShippingThreshold: Double,
    val markdownSubTotal: Double,
    val costUntilFreeShipping: Double,
    val signInCallback: () -> Unit,
    val joinNowCallBack: () -> Unit
)
