/*
 * Product detail failures, either carrying a display label or, when unlabeled, only a name.
 */
package com.valvirex.velmedex.presentation.home.shop.departments.category.pdp.model

sealed class ProductDetailError {
    data class LabeledError(val label: String) : ProductDetailError()
    data class UnlabeledError(val name: String) : ProductDetailError()
}
