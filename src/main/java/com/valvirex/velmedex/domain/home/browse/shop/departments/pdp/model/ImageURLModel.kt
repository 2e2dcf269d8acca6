package com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.model

import java.io.Serializable

/**
 * One size of one product image. size is "small", "large" or "zoom"; placement is the image slot
 * ("p1", "av1", ...); allSizes is "true" on the image that shows every size.
 */
data class ImageURLModel(
    val url: String? = null,
    var size: String? = null,
    val isDefault: String? = null,
    val placement: String? = null,
    var imageId: String? = null,
    val allSizes: String? = null
) : Serializable {
    /** The image's usage (crop size, e.g. "small", "large"), as the mappers pass it in second place. */
    var usage: String?
        get() = size
        set(value) {
            size = value
        }
}
