/*
 * Callback contract for filter option toggles: selecting passes the entry with its selector type,
 * while deselecting passes only the entry.
 */
package app.browse.filter

import com.valvirex.velmedex.framework.home.shop.departments.cdp.model.FilterEntryModel
import com.valvirex.velmedex.domain.home.browse.search.model.SelectorType

interface FilterSelectionListener {
    fun onOptionSelected(selection: FilterEntryModel, selectorType: SelectorType)
    fun onOptionDeselected(selection: FilterEntryModel)
}
