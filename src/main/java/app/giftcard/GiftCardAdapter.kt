/*
 * Renders gift card items in a RecyclerView as header rows and detail rows. getItemViewType maps
 * each item's sealed subtype to an integer view type, and onCreateViewHolder inflates the matching
 * binding for that integer. onBindViewHolder then casts the holder back by the item's subtype, so
 * all three mappings must stay in step. ListAdapter works out list updates through the private
 * diff callback.
 */
package app.giftcard

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.giftcard3.GiftCardDetailViewHolder
import app.giftcard3.GiftCardHeaderViewHolder
import viewext.inflaterFor
import com.valvirex.velmedex.databinding.ItemGiftCardDetailBinding
import com.valvirex.velmedex.databinding.ItemGiftCardHeaderBinding
import com.valvirex.velmedex.presentation.home.buy.acceleratedcheckout.giftcard.models.GiftCardItem

class GiftCardAdapter(
    private var onRemoveItem: (String) -> Unit,
) : ListAdapter<GiftCardItem, RecyclerView.ViewHolder>(GiftCardDiffCallback()) {

    companion object {
        private const val HEADER_ITEM_VIEW_TYPE = 0
        private const val DETAIL_ITEM_VIEW_TYPE = 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        HEADER_ITEM_VIEW_TYPE -> GiftCardHeaderViewHolder(ItemGiftCardHeaderBinding.inflate(parent.inflaterFor(), parent, false))
        // Only detail rows receive the removal callback, which is passed a String.
        DETAIL_ITEM_VIEW_TYPE -> GiftCardDetailViewHolder(ItemGiftCardDetailBinding.inflate(parent.inflaterFor(), parent, false), onRemoveItem)
        else -> throw IllegalArgumentException("${GiftCardAdapter::class.java.name} view type #$viewType not supported")
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast is sound only because getItemViewType chose this holder from the same
        // position's subtype.
        when (val item = currentList[position]) {
            is GiftCardItem.HeaderGiftCardItem -> (holder as GiftCardHeaderViewHolder).bind(item)
            is GiftCardItem.DetailGiftCardItem -> (holder as GiftCardDetailViewHolder).bind(item)
        }
    }

    override fun getItemViewType(position: Int): Int = when (currentList[position]) {
        is GiftCardItem.HeaderGiftCardItem -> HEADER_ITEM_VIEW_TYPE
        is GiftCardItem.DetailGiftCardItem -> DETAIL_ITEM_VIEW_TYPE
    }

    private class GiftCardDiffCallback : DiffUtil.ItemCallback<GiftCardItem>() {

        /**
         * Identity is the itemId, so an item whose itemId stays the same is treated as moved or
         * updated rather than removed and reinserted.
         */
        override fun areItemsTheSame(oldItem: GiftCardItem, newItem: GiftCardItem): Boolean = oldItem.itemId == newItem.itemId

        /**
         * Items with equal hashCode values count as unchanged and are not rebound, even if other
         * fields differ.
         */
        override fun areContentsTheSame(oldItem: GiftCardItem, newItem: GiftCardItem): Boolean = oldItem.hashCode() == newItem.hashCode()
    }
}
