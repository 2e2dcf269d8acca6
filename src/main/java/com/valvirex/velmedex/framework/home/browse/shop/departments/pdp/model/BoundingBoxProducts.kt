/*
 * Holds a product's box coordinates, size and aspect ratio, all nullable. Gson maps the snake_case
 * JSON keys onto aspectRatio and productId.
 */
package com.valvirex.velmedex.framework.home.browse.shop.departments.pdp.model

import com.google.gson.annotations.SerializedName

data class BoundingBoxProducts(
    val x: Int?,
    val y: Int?,
    val width: Int?,
    val height: Int?,
    @SerializedName("aspect_ratio")
    val aspectRatio: Int?,
    @SerializedName("product_id")
    val productId: Int
)
