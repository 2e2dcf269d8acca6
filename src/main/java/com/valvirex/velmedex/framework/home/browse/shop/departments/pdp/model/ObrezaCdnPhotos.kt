package com.valvirex.velmedex.framework.home.browse.shop.departments.pdp.model

import ie0.c_2

/**
 * Only attributedMediumUrl is non-nullable; every other photo URL may be null.
 */
data class ObrezaCdnPhotos(
    @c_2("small_url") val smallUrl: String?,
    @c_2("medium_url") val mediumUrl: String?,
    @c_2("large_url") val largeUrl: String?,
    @c_2("original_url") val originalUrl: String?,
    @c_2("square_medium_url") val squareMediumUrl: String?,
    @c_2("attributed_medium_url") val attributedMediumUrl: String
)
