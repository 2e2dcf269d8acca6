package com.valvirex.velmedex.framework.home.browse.shop.departments.pdp.model

/**
 * An answer given to a write-review field: the chosen option's id and its text.
 */
data class WriteReviewValue(
    val id: String?,
    val value: String?
)
