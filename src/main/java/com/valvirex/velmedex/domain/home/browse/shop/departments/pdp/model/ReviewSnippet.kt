package com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.model

/**
 * The review summary of one or more products, one result per product (pageId).
 */
data class ReviewSnippet(val results: List<ReviewSnippetResult>? = null)
