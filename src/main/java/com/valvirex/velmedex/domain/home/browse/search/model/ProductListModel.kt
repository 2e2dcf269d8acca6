package com.valvirex.velmedex.domain.home.browse.search.model

import com.valvirex.velmedex.framework.home.shop.departments.cdp.model.FilterModel

/**
 * One page of a product search: the products, the total count and the filters and sorts that apply.
 */
data class ProductListModel(
    val products: ArrayList<ProductModel>? = null,
    val totalResults: Int? = null,
    val sortOptions: ArrayList<SortOption>? = null,
    val filters: ArrayList<FilterModel>? = null,
    val breadCrumb: String? = null,
    val breadcrumbs: ArrayList<String>? = null,
    val categoryId: String? = null,
    val categoryName: String = "",
    val redirectModel: RedirectModel? = null
) {
    /** Set when the page fills a carousel of the featured screen (CarouselProductCollector). */
    var carouselName: String = ""
    var carouselCategoryId: String = ""
    var showPrice: Boolean? = null
    var carouselIndex: Int? = null
}
