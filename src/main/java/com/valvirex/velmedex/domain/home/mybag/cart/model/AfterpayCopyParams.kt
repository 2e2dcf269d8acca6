/*
 * Carries the cart items, total and mixed-bag flag that CartData.getAfterpayCopyParams computes.
 */
package com.valvirex.velmedex.domain.home.mybag.cart.model

import com.valvirex.velmedex.domain.home.buy.cart.model.CartItem

data class AfterpayCopyParams(
    val cartItems: List<CartItem>,
    val totalAmount: Double,
    val isMixedBagType: Boolean
)
