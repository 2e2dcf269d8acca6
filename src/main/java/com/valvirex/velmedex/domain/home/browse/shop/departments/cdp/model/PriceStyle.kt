/*
 * Enumerates four price display styles: normal, strike-through and two sale styles.
 */
package com.valvirex.velmedex.domain.home.browse.shop.departments.cdp.model

enum class PriceStyle {
    NORMAL, STRIKE_THROUGH, SALE, ATHLETA_SALE
}
