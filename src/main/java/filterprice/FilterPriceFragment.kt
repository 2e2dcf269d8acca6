/*
 * Shows the price ranges as one untitled group and turns a tapped range into whole numbers for the
 * sheet's price selection; clear drops every price selection.
 */
package filterprice

import android.os.Bundle
import android.view.View
import com.valvirex.velmedex.framework.home.shop.departments.cdp.model.FilterEntryModel
import com.valvirex.velmedex.presentation.home.shop.filter.FilterBottomFragment
import com.valvirex.velmedex.presentation.home.shop.filter.FilterKey
import filtermain.FilterEntriesFragment

/** The price page of the filter sheet: price ranges whose value reads "min-max". */
class FilterPriceFragment(host: FilterBottomFragment) : FilterEntriesFragment(host, FilterKey.PRICE) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        filterHost.filterOptionsViewModel.priceFilters.observe(viewLifecycleOwner) { show(listOf(null to it)) }
    }

    override fun onEntryClick(entry: FilterEntryModel, group: String?) {
        // For example, "10.5-40" gives [10, 40]; parts that are not numbers are dropped.
        val ends = entry.value.orEmpty().split('-').mapNotNull { it.trim().toDoubleOrNull()?.toInt() }
        // A value that does not give exactly two numbers, such as "50" or an empty one, is
        // ignored.
        if (ends.size == 2) filterHost.onPriceSelected(ends[0], ends[1])
    }

    fun clear() = clearPage()
}
