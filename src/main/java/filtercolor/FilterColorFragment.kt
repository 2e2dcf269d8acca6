/*
 * Binds the colour page to the sheet's colour filters, which show as one untitled group, and
 * routes taps. A selected entry is unselected, and an unselected one goes to the sheet's colour
 * selection.
 */
package filtercolor

import android.os.Bundle
import android.view.View
import com.valvirex.velmedex.framework.home.shop.departments.cdp.model.FilterEntryModel
import com.valvirex.velmedex.presentation.home.shop.filter.FilterBottomFragment
import com.valvirex.velmedex.presentation.home.shop.filter.FilterKey
import filtermain.FilterEntriesFragment
import filtermain.FilterTag

/** Clears one colour tag from the colour page. */
interface FilterColorTagClearer {
    fun clearTag(tag: FilterTag)
}

/** The colour page of the filter sheet. */
class FilterColorFragment(host: FilterBottomFragment) : FilterEntriesFragment(host, FilterKey.COLOR), FilterColorTagClearer {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each new colour list replaces the rows; a null title means no group header.
        filterHost.filterOptionsViewModel.colorFilters.observe(viewLifecycleOwner) { show(listOf(null to it)) }
    }

    override fun onEntryClick(entry: FilterEntryModel, group: String?) =
        if (entry.isSelected) unselect(entry) else filterHost.onColorSelected(entry)

    /**
     * refresh clears every colour selection through clearPage rather than reloading.
     */
    fun refresh() = clearPage()

    override fun clearTag(tag: FilterTag) = uncheck(tag)
}
