/*
 * Holds one flag's content, its effective dates as strings, and a position number.
 */
package com.valvirex.velmedex.framework.home.browse.shop.departments.pdp.model

data class MarketingFlags (
    val effectiveEndDate: String,
    val effectiveStartDate: String,
    val flagContent: String,
    val positionNumber: Int
)
