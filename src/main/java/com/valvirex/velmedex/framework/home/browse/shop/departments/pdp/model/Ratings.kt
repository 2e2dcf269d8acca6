package com.valvirex.velmedex.framework.home.browse.shop.departments.pdp.model

/**
 * Body of a star rating sent on its own, without a written review.
 */
data class Ratings(val rating: Int)
