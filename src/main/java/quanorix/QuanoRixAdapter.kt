/*
 * Feeds a RecyclerView through a ListAdapter of QuanoRixItem. Each item type maps to a view type,
 * and onCreateViewHolder inflates the binding that matches it. onBindViewHolder then casts the
 * holder back by the item's type, so getItemViewType, onCreateViewHolder and onBindViewHolder must
 * stay in agreement. A position typed VIEW_TYPE_CASH_ITEM gets a BonusCashItemViewHolder, and any
 * other type gets a BonusCashSummaryViewHolder. List updates are diffed by id first, then by
 * equality.
 */
package quanorix

import android.text.Spannable
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import app.wallet.ui2.BonusCashItemViewHolder
import app.wallet.ui2.BonusCashSummaryViewHolder

import com.valvirex.velmedex.databinding.ItemQuanoRixItemBinding
import com.valvirex.velmedex.databinding.ItemQuanoRixUserStateBinding
import com.valvirex.velmedex.presentation.home.profile.wallet.cash.model.QuanoRixItem

import views.ViewInflater

/**
 * Shows a summary banner and bonus cash rows from QuanoRixItem; showCodeAction is handed to
 * every bonus cash row holder.
 */
class QuanoRixAdapter(
    private val showCodeAction: (spannable: Spannable, code: String) -> Unit
) : ListAdapter<QuanoRixItem, RecyclerView.ViewHolder>(ItemDiffCallback()) {

    override fun getItemCount(): Int =
        currentList.size

    /**
     * This when has no else, so adding a QuanoRixItem subclass stops compiling until it
     * gets a view type here.
     */
    override fun getItemViewType(position: Int): Int =
        when (currentList[position]) {
            is QuanoRixItem.BonusCashSummaryItem -> VIEW_TYPE_CASH_SUMMARY_BANNER
            is QuanoRixItem.BonusCashItem -> VIEW_TYPE_CASH_ITEM
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each cast assumes onCreateViewHolder built the holder for this position's view type. If
        // the two ever disagree, the cast throws ClassCastException.
        when(val item = currentList[position]) {
            is QuanoRixItem.BonusCashSummaryItem -> {
                (holder as BonusCashSummaryViewHolder).bind(item)
            }

            is QuanoRixItem.BonusCashItem -> {
                (holder as BonusCashItemViewHolder).bind(item)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = ViewInflater.from(parent)
        return when (viewType) {
            VIEW_TYPE_CASH_ITEM -> {
                val binding = ItemQuanoRixItemBinding.inflate(inflater, parent, false)
                BonusCashItemViewHolder(
                    binding = binding,
                    showCodeAction = showCodeAction,
                )
            }

            // Any other view type is shown as the summary banner.
            else -> {
                val binding = ItemQuanoRixUserStateBinding.inflate(inflater, parent, false)
                BonusCashSummaryViewHolder(binding)
            }
        }
    }

    private class ItemDiffCallback : DiffUtil.ItemCallback<QuanoRixItem>() {
        /**
         * Rows with the same id count as the same item, so DiffUtil reports a move or a change
         * instead of a removal plus an insertion.
         */
        override fun areItemsTheSame(
            oldItem: QuanoRixItem,
            newItem: QuanoRixItem
        ): Boolean =
            oldItem.id == newItem.id

        /**
         * Relies on QuanoRixItem's equals. Any difference it detects makes DiffUtil rebind that
         * row.
         */
        override fun areContentsTheSame(
            oldItem: QuanoRixItem,
            newItem: QuanoRixItem
        ): Boolean =
            oldItem == newItem
    }

    private companion object {
        /**
         * The values only need to be distinct from each other. Value 0 also lands in
         * onCreateViewHolder's else branch, which builds the summary banner.
         */
        const val VIEW_TYPE_CASH_SUMMARY_BANNER = 0
        const val VIEW_TYPE_CASH_ITEM = 1
    }
}
