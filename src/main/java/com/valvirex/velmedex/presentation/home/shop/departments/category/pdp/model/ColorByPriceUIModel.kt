/*
 * Groups product options under one price tier, with the alignment taken from
 * ProductOptionsAdapter. priceRange may be null and discount defaults to null. isEmptyItem is the
 * only field that cannot be changed after construction.
 */
package com.valvirex.velmedex.presentation.home.shop.departments.category.pdp.model

import app.colorpicker.ProductOptionsAdapter
import com.valvirex.velmedex.domain.home.shop.departments.cdp.model.PriceRange

data class ColorByPriceUIModel(var priceType: ProductOptionsAdapter.Alignment,
                               var priceRange: PriceRange?,
                               var productOptions: MutableList<ProductOptionsUIModel>,
                               val isEmptyItem: Boolean,
                               var discount: Int? = null)
