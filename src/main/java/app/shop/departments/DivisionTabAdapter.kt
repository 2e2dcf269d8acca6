/*
 * Shows division tabs in a diffed list and highlights the tab whose position equals the
 * package-level selectedIndex. Because that index is a single top-level variable, every instance
 * of this adapter reads and writes the same selection. selectTab refreshes the old and new rows
 * and then stores the new index, which the next bind reads.
 */
package app.shop.departments

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.core.Brand
import app.departments2.DepartmentTabViewHolder
import com.valvirex.velmedex.databinding.ItemViewTabDepartmentsBinding
import com.valvirex.velmedex.domain.home.browse.shop.featured.model.Division

class DivisionTabAdapter(
    private val currentBrand: Brand,
    private val onTabSelected: (
        brandCode: String,
        divisionName: String?,
        divisionId: String?,
        divisionIndex: Int
    ) -> Unit
) : ListAdapter<Division, DepartmentTabViewHolder>(DivisionDiffCallback()) {

    /**
     * Selection is computed at bind time from selectedIndex, not stored per item.
     */
    override fun onBindViewHolder(holder: DepartmentTabViewHolder, position: Int) {
        holder.bind(
            department = getItem(position),
            brand = currentBrand,
            selected = position == selectedIndex
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DepartmentTabViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemViewTabDepartmentsBinding.inflate(inflater, parent, false)
        return DepartmentTabViewHolder(binding, onTabSelected)
    }

    /**
     * Both rows are marked changed before the index moves; their rebinding runs later and reads
     * the updated selectedIndex, so the old tab turns off and the new one on. Picking the current
     * tab again notifies it twice.
     */
    fun selectTab(position: Int) {
        notifyItemChanged(selectedIndex)
        notifyItemChanged(position)
        selectedIndex = position
    }

    /**
     * Identity is the division id, and contents use Division's own equals, so a changed division
     * with the same id is updated in place.
     */
    private class DivisionDiffCallback : DiffUtil.ItemCallback<Division>() {

        override fun areItemsTheSame(oldItem: Division, newItem: Division): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: Division, newItem: Division): Boolean {
            return oldItem == newItem
        }
    }
}
