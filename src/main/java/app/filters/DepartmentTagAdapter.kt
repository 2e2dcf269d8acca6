/*
 * Shows department filter tags in a RecyclerView, choosing one of two holder kinds from a single
 * adapter-wide flag rather than from each item. setDepartmentTags stores the flags and the tag
 * list, then submits a copy to the ListAdapter, which diffs entries by value. Default-kind holders
 * receive the stored list, the selection callback and a lambda that resubmits a new list.
 * Selected-kind holders receive a no-op callback instead. isDarkTheme only picks the layouts.
 */
package app.filters

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.forms.inflateLayout as inflate
import com.valvirex.velmedex.framework.home.shop.departments.cdp.model.FilterEntryModel
import com.valvirex.mobile.gap.R
import ui.filter.DepartmentFilterTagViewHolder
import ui.filter.DepartmentTagViewHolder

class DepartmentTagAdapter(
    private val isDarkTheme: Boolean = false,
    private val onTagSelected: (FilterEntryModel, Boolean) -> Unit,
) : ListAdapter<FilterEntryModel,
    RecyclerView.ViewHolder>(DepartmentTagDiffCallback()) {

    /**
     * Applies to every position, so all rows share one view type; for example, a list of three
     * tags set with isTagSelected = true yields TAG_SELECTED for positions 0, 1 and 2.
     */
    private var isTagSelected: Boolean = false
    private var isForCDP: Boolean = false
    private var departmentTags: ArrayList<FilterEntryModel> = arrayListOf()

    override fun getItemViewType(position: Int): Int {
        return if (isTagSelected) TAG_SELECTED else TAG_DEFAULT
    }

    /**
     * A null department skips the callback entirely; isSelectedByUser defaults to false, so a call
     * without it reports a programmatic selection.
     */
    fun notifyTagSelected(department: FilterEntryModel?, isSelectedByUser: Boolean = false) {
        department?.let {
            onTagSelected(it, isSelectedByUser)
        }
    }

    fun setDepartmentTags(
        departmentTags: ArrayList<FilterEntryModel>,
        isTagSelected: Boolean = false,
        isForCDP: Boolean = false,
    ) {
        // Set the flags before submitting, so holders created for the new list see the matching
        // view type and constructor arguments.
        this.isForCDP = isForCDP
        this.isTagSelected = isTagSelected

        // Holds the caller's list itself, which onBindViewHolder sorts in place; submitList gets a
        // separate copy, so getItem order is not changed by that sort.
        this.departmentTags = departmentTags
        submitList(departmentTags.toList())
    }

    // Orders tags by label, descending.
    class LabelComparator : Comparator<FilterEntryModel> {
        /**
         * Arguments are swapped in compareValues, which makes the order descending: labels "A" and
         * "B" sort as "B", "A".
         */
        override fun compare(
            base: FilterEntryModel,
            comp: FilterEntryModel,
        ): Int = compareValues(comp.label, base.label)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only departmentTags is sorted, not the submitted list, so it changes what default-kind
        // holders were given, not the position-to-item mapping used by getItem below.
        if (departmentTags.size > 1) {
            departmentTags.sortWith(LabelComparator())
        }

        // The cast relies on the holder having been created while isTagSelected had the same value
        // it has now.
        if (isTagSelected) {
            (holder as DepartmentTagViewHolder).bindDepartmentTag(getItem(position))
        } else {
            (holder as DepartmentFilterTagViewHolder).bind(getItem(position))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TAG_SELECTED -> {
                // Selected-kind holders get ignoreTag, so selection events from them go nowhere.
                DepartmentTagViewHolder(
                    parent.inflate(
                        if (isDarkTheme) {
                            R.layout.item_department_filter_tag_selected_dark
                        } else {
                            R.layout.item_filter_tag_selected
                        }
                    ),
                    isDarkTheme,
                    { ignoreTag(it) }
                )
            }

            else ->
                DepartmentFilterTagViewHolder(
                    parent.inflate(
                        if (isDarkTheme) {
                            R.layout.item_department_filter_tag_dark
                        } else {
                            R.layout.item_department_filter_tag
                        }
                    ),
                    isForCDP,
                    isTagSelected,
                    isDarkTheme,
                    departmentTags,
                    onTagSelected,
                    { submitDepartmentTags(it) }
                )
        }
    }

    /**
     * Called from default-kind holders; toList gives the ListAdapter its own snapshot to diff
     * against the current one.
     */
    private fun submitDepartmentTags(newDepartmentTags: ArrayList<FilterEntryModel>) {
        submitList(newDepartmentTags.toList())
    }

    private fun ignoreTag(it: FilterEntryModel) {}

    /**
     * Entries with the same value are treated as one item, so a changed label on the same value is
     * a content change and rebinds that row in place.
     */
    class DepartmentTagDiffCallback : DiffUtil.ItemCallback<FilterEntryModel>() {

        override fun areItemsTheSame(
            oldItem: FilterEntryModel,
            newItem: FilterEntryModel,
        ): Boolean {
            return oldItem.value == newItem.value
        }

        override fun areContentsTheSame(
            oldItem: FilterEntryModel,
            newItem: FilterEntryModel,
        ): Boolean {
            return oldItem == newItem
        }
    }

    /**
     * onCreateViewHolder only checks for TAG_SELECTED; any other type, including TAG_DEFAULT, gets
     * the default holder.
     */
    private companion object {
        private const val TAG_SELECTED = 2
        private const val TAG_DEFAULT = 0
    }
}
