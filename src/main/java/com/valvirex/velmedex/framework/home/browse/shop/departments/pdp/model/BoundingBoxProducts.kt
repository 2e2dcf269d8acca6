package com.valvirex.velmedex.framework.home.browse.shop.departments.pdp.model

import ie0.c_2

/**
 * Only productId is non-null, so the geometry fields may be missing.
 */
data class BoundingBoxProducts(
    val x: Int?,
    val y: Int?,
    val width: Int?,
    val height: Int?,
    @c_2("aspect_ratio")
    val aspectRatio: Int?,
    @c_2("product_id")
    val productId: Int
)
