/*
 * Shows a list of size filter entries and toggles each entry's selection on tap. Each view holder
 * reports its position back to onItemClick. That method flips the entry in place, refreshes its
 * row and tells filterItemClickListener the new total number of selected entries. The listener
 * must be assigned before the first tap.
 */
package app.filter

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.search.filter.ItemSelectionListener
import com.valvirex.velmedex.databinding.ItemFilterSizeChildBinding
import com.valvirex.velmedex.framework.home.shop.departments.cdp.model.FilterEntryModel
import views.ViewInflater

class FilterSizeAdapter(
    private val context: Context,
    private val isDarkMode: Boolean
) : ListAdapter<FilterEntryModel, FilterSizeViewHolder>(FilterEntryDiffCallback()) {
    /**
     * Passed to every bind so the holder can tell whether a row is the last entry the user
     * interacted with; this adapter never sets it itself.
     */
    var lastInteractedItem: FilterEntryModel? = null
    lateinit var filterItemClickListener: ItemSelectionListener<FilterEntryModel>

    /**
     * The count is taken before isSelected flips and then corrected by one. For example, with 2
     * entries selected, tapping an unselected one counts 2, flips it, and reports 3.
     */
    private fun onItemClick(adapterPosition: Int) {
        val item = currentList[adapterPosition]
        item.isSelectedByUser = !item.isSelected
        var selectionSize = currentList.count { it.isSelected }

        item.isSelected = !item.isSelected
        notifyItemChanged(adapterPosition)
        if (item.isSelectedByUser) {
            selectionSize += 1
        } else {
            selectionSize -= 1
        }
        // childPosition is written onto the entry before the callback so the listener receives its
        // row index.
        filterItemClickListener.onItemSelected(item.also { it.childPosition = adapterPosition }, selectionSize)
    }

    override fun onBindViewHolder(holder: FilterSizeViewHolder, position: Int) {
        val item = currentList[position]
        holder.bindModel(lastInteractedItem, item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterSizeViewHolder {
        val binding = ItemFilterSizeChildBinding.inflate(ViewInflater.from(parent), parent, false)

        return FilterSizeViewHolder(
            binding,
            ::onItemClick,
            isDarkMode
        )
    }

    /**
     * Entries are matched by label alone, so two entries with the same label are treated as the
     * same row.
     */
    class FilterEntryDiffCallback : DiffUtil.ItemCallback<FilterEntryModel>() {
        override fun areItemsTheSame(oldItem: FilterEntryModel, newItem: FilterEntryModel): Boolean {
            return oldItem.label == newItem.label
        }

        override fun areContentsTheSame(oldItem: FilterEntryModel, newItem: FilterEntryModel): Boolean {
            return oldItem == newItem
        }
    }
}
