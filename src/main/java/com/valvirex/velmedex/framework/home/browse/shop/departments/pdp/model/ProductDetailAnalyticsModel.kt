/*
 * Immutable analytics payload for a product detail view; only styleId and productName must be
 * non-null.
 */
package com.valvirex.velmedex.framework.home.browse.shop.departments.pdp.model

data class ProductDetailAnalyticsModel(
    val styleId : String,
    val category: String?,
    val productName:String,
    val productSource:String?,
    val recommendationSchemeId:String? = null,
    val recommendationPositionInCarousel:String? = null,
    val categoryName:String? = null,
    val subcategoryName:String? = null,
    val categoryId:String? =null,
    val searchText:String? =null,
    val parentCategoryName:String? =null,
    val productDetailPageType:String? =null
)
