/*
 * Shows saving items in a RecyclerView. Each new list given to this ListAdapter is diffed against
 * the old one through DiffCallback, and only the rows that differ are updated. Each row is
 * inflated from ItemSavingsBinding and filled by SavingsViewHolder.
 */
package app.savings

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.savings2.SavingsViewHolder
import com.valvirex.velmedex.databinding.ItemSavingsBinding
import com.valvirex.velmedex.presentation.home.shared.dropship.model.MyBagUIModel
import app.ui.forms.inflater as layoutInflater

class SavingsAdapter :
    ListAdapter<MyBagUIModel.MyBagShippingNorthStarLeftAlignedProductCardItem.SavingItem, RecyclerView.ViewHolder>(DiffCallback()) {

    /**
     * The as? cast skips binding for any holder that is not a SavingsViewHolder.
     * onCreateViewHolder only creates that type, so every row reaches bindSavingItem.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? SavingsViewHolder)?.bindSavingItem(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemSavingsBinding.inflate(parent.layoutInflater, parent, false)
        return SavingsViewHolder(binding)
    }

    override fun getItemCount(): Int = currentList.size

    private class DiffCallback : DiffUtil.ItemCallback<MyBagUIModel.MyBagShippingNorthStarLeftAlignedProductCardItem.SavingItem>() {
        override fun areItemsTheSame(
            oldItem: MyBagUIModel.MyBagShippingNorthStarLeftAlignedProductCardItem.SavingItem,
            newItem: MyBagUIModel.MyBagShippingNorthStarLeftAlignedProductCardItem.SavingItem
        ): Boolean {
            // Rows are matched by displayName alone. Two items with the same name count as the
            // same row, and a renamed item shows as one removal plus one insertion.
            return oldItem.displayName == newItem.displayName
        }

        override fun areContentsTheSame(
            oldItem: MyBagUIModel.MyBagShippingNorthStarLeftAlignedProductCardItem.SavingItem,
            newItem: MyBagUIModel.MyBagShippingNorthStarLeftAlignedProductCardItem.SavingItem
        ): Boolean {
            // Uses the item's equals, so whatever equals compares decides whether a matched row is
            // rebound.
            return oldItem == newItem
        }
    }
}
