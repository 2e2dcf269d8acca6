/*
 * Describes one media crop by id, type, legacy type, URL, media type, width and height, all
 * required.
 */
package com.valvirex.velmedex.framework.home.browse.shop.departments.pdp.model

data class Crop (
    val id: String,
    val type: String,
    val legacyType: String,
    val url: String,
    val mediaType: String,
    val width: Int,
    val height: Int
)
