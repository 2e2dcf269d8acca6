/*
 * Displays wallet rows in a RecyclerView, choosing one of six view types from each item's
 * WalletItem subtype. getItemViewType and onBindViewHolder must agree. Each subtype maps to a view
 * type whose holder onCreateViewHolder builds, and onBindViewHolder casts the holder back by the
 * same subtype. Five types use generated bindings with the wallet package's holders. Headers,
 * simple options and separators share the platform two-line layout through TextRowViewHolder.
 * Every holder receives the same onItemClick callback.
 */
package com.valvirex.velmedex.presentation.home.wallet

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.core.util.setDebounceClickListener
import com.valvirex.velmedex.databinding.AccountBarclaysTileLayoutBinding
import com.valvirex.velmedex.databinding.AccountCardComponentBinding
import com.valvirex.velmedex.databinding.ItemWalletBarclaysCardStateBinding
import com.valvirex.velmedex.databinding.ItemWalletRewardsBonusBinding
import com.valvirex.velmedex.databinding.ItemWalletShopAndEarnBinding
import com.valvirex.velmedex.presentation.home.shared.WalletItem
import wallet.BarclaysCardViewHolder
import wallet.BarclaysStateViewHolder
import wallet.ManageCardsViewHolder
import wallet.RewardBonusViewHolder
import wallet.ShopAndEarnViewHolder

/**
 * The rows of the wallet screen (WalletItemBuilder's items). Each row reports its action code and
 * item to onItemClick; headers and separators are not clickable.
 */
class WalletItemAdapter(
    private val onItemClick: (Int, WalletItem?) -> Unit
) : ListAdapter<WalletItem, RecyclerView.ViewHolder>(WalletItemDiff()) {

    /**
     * The when has no else branch, so it compiles only while it covers every WalletItem subtype. A
     * new subtype must be given a view type here.
     */
    override fun getItemViewType(position: Int) = when (getItem(position)) {
        is WalletItem.RewardOption -> REWARD
        is WalletItem.ShopAndEarnOption -> SHOP_AND_EARN
        is WalletItem.BarclaysCardItem -> CARD
        is WalletItem.ManageGapIncCardsOption -> MANAGE_CARDS
        is WalletItem.BarclaysStateOption -> CARD_STATE
        is WalletItem.GeneralHeader, is WalletItem.SimpleOption, WalletItem.WalletSeparator -> TEXT
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Any view type not listed, which in practice is TEXT, gets a TextRowViewHolder built on
        // android.R.layout.simple_list_item_2.
        return when (viewType) {
            REWARD -> RewardBonusViewHolder(ItemWalletRewardsBonusBinding.inflate(inflater, parent, false), onItemClick)
            SHOP_AND_EARN -> ShopAndEarnViewHolder(ItemWalletShopAndEarnBinding.inflate(inflater, parent, false), onItemClick)
            CARD -> BarclaysCardViewHolder(AccountBarclaysTileLayoutBinding.inflate(inflater, parent, false), onItemClick)
            MANAGE_CARDS -> ManageCardsViewHolder(AccountCardComponentBinding.inflate(inflater, parent, false), onItemClick)
            CARD_STATE -> BarclaysStateViewHolder(ItemWalletBarclaysCardStateBinding.inflate(inflater, parent, false), onItemClick)
            else -> TextRowViewHolder(inflater.inflate(android.R.layout.simple_list_item_2, parent, false), onItemClick)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The casts hold only while this when matches getItemViewType. A mismatch throws
        // ClassCastException.
        when (val item = getItem(position)) {
            is WalletItem.RewardOption -> (holder as RewardBonusViewHolder).bind(item)
            is WalletItem.ShopAndEarnOption -> (holder as ShopAndEarnViewHolder).bind(item)
            is WalletItem.BarclaysCardItem -> (holder as BarclaysCardViewHolder).bind(item)
            is WalletItem.ManageGapIncCardsOption -> (holder as ManageCardsViewHolder).bind(item)
            is WalletItem.BarclaysStateOption -> (holder as BarclaysStateViewHolder).bind(item)
            else -> (holder as TextRowViewHolder).bind(item)
        }
    }

    /**
     * Headers, simple options (title, subtitle and icon) and separators.
     */
    class TextRowViewHolder(
        view: View,
        private val onItemClick: (Int, WalletItem?) -> Unit
    ) : RecyclerView.ViewHolder(view) {
        /**
         * android.R.id.text1 and text2 are the two text views of the platform layout inflated
         * above.
         */
        private val title: TextView = view.findViewById(android.R.id.text1)
        private val subtitle: TextView = view.findViewById(android.R.id.text2)

        fun bind(item: WalletItem) {
            // Holders are recycled, so the previous item's icon and click listener are cleared
            // first. Without this, a header reusing a simple option's holder would keep its icon
            // and stay clickable.
            title.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
            itemView.setOnClickListener(null)
            when (item) {
                is WalletItem.GeneralHeader -> show(item.title, null)
                is WalletItem.SimpleOption -> {
                    show(item.headerText, item.subtitleText)
                    item.iconResId?.let { title.setCompoundDrawablesRelativeWithIntrinsicBounds(it, 0, 0, 0) }
                    // The click reports the item's own position field, not the adapter position.
                    itemView.setDebounceClickListener { onItemClick(item.position, item) }
                }
                else -> show("", null)
            }
        }

        private fun show(text: String, subtext: String?) {
            title.text = text
            subtitle.text = subtext
            // Hides the subtitle for null or empty text, so headers and separators show a single
            // line.
            subtitle.visibility = if (subtext.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
    }

    class WalletItemDiff : DiffUtil.ItemCallback<WalletItem>() {
        /**
         * Both checks use equality, so an item with any changed field counts as a different item.
         * It is removed and inserted rather than rebound in place.
         */
        override fun areItemsTheSame(oldItem: WalletItem, newItem: WalletItem) = oldItem == newItem
        override fun areContentsTheSame(oldItem: WalletItem, newItem: WalletItem) = oldItem == newItem
    }

    companion object {
        /**
         * View type ids. Only their distinctness matters, and TEXT is also the fallback in
         * onCreateViewHolder.
         */
        private const val TEXT = 0
        private const val REWARD = 1
        private const val SHOP_AND_EARN = 2
        private const val CARD = 3
        private const val MANAGE_CARDS = 4
        private const val CARD_STATE = 5
    }
}
