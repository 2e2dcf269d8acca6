/*
 * Flattens the size map into one titled section per group and size name, and keeps each title's
 * group and name so a tap can tell where its entry belongs.
 */
package filtersize

import android.os.Bundle
import android.view.View
import com.valvirex.velmedex.framework.home.shop.departments.cdp.model.FilterEntryModel
import com.valvirex.velmedex.presentation.home.shop.filter.FilterBottomFragment
import com.valvirex.velmedex.presentation.home.shop.filter.FilterKey
import filtermain.FilterEntriesFragment
import filtermain.FilterTag

/**
 * The size page of the filter sheet: one section per size name ("Waist") of each feature group
 * ("Regular"), titled "Regular,Waist".
 */
class FilterSizeFragment(host: FilterBottomFragment) : FilterEntriesFragment(host, FilterKey.SIZE) {
    /**
     * Maps a section title back to its group and size name; the title is the key because the
     * tapped row reports it.
     */
    private val sections = mutableMapOf<String, Pair<String, String>>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        filterHost.filterOptionsViewModel.sizeFilters.observe(viewLifecycleOwner) { sizeMap ->
            sections.clear()
            show(sizeMap.flatMap { (group, names) ->
                names.map { (name, entries) ->
                    val title = "$group,$name"
                    sections[title] = group to name
                    title to entries
                }
            })
        }
    }

    override fun onEntryClick(entry: FilterEntryModel, group: String?) {
        // A title with no section makes the tap do nothing.
        val (parentGroup, parent) = sections[group] ?: return
        // Unselecting also matches the tag by size name, so the same value under another name
        // stays selected.
        if (entry.isSelected) unselect(entry, parent) else filterHost.onTagSelected(entry, parentGroup, parent)
    }

    fun reset() = clearPage()

    fun clearTag(tag: FilterTag) = uncheck(tag)
}
