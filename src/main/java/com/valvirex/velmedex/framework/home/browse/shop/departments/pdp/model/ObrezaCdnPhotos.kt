/*
 * Holds one photo's URLs in several sizes, with Gson mapping each snake_case JSON key named in
 * @SerializedName onto its camelCase property.
 */
package com.valvirex.velmedex.framework.home.browse.shop.departments.pdp.model

import com.google.gson.annotations.SerializedName

/**
 * Only attributedMediumUrl is declared non-null; every other URL may be null.
 */
data class ObrezaCdnPhotos(
    @SerializedName("small_url") val smallUrl: String?,
    @SerializedName("medium_url") val mediumUrl: String?,
    @SerializedName("large_url") val largeUrl: String?,
    @SerializedName("original_url") val originalUrl: String?,
    @SerializedName("square_medium_url") val squareMediumUrl: String?,
    @SerializedName("attributed_medium_url") val attributedMediumUrl: String
)
