/*
 * Each of the three bag kinds carries a fixed pickup string.
 */
package com.valvirex.velmedex.presentation.home.buy.tallavan.common.model

enum class OrderType(val pickup: String) {
    ONLY_PICKUP_BAG("BOPISonly"),
    OMNI_BAG("Omni"),
    ONLY_SHIPPING_BAG("shipItemsOnly")
}
