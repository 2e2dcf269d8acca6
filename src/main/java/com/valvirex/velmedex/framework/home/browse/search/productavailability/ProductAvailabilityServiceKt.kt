/*
 * Holds the relative endpoint paths, query and header names, and the header value used by
 * ProductAvailabilityService; JvmName fixes the generated class name for Java callers.
 */
@file:JvmName("ProductAvailabilityServiceKt")

package com.valvirex.velmedex.framework.home.browse.search.productavailability

internal const val GET_CAPI_PRODUCT_AVAILABILITY_API = "catalog_products/v3/cards"
internal const val GET_PRODUCT_AVAILABILITY_API = "ux/mobile/v1/products/barcode/{productSku}"
internal const val CLIENT_APPLICATION_NAME = "X-Client-Application-Name"
internal const val MARKET = "market"
internal const val HEADER_VALUE = "Mobile Apps Android"
internal const val PRODUCT_IDS = "product_ids"
internal const val STORE_ID = "storeId"
internal const val PRODUCT_SKU = "productSku"
