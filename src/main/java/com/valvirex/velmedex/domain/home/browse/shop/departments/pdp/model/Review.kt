/*
 * A review splits into nested parts that each default to null, so one can be built with any part
 * missing.
 */
package com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.model

/**
 * One customer review. createdDate is in epoch milliseconds.
 */
data class Review(
    val reviewId: Long? = null,
    val details: Details? = null,
    val badges: Badges? = null,
    val metrics: Metrics? = null,
    val media: List<ReviewMedia>? = null
) {
    /**
     * The written part: headline, nickname, comments, date and the property answers.
     */
    data class Details(
        val headline: String? = null,
        val nickname: String? = null,
        val comments: String? = null,
        val createdDate: Long? = null,
        val properties: List<ReviewDetailProperty>? = null
    )

    /**
     * Null flags mean the mark was not sent.
     */
    data class Badges(
        val isVerifiedBuyer: Boolean? = null,
        val isStaffReviewer: Boolean? = null
    )

    /**
     * The review's own rating, as a whole number.
     */
    data class Metrics(val rating: Int? = null)
}
