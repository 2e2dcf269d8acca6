/*
 * Converts domain option models into UI models for an option picker, one per input and in input
 * order. Each option's state comes from two independent flags, selection and availability, so a
 * selected option can still show as out of stock.
 */
package com.valvirex.velmedex.presentation.home.shop.departments.category.pdp.model

import com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.model.ProductOptionsModel

import app.colorpicker.ProductOptionsAdapter2.OptionState as ProductOptionState

class ProductOptionsUIMapper {
    fun toProductOptionsUIModel(
        options: List<ProductOptionsModel>,
        selectedIndex: Int,
        enabledIndices: Set<Int>? = null,
        currentColorIdSelected: String ="",
        useColorId : Boolean = false
    ): List<ProductOptionsUIModel> {
        return options.mapIndexed { index, model ->
            val isEnabled = enabledIndices?.contains(index) ?: true
            // With useColorId, selection matches ids against currentColorIdSelected and
            // selectedIndex is ignored.
            val isSelected = if(useColorId) model.id == currentColorIdSelected else index == selectedIndex
            val state = when {
                isEnabled && isSelected -> ProductOptionState.SELECTED
                isSelected -> ProductOptionState.SELECTED_OUT_OF_STOCK
                isEnabled -> ProductOptionState.NORMAL
                else -> ProductOptionState.OUT_OF_STOCK
            }
            ProductOptionsUIModel(
                id = model.id,
                state = state,
                label = model.label,
                link = model.link,
                hex = model.hex,
                url = (model.imagePattern?.url),
                usage = (model.imagePattern?.usage)
            )
        }
    }
}
