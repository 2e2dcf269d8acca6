/*
 * An outside vendor's details, all nullable except the required showSellerName boolean.
 */
package com.valvirex.velmedex.data.home.buy.model

data class ThirdPartyDetailsResponse(
    val vendorId: String?,
    val webVendorName: String?,
    val showSellerName: Boolean,
    val vendorStyleNumber: String?,
    val vendorUpcCode: String?,
    val productTypeName: String?
)
