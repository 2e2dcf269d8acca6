package com.valvirex.velmedex.domain.home.search.model

/**
 * Pairs a SKU with its barcode and the style colour it belongs to; none may be null. The SKU and
 * the style colour id can be corrected after parsing (see the barcode view model).
 */
data class ProductAvailabilityModel(
    var sku: String,
    val barCode: String,
    val style: Style
) {
    /** The style colour (customer choice) of the SKU. */
    data class Style(var styleColorId: String)
}
