/*
 * Shows a list of divisions in a RecyclerView. Each row gets a DepartmentViewHolder sharing one
 * selection callback, and list updates are diffed by division id.
 */
package app.departments

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.valvirex.velmedex.databinding.ItemViewDepartmentsBinding
import com.valvirex.velmedex.domain.home.browse.shop.featured.model.Division

class DepartmentsAdapter(
    private val onDepartmentSelected: (
        department: String,
        departmentName: String?,
        categoryId: String
    ) -> Unit
) : ListAdapter<Division, DepartmentViewHolder>(DepartmentDiffCallback()) {

    override fun onBindViewHolder(holder: DepartmentViewHolder, position: Int) {
        // currentList is the list most recently submitted to the ListAdapter.
        holder.bind(currentList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DepartmentViewHolder {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        val binding = ItemViewDepartmentsBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return DepartmentViewHolder(binding, onDepartmentSelected)
    }

    private class DepartmentDiffCallback : DiffUtil.ItemCallback<Division>() {
        /**
         * Rows with the same id count as the same item. A matched row is only rebound when equals
         * reports a difference.
         */
        override fun areItemsTheSame(oldItem: Division, newItem: Division) = oldItem.id == newItem.id

        override fun areContentsTheSame(oldItem: Division, newItem: Division) = oldItem == newItem
    }
}
