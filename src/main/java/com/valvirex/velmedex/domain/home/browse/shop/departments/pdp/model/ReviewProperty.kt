package com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.model

/**
 * A question reviews can answer; a "histogram" one lists its possible answers in displayValues.
 */
data class ReviewProperty(
    val key: String? = null,
    val displayType: String? = null,
    val displayValues: List<String>? = null
)
