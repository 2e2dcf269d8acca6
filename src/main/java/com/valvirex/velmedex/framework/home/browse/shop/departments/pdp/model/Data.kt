/*
 * Gson maps the service's snake_case keys onto these classes through SerializedName. Every field
 * is nullable and defaults to null, so a missing key leaves null. All three classes are
 * Serializable, so a whole photo can be Java-serialized with its products.
 */
package com.valvirex.velmedex.framework.home.browse.shop.departments.pdp.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One customer photo of the gallery service, with the products tagged on it. Points in
 * boundingBoxProducts are in pixels of the viewport's image.
 */
data class Data(
    @SerializedName("content_type") val contentType: String? = null,
    val viewport: Viewport? = null,
    @SerializedName("obreza_cdn_photos") val obrezaCdnPhotos: ObrezaCdnPhotos? = null,
    @SerializedName("photo_title") val photoTitle: String? = null,
    val title: String? = null,
    @SerializedName("bounding_box_products") val boundingBoxProducts: List<BoundingBoxProducts>? = null,
    val products: List<Product>? = null
) : Serializable {

    /**
     * The pixel size that the bounding-box points refer to. Mapping a point onto a shown image
     * needs both values, and either may be null.
     */
    data class Viewport(
        @SerializedName("img_width") val imgWidth: Int? = null,
        @SerializedName("img_height") val imgHeight: Int? = null
    ) : Serializable

    /**
     * One tagged product. price and salesPrice are whole numbers as sent, and null when absent.
     */
    data class Product(
        val id: Long? = null,
        @SerializedName("image_thumb") val imageThumb: String? = null,
        val title: String? = null,
        val price: Int? = null,
        @SerializedName("sales_price") val salesPrice: Int? = null,
        val sku: String? = null,
        val link: String? = null
    ) : Serializable
}
