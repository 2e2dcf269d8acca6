/*
 * Tags each emitted product list with carousel details and stores it in a shared mutable map under
 * this collector's index.
 */
package com.valvirex.velmedex.presentation.home.browse.shop.featured

import com.valvirex.velmedex.domain.home.browse.search.model.ProductListModel
import com.valvirex.velmedex.domain.home.browse.shop.featured.model.Discover
import kotlinx.coroutines.flow.FlowCollector

internal class CarouselProductCollector(
    private val products: MutableMap<Int, ProductListModel>,
    private val index: Int, private val carouselName: String, private val categoryId:
    String, private val discover: Discover
) : FlowCollector<ProductListModel> {
    override suspend fun emit(value: ProductListModel) {
        value.carouselName = carouselName
        value.carouselCategoryId = categoryId
        // A missing showPrice on the Discover counts as false.
        value.showPrice = discover.showPrice ?: false
        value.carouselIndex = index
        // The value is changed in place before storing, and every emission writes the same key, so
        // a later value replaces an earlier one.
        products[index] = value
    }
}
