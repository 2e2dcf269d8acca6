/*
 * Enumerates four stock states: in stock, low, out of stock and on order.
 */
package com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.dralatix.model

enum class InventoryStatus {
    IN_STOCK, LOW_STOCK, OUT_OF_STOCK, ON_ORDER
}
