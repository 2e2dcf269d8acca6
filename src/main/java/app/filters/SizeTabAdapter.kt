/*
 * Shows a row of size-tab buttons with one selected position kept in the adapter, and a per-label
 * count shown on each button. Holders report check changes through onSelectionChanged, which moves
 * the selection, rebinds the old and new positions, and forwards the position to the optional
 * callback. updateLabelCount stores a count by raw label and rebinds the selected tab.
 */
package app.filters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.extensions.formatSizeLabel
import com.valvirex.velmedex.databinding.ItemSizeFilterButtonBinding
import com.valvirex.velmedex.framework.home.shop.departments.cdp.model.FilterSizeTabModel
import ui.filter.ButtonSizeViewHolder

class SizeTabAdapter(
    private val mContext: Context,
    private val onItemSelectedCallback: ((position: Int) -> Unit)?,
) : ListAdapter<FilterSizeTabModel, ButtonSizeViewHolder>(SizeTabDiffCallback()) {

    /**
     * Starts at 0, so the first tab counts as selected before any user action.
     */
    private var selectedPosition: Int = 0
    private var labelCounts = mutableMapOf<String, Int>()

    override fun getItemCount(): Int {
        return currentList.size
    }

    override fun onBindViewHolder(holder: ButtonSizeViewHolder, position: Int) {
        currentList[position].let {
            val displayLabel = it.formatSizeLabel(mContext)
            holder.rowIndex = selectedPosition
            holder.currentListSize = currentList.size
            // Counts are looked up by the unformatted label, not displayLabel; a label with no
            // recorded count shows 0.
            holder.bind(displayLabel, selectedItemCount = labelCounts[it.label] ?: 0)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ButtonSizeViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return ItemSizeFilterButtonBinding.inflate(inflater, parent, false).root.let {
            // selectedPosition and the list size are set again on every bind.
            ButtonSizeViewHolder(it, selectedPosition, currentList.size, ::onSelectionChanged)
        }
    }

    /**
     * With selection at 0 and a check on 3, positions 0 and 3 both rebind and selectedPosition
     * becomes 3; an unchecked event leaves the selection alone but still invokes the callback.
     */
    private fun onSelectionChanged(position: Int, selectedSizeCount: Int, isChecked: Boolean) {
        if (isChecked) {
            notifyItemChanged(selectedPosition)
            selectedPosition = position
            notifyItemChanged(selectedPosition)
        }
        onItemSelectedCallback?.invoke(position)
    }

    class SizeTabDiffCallback : DiffUtil.ItemCallback<FilterSizeTabModel>() {

        /**
         * Tabs are matched by label, so two tabs sharing a label count as the same item.
         */
        override fun areItemsTheSame(oldItem: FilterSizeTabModel, newItem: FilterSizeTabModel): Boolean {
            return oldItem.label == newItem.label
        }

        override fun areContentsTheSame(oldItem: FilterSizeTabModel, newItem: FilterSizeTabModel): Boolean {
            return oldItem == newItem
        }
    }

    fun getSelectedPosition(): Int {
        return selectedPosition
    }

    fun updateLabelCount(label: String?, itemCount: Int) {
        label?.let {
            labelCounts[it] = itemCount
        }
        // Only the selected tab rebinds, so a count stored for another label shows once that tab
        // is next bound.
        notifyItemChanged(selectedPosition)
    }
}
