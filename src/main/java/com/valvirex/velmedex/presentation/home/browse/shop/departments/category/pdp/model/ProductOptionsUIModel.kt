/*
 * Finds the selected product option in a list.
 */
package com.valvirex.velmedex.presentation.home.browse.shop.departments.category.pdp.model

import app.colorpicker.ProductOptionsAdapter2
import com.valvirex.velmedex.presentation.home.shop.departments.category.pdp.model.ProductOptionsUIModel

fun List<ProductOptionsUIModel>.querySelected() = this.firstOrNull {
    // Out-of-stock selections also count; the first match wins, and null means none.
    it.state == ProductOptionsAdapter2.OptionState.SELECTED ||
            it.state == ProductOptionsAdapter2.OptionState.SELECTED_OUT_OF_STOCK
}
