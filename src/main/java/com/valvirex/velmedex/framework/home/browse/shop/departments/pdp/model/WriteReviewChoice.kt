package com.valvirex.velmedex.framework.home.browse.shop.departments.pdp.model

/**
 * One option a write-review field offers.
 */
data class WriteReviewChoice(
    val id: String?,
    val value: String?
)
