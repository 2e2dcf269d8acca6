package com.valvirex.velmedex.domain.home.buy.cart.model

/**
 * Seller details of an item sold by another vendor; null for the brand's own items.
 */
data class ThirdPartyDetails(
    val vendorId: String?,
    val webVendorName: String?,
    val showSellerName: Boolean,
    val vendorStyleNumber: String?,
    val vendorUpcCode: String?,
    val productTypeName: String?
)
