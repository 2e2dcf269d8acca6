package com.valvirex.velmedex.domain.home.buy.checkout.review.model

/**
 * A placed order: its id and one analytics entry per product bought.
 */
data class CheckoutPlaceOrder(
    val id: String,
    val productsAnalytics: List<CheckoutProductsAnalytics>
)
