/*
 * Drives an expandable list of filter groups, where each entry of the constructor list becomes a
 * header row whose nested list is shown by its own FilterSizeAdapter. Those child adapters are
 * built in the same order as the list and looked up by the same position. Row count and binding
 * read the constructor list directly rather than the ListAdapter's submitted list. Tapping a
 * header flips that group's isExpanded flag, reports a tab/label pair to the owning
 * FilterBottomFragment and toggles the row in place, while setSelectedTab rebuilds every child
 * adapter and redraws all rows.
 */
package com.valvirex.velmedex.presentation.home.browse.shop.filter.size

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.valvirex.velmedex.databinding.ItemFilterSizeParentBinding
import com.valvirex.velmedex.framework.home.shop.departments.cdp.model.FilterEntryModel
import com.valvirex.velmedex.framework.home.shop.departments.cdp.model.FilterParentModel
import com.valvirex.velmedex.presentation.home.browse.shop.filter.FilterBottomFragment
import app.filter.FilterSizeAdapter
import app.ui.forms.inflater as layoutInflater

class FilterParentAdapter(
    private val context: Context,
    private val parentFragment: FilterBottomFragment,
    private val map: List<FilterParentModel>,
    private val childItemClickListener: ChildItemClickListener,
    private val isDarkMode: Boolean,
) :
    ListAdapter<FilterParentModel, FilterSizeParentViewHolder>(FilterParentDiffCallback()) {

    /**
     * Holds one child adapter per entry of map at the same index, so childAdapters[i] always feeds
     * the nested list of map[i].
     */
    private val childAdapters = mutableListOf<FilterSizeAdapter>()
    private var selectedTab: String? = null
    private var selectedEntry: FilterEntryModel? = null
    lateinit var recyclerView: RecyclerView

    init {
        buildChildAdapters()
    }

    private fun buildChildAdapters() {
        map.forEach { model ->
            val adapter = FilterSizeAdapter(context, isDarkMode)
            adapter.submitList(model.childModels)
            childAdapters.add(adapter)
        }
    }

    private fun onParentItemClick(
        viewHolder: FilterSizeParentViewHolder,
        adapterPosition: Int,
        label: String
    ) {

        // Flips the flag on the shared model object itself, so the new state survives rebinding
        // because onBindViewHolder reads it back from map.
        this.map[adapterPosition].isExpanded =
            !this.map[adapterPosition].isExpanded
        if (this.map[adapterPosition].isExpanded) {
            // With no tab selected, expanding a group reports nothing to the fragment.
            selectedTab?.let {
                parentFragment.setDepartmentPair(
                    Pair(
                        it, label
                    )
                )
            }
        } else {
            // Collapsing any group resets the fragment's pair to two empty strings, whatever else
            // is still expanded.
            parentFragment.setDepartmentPair(
                Pair("", "")
            )
        }
        // Updates the clicked holder directly instead of notifying the adapter, so the row is not
        // rebound.
        viewHolder.setExpanded(map[adapterPosition].isExpanded)
    }

    override fun getItemCount() = map.size

    fun notifyChildChanged(parentPosition: Int, childPosition: Int) {
        // parentPosition must be a valid index into map, and childPosition a valid row of that
        // group's child adapter.
        childAdapters[parentPosition].notifyItemChanged(childPosition)
    }

    fun setSelectedTab(selectedTab: String?) {
        // Clearing first keeps indices aligned with map; otherwise the new adapters would be
        // appended and lookups would keep returning the old ones.
        childAdapters.clear()
        this.selectedTab = selectedTab
        buildChildAdapters()
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: FilterSizeParentViewHolder, position: Int) {
        val adapter = childAdapters[position]
        // Pushes the last stored entry into the child adapter on every bind, so a value set
        // through setSelectedEntry only reaches a row when it is next bound.
        adapter.setLastInteractedItem(selectedEntry)
        holder.bind(
            map[position].label ?: "",
            map[position].isExpanded,
            adapter,
            position
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int):
        FilterSizeParentViewHolder {
        val binding =
            ItemFilterSizeParentBinding.inflate(parent.layoutInflater, parent, false)
        return FilterSizeParentViewHolder(
            binding,
            ::onParentItemClick,
            childItemClickListener
        )
    }

    fun setSelectedEntry(selectedEntry: FilterEntryModel?) {
        // Does not notify; rows already on screen keep their previous entry until rebound.
        this.selectedEntry = selectedEntry
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Kept as lateinit, so reading recyclerView before the adapter is attached throws.
        this.recyclerView = recyclerView
    }

    interface ChildItemClickListener {
        fun onChildItemClick(filterEntryModel: FilterEntryModel, parent: String)
    }

    class FilterParentDiffCallback : DiffUtil.ItemCallback<FilterParentModel>() {
        override fun areItemsTheSame(
            oldItem: FilterParentModel,
            newItem: FilterParentModel
        ): Boolean {
            // Both checks use equals, so two models count as the same item only when they are
            // fully equal.
            return oldItem == newItem
        }
        override fun areContentsTheSame(
            oldItem: FilterParentModel,
            newItem: FilterParentModel
        ): Boolean {
            return oldItem == newItem
        }
    }
}
