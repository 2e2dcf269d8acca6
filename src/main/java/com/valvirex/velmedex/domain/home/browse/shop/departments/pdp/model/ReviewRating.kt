package com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.model

/**
 * One page of a product's reviews; paging.nextPageUrl is null on the last page.
 */
data class ReviewRating(
    val results: List<ReviewResult>? = null,
    val paging: Paging? = null
) {
    data class ReviewResult(
        val reviews: List<Review>? = null,
        val rollup: ReviewRollUp? = null
    )

    data class Paging(val nextPageUrl: String? = null)
}
