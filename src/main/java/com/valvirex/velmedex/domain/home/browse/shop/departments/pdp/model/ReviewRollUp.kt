package com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.model

/**
 * The summary of a product's reviews: average, count, and the review properties (with their
 * display values) that reviews can answer.
 */
data class ReviewRollUp(
    val averageRating: Double? = null,
    val ratingCount: Int? = null,
    val properties: List<ReviewProperty>? = null,
    val ratingHistogram: List<Int>? = null
)
