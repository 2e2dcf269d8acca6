/*
 * Holds the current Price, plus an optional regular Price and PriceSeparator that are both null
 * when omitted.
 */
package com.valvirex.velmedex.domain.home.shop.departments.cdp.model

import com.valvirex.velmedex.domain.home.browse.shop.departments.cdp.model.PriceSeparator

data class PriceRange(
    val current: Price,
    val regular: Price? = null,
    val separator: PriceSeparator? = null
)
