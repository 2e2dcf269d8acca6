/*
 * Ties one product's review summary (rollup) to its pageId.
 */
package com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.model

data class ReviewSnippetResult(
    val pageId: String? = null,
    val rollup: ReviewRollUp? = null
)
