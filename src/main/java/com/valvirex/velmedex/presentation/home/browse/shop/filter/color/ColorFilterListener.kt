/*
 * Handles a color entry being toggled by passing a selection or a removal to the parent filter
 * sheet, then refreshing the color fragment's selected count.
 */
package com.valvirex.velmedex.presentation.home.browse.shop.filter.color

import com.valvirex.velmedex.framework.home.shop.departments.cdp.model.FilterEntryModel
import com.valvirex.velmedex.presentation.home.browse.shop.filter.FilterBottomFragment
import com.valvirex.velmedex.presentation.home.browse.shop.filter.FilterKey
import app.search.filter.ItemSelectionListener

internal class ColorFilterListener(
    private val colorFragment: FilterColorBottomFragment
) :
    ItemSelectionListener<FilterEntryModel> {

    /**
     * The count is read before the change is applied, so it is shifted by one to match; with three
     * colors already selected, a selection reports four and a deselection reports two.
     */
    override fun onItemReset(filterItem: FilterEntryModel) {
        // colors selected before this change is applied
        var selectedColorCount =
            colorFragment.getFilterEntries().count { it.isSelected }
        when {
            // if invoked by the user selection
            filterItem.isSelectedByUser -> {
                (colorFragment.parentFragment as FilterBottomFragment).onColorSelected(
                    filterItem
                )
                selectedColorCount++
            }
            // if invoked by the user deselection
            else -> {
                (colorFragment.parentFragment as FilterBottomFragment).removeFilterEntry(
                    filterItem
                ) { value, filterKey, attribute, attributePrefix ->
                    filterEntrySelected(filterItem, value, filterKey, attribute, attributePrefix)
                }
                selectedColorCount--
            }
        }
        colorFragment.updateSelectedCount(selectedColorCount)
    }

    /**
     * Predicate given to removeFilterEntry: an entry matches only when its value equals this
     * color's value under the COLOR key; attribute and prefix are ignored.
     */
    private fun filterEntrySelected(
        model: FilterEntryModel,
        value: String,
        filterKey: FilterKey,
        attribute: String?,
        attributePrefix: String?
    ) = value == model.value && filterKey == FilterKey.COLOR
}
