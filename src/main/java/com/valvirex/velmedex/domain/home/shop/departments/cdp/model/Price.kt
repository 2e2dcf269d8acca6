package com.valvirex.velmedex.domain.home.shop.departments.cdp.model

/**
 * The value is held as a String, not a number, alongside its style.
 */
data class Price(
    val value: String,
    val style: PriceStyle
)
