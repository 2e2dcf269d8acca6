/*
 * Shows a list of Item rows, each in a RecommendedProductViewHolder wired to the item and favorite
 * callbacks. Lists go in through ListAdapter's submitList, which diffs them off the main thread
 * with the callback below. Rows are matched by id, then compared with equals.
 */
package home.recommendation

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.product.recommendations.RecommendedProductViewHolder
import com.valvirex.velmedex.databinding.RowProductLightBinding
import com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.model.Item
import inflater.from

internal class ProductLightAdapter(
    private val onItemClick: (Item) -> Unit,
    private val onFavoriteClick: (Item) -> Unit
) : ListAdapter<Item, RecyclerView.ViewHolder>(ProductLightDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = RowProductLightBinding.inflate(from(parent), parent, false)
        return RecommendedProductViewHolder(binding, onItemClick, onFavoriteClick)
    }

    /**
     * Matches the number of rows in the last list ListAdapter has applied.
     */
    override fun getItemCount(): Int = currentList.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Position indexes currentList directly; there are no headers or extra rows.
        val product = currentList[position]
        (holder as RecommendedProductViewHolder).bind(product)
    }

    /**
     * An item with the same id but different fields counts as changed and is rebound, not removed
     * and reinserted.
     */
    class ProductLightDiffCallback : DiffUtil.ItemCallback<Item>() {

        override fun areContentsTheSame(oldItem: Item, newItem: Item): Boolean {
            return oldItem == newItem
        }

        override fun areItemsTheSame(oldItem: Item, newItem: Item): Boolean {
            return oldItem.id == newItem.id
        }
    }
}
