package com.valvirex.velmedex.domain.home.browse.search.model.responses

/**
 * One value of a facet; size values nest further options (fit, then size group).
 */
data class OptionsResponse(
    val name: String? = null,
    val localeName: String? = null,
    val count: String? = null,
    val applied: Boolean? = null,
    val options: List<OptionsResponse>? = null
)
