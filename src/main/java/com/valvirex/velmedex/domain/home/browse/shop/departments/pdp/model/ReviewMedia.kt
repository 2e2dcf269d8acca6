/*
 * One media item attached to a review, given by its uri.
 */
package com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.model

data class ReviewMedia(val uri: String? = null)
