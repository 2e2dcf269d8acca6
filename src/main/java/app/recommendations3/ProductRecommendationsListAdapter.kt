/*
 * Displays a flat list of recommended Items through ListAdapter, which diffs each submitted list
 * on a background thread using ItemDiffCallback. When showSpecialTile is set, position 0 uses a
 * special tile holder and every other position uses a product holder. Product holders report
 * clicks by adapter position, and dispatchItemClick turns that position back into the item's id,
 * favorite flag and position before calling onProductIdAndPositionSelected.
 */
package app.recommendations3

import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.valvirex.velmedex.databinding.ViewHolderProductRecommendationsBinding
import com.valvirex.velmedex.databinding.ViewHolderSpecialProductRecommendationsTileBinding
import com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.model.Item
import com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.model.SpecialProductTile

import app.product.recommendations.ProductRecommendationViewHolder
import app.product.recommendations.SpecialTileViewHolder

import pdp.recommendations.ProductVariant

import views.ViewInflater

class ProductRecommendationsListAdapter(
    private val showSpecialTile: Boolean,
    private val specialTile: SpecialProductTile?,
    private val onFavoriteClicked: ((Item) -> Unit)?,
    private val activeVariant: ProductVariant,
    private val onProductIdAndPositionSelected: (productId: String, isFavorite: Boolean?, position: Int) -> Unit
) : ListAdapter<Item, RecyclerView.ViewHolder>(ItemDiffCallback()) {

    companion object {
        private const val VIEW_TYPE_SPECIAL_TILE = 1
    }

    override fun getItemCount() = currentList.size

    /**
     * Position 0 holds the tile only when the flag is on. The count stays currentList.size, so
     * positions still index currentList directly.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == 0 && showSpecialTile) VIEW_TYPE_SPECIAL_TILE else 0
    }

    /**
     * Ignores negative positions, such as -1, and positions past the end of the current list, so a
     * click on a holder whose position is no longer valid does nothing.
     */
    private fun dispatchItemClick(position: Int) {
        if (position >= 0 && currentList.size > 0 && position < currentList.size) {
            onProductIdAndPositionSelected(currentList[position].id, currentList[position].isFavorite, position)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            // A null specialTile falls back to a default-constructed SpecialProductTile.
            VIEW_TYPE_SPECIAL_TILE -> (holder as? SpecialTileViewHolder)?.bind(specialTile ?: SpecialProductTile())
            else -> (holder as? ProductRecommendationViewHolder)?.bind(currentList[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = when (viewType) {
        VIEW_TYPE_SPECIAL_TILE -> {
            val binding = ViewHolderSpecialProductRecommendationsTileBinding.inflate(ViewInflater.from(parent), parent, false)
            SpecialTileViewHolder(binding)
        }
        else -> {
            val binding = ViewHolderProductRecommendationsBinding.inflate(ViewInflater.from(parent), parent, false)
            ProductRecommendationViewHolder(binding, activeVariant, { position -> dispatchItemClick(position) }, onFavoriteClicked)
        }
    }

    private class ItemDiffCallback : DiffUtil.ItemCallback<Item>() {
        /**
         * Items count as the same row when their ids match. Content equality uses Item's equals,
         * which decides whether the row is rebound.
         */
        override fun areItemsTheSame(oldItem: Item, newItem: Item) = oldItem.id == newItem.id
        override fun areContentsTheSame(oldItem: Item, newItem: Item) = oldItem == newItem
    }
}
