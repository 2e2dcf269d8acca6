/*
 * Shows gift card entries as a RecyclerView list with a single row type. ListAdapter diffs each
 * submitted list with GiftCardChildDiffCallback. onCreateViewHolder always inflates a
 * GiftCardChildViewHolder, and onBindViewHolder passes that holder the item at its position.
 */
package app.checkout.ui

import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import app.checkout.giftcard.GiftCardChildViewHolder
import app.ui.forms.inflater as layoutInflater

import com.valvirex.velmedex.databinding.ItemGiftCardAcceleratedChildBinding
import com.valvirex.velmedex.presentation.home.buy.acceleratedcheckout.review.model.AcceleratedReviewItem

class GiftCardChildAdapter :
    ListAdapter<AcceleratedReviewItem.GiftCardsAcceleratedItem.GiftCardChildAcceleratedItem, RecyclerView.ViewHolder>(
        GiftCardChildDiffCallback()
    ) {

    /**
     * currentList[position] gives the same item that getItem would. Because of the safe cast, a
     * holder of another class would be skipped rather than cause a throw.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val giftCardChild =
            currentList[position] as AcceleratedReviewItem.GiftCardsAcceleratedItem.GiftCardChildAcceleratedItem
        (holder as? GiftCardChildViewHolder)?.bind(giftCardChild)
    }

    /**
     * viewType is ignored because getItemViewType is not overridden, so every row shares
     * RecyclerView's default type and a single holder pool.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        GiftCardChildViewHolder(
            ItemGiftCardAcceleratedChildBinding.inflate(
                parent.layoutInflater,
                parent,
                false
            )
        )

    private class GiftCardChildDiffCallback :
        DiffUtil.ItemCallback<AcceleratedReviewItem.GiftCardsAcceleratedItem.GiftCardChildAcceleratedItem>() {
        // Rows are matched by giftCardText, so two cards showing identical text count as the same
        // row when lists are diffed.
        override fun areItemsTheSame(
            oldItem: AcceleratedReviewItem.GiftCardsAcceleratedItem.GiftCardChildAcceleratedItem,
            newItem: AcceleratedReviewItem.GiftCardsAcceleratedItem.GiftCardChildAcceleratedItem
        ): Boolean = oldItem.giftCardText == newItem.giftCardText

        // Equal hash codes mean a matched row keeps its view without being rebound.
        override fun areContentsTheSame(
            oldItem: AcceleratedReviewItem.GiftCardsAcceleratedItem.GiftCardChildAcceleratedItem,
            newItem: AcceleratedReviewItem.GiftCardsAcceleratedItem.GiftCardChildAcceleratedItem
        ): Boolean = oldItem.hashCode() == newItem.hashCode()
    }
}
