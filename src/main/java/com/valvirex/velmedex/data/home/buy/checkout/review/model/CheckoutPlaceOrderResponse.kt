package com.valvirex.velmedex.data.home.buy.checkout.review.model

/**
 * The place-order answer of the checkout service: the new order's id and its products for analytics.
 */
data class CheckoutPlaceOrderResponse(
    val id: String?,
    val productsAnalytics: List<CheckoutProductsAnalyticsResponse>
)
