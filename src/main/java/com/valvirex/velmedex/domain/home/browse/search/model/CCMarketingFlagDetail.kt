package com.valvirex.velmedex.domain.home.browse.search.model

/**
 * subType is one of MarketingFlagDetailSubType's values.
 */
data class CCMarketingFlagDetail(
    val name: String? = null,
    val subType: String? = null
)
