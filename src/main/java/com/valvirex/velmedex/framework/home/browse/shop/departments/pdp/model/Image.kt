/*
 * A plain data holder for one image: its ordering number, its placement, an optional pristine
 * source, and its crops.
 */
package com.valvirex.velmedex.framework.home.browse.shop.departments.pdp.model

data class Image(
    val sequenceNumber: Int,
    val legacyPlacement: String,
    val pristineUrl: String?,
    val pristineMediaType: String?,
    val crops: List<Crop>
)
