package com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.model

/**
 * One answer in a review: type is "tag" or "textbox", value holds the chosen answers.
 */
data class ReviewDetailProperty(
    val key: String? = null,
    val type: String? = null,
    val label: String? = null,
    val value: List<String>? = null
)
