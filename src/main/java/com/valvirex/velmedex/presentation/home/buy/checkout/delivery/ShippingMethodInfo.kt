package com.valvirex.velmedex.presentation.home.buy.checkout.delivery

/**
 * The shipping method picked for the order: its id and type id, as the shipping-info request
 * sends them.
 */
data class ShippingMethodInfo(val id: String, val typeId: String?)
