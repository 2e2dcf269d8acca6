/*
 * Shows the style page of the filter sheet once its view exists and reacts to taps on its entries.
 * A tapped entry that is already selected is unselected on the page itself, and any other tapped
 * entry is passed to the host.
 */
package filterstyle

import android.os.Bundle
import android.view.View
import com.valvirex.velmedex.framework.home.shop.departments.cdp.model.FilterEntryModel
import com.valvirex.velmedex.presentation.home.shop.filter.FilterBottomFragment
import com.valvirex.velmedex.presentation.home.shop.filter.FilterKey
import filtermain.FilterEntriesFragment
import filtermain.FilterTag

/** Clears one style tag from the style page. */
interface FilterStyleTagClearer {
    fun clearTag(tag: FilterTag)
}

/** The style page of the filter sheet. */
class FilterStyleFragment(host: FilterBottomFragment) : FilterEntriesFragment(host, FilterKey.STYLE), FilterStyleTagClearer {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each new style list replaces the page as a single group keyed by null.
        filterHost.filterOptionsViewModel.styleFilters.observe(viewLifecycleOwner) { show(listOf(null to it)) }
    }

    override fun onEntryClick(entry: FilterEntryModel, group: String?) =
        if (entry.isSelected) unselect(entry) else filterHost.onStyleSelected(entry)

    /**
     * Drops what the page shows.
     */
    fun refresh() = clearPage()

    override fun clearTag(tag: FilterTag) = uncheck(tag)
}
