package com.valvirex.velmedex.domain.home.buy.checkout.model

import com.valvirex.velmedex.domain.home.buy.cart.model.CartItem

/** One fulfilment group of the checkout with the bag items it holds. */
data class CheckoutGroups(
    val checkoutGroup: CheckoutGroup,
    val cartItems: List<CartItem>
)

/** The checkout's items by fulfilment group. */
data class CheckoutGroupItemList(val value: List<CheckoutGroups>)
