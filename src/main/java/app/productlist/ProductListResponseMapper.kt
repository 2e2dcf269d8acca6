/*
 * Rebuilds a ProductListModel from an api response, keeping products, totals, filters and category
 * name while clearing breadcrumb data and the category id.
 */
package app.productlist

import com.valvirex.velmedex.domain.home.browse.search.model.ProductListModel

class ProductListResponseMapper() {

    fun mapResponse(
        xapiResponse: ProductListModel, shouldAddByRate: Boolean
    ): ProductListModel {
        return ProductListModel(
            products = xapiResponse.products,
            totalResults = xapiResponse.totalResults,
            sortOptions = xapiResponse.sortOptions?.sortedBy { it.order }?.let { ArrayList(it) },
            filters = xapiResponse.filters,
            breadCrumb = "",
            breadcrumbs = arrayListOf(),
            categoryId = null,
            categoryName = xapiResponse.categoryName
        )
    }
}
