/*
 * Feeds a RecyclerView with recommended items through a ListAdapter that diffs submitted lists by
 * item id and then by equality. When showSpecialTile is set, position 0 is drawn as a special tile
 * instead of a regular card, and every other position binds getItem(position). Clicks on a card
 * flow back through selectProductAt, which turns the position into the item's id plus that
 * position for the caller.
 */
package app.recommendations3

import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import app.product.recommendations.EmptyTileViewHolder
import app.product.recommendations.RecommendationViewHolder

import com.valvirex.velmedex.databinding.ViewHolderProductRecommendationsDarkBinding
import com.valvirex.velmedex.databinding.ViewHolderSpecialProductRecommendationsTileDarkBinding
import com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.model.Item
import com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.model.SpecialProductTile

import pdp.recommendations.ProductVariant

import app.ui.forms.inflater

class ProductRecommendationsAdapter2(
    private val showSpecialTile: Boolean,
    private val specialTile: SpecialProductTile?,
    private val activeVariant: ProductVariant,
    private val onProductIdAndPositionSelected: (String, Int) -> Unit,
    private val onFavoriteClicked: (Item) -> Unit,
) : ListAdapter<Item, RecyclerView.ViewHolder>(ProductDiffCallback()) {

    /**
     * Looks the item up in the current list when the click happens, so the reported id comes from
     * the most recently submitted list.
     */
    private fun selectProductAt(position: Int) =
        onProductIdAndPositionSelected(getItem(position).id, position)

    /**
     * The special tile takes over position 0 rather than adding a row, so with the tile on, item 0
     * is never shown as a card.
     */
    override fun getItemCount(): Int {
        return currentList.size
    }

    /**
     * With showSpecialTile true, position 0 yields 1 and positions 1 to n-1 yield 0; with it
     * false, every position yields 0.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == 0 && showSpecialTile) {
            VIEW_TYPE_SPECIAL_RECOMMENDATION
        } else {
            VIEW_TYPE_RECOMMENDATION
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            VIEW_TYPE_RECOMMENDATION -> {
                (holder as? RecommendationViewHolder)?.run {
                    bind(getItem(position))
                }
            }
            VIEW_TYPE_SPECIAL_RECOMMENDATION -> {
                (holder as? EmptyTileViewHolder)?.bind(specialTile ?: SpecialProductTile())
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            VIEW_TYPE_SPECIAL_RECOMMENDATION -> {
                val binding = ViewHolderSpecialProductRecommendationsTileDarkBinding
                    .inflate(parent.inflater, parent, false)
                EmptyTileViewHolder(binding)
            }
            else -> {
                // Any view type other than the special one gets a regular card.
                val binding = ViewHolderProductRecommendationsDarkBinding
                    .inflate(parent.inflater, parent, false)
                RecommendationViewHolder(
                    binding,
                    activeVariant,
                    ::selectProductAt,
                    onFavoriteClicked
                )
            }
        }

    private class ProductDiffCallback : DiffUtil.ItemCallback<Item>() {
        /**
         * Identity is the id alone, so an item whose fields change but whose id stays the same is
         * rebound in place.
         */
        override fun areItemsTheSame(oldItem: Item, newItem: Item): Boolean =
            oldItem.id == newItem.id

        override fun areContentsTheSame(oldItem: Item, newItem: Item): Boolean =
            oldItem == newItem
    }

    companion object {
        /**
         * These values only need to differ, because getItemViewType returns them and
         * onCreateViewHolder matches on them.
         */
        private const val VIEW_TYPE_RECOMMENDATION = 0
        private const val VIEW_TYPE_SPECIAL_RECOMMENDATION = 1
    }
}
