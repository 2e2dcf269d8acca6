/*
 * Pairs a price's display string with the PriceStyle used to present it.
 */
package com.valvirex.velmedex.domain.home.shop.departments.cdp.model

import com.valvirex.velmedex.domain.home.browse.shop.departments.cdp.model.PriceStyle

data class Price(
    val value: String,
    val style: PriceStyle
)
