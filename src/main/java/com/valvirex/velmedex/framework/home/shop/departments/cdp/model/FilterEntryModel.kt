/*
 * Describes one filter option: its value, label, quantity and hex colour, plus mutable selection
 * flags and list positions that start as false and -1.
 */
package com.valvirex.velmedex.framework.home.shop.departments.cdp.model

data class FilterEntryModel(val value: String?,
                            val label: String?,
                            val quantity: Int,
                            val hex: String?,
                            var isSelected: Boolean = false,
                            var isSelectedByUser: Boolean = false,
                            var position: Int = -1,
                            var childPosition: Int = -1) {

    /**
     * Matches on value, label, quantity and hex only, so an entry still matches after its
     * selection flags or positions change; a null argument gives false.
     */
    fun isLastInteractedItem(model: FilterEntryModel?): Boolean {
        return model != null && value == model.value && label == model.label &&
                quantity == model.quantity && hex == model.hex
    }

    companion object {
        const val PRICE_SELECTED_LABEL = "PRICE_SELECTED_LABEL"
    }
}
