/*
 * Feeds a RecyclerView with loyalty entries of two kinds, bonus cash and tier tracker, each shown
 * by its own holder. getItemViewType maps an entry's subtype to a view-type number.
 * onCreateViewHolder turns that number into an inflated holder wired to the click callbacks, and
 * onBindViewHolder hands the entry to that holder. List updates pass through ListAdapter diffing
 * with LoyaltyDiffCallback, so new data arrives through submitList.
 */
package app.account.loyalty

import android.text.Spannable
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import app.ui.util.inflateCarouselItem
import app.ui.util.inflateItem

import com.valvirex.velmedex.databinding.ItemAccountRedesignBonusCashBinding
import com.valvirex.velmedex.databinding.ItemAccountRedesignTierTrackerBinding
import com.valvirex.velmedex.presentation.home.profile.account.newAccountDesign.model.OnAccountRedesignLoyaltyInformation

import loyalty.BonusCashViewHolder
import loyalty.TierTrackerViewHolder

/**
 * The four callbacks are handed to the holders when they are created; the adapter itself never
 * calls them.
 */
class LoyaltyInfoAdapter(
    private val onBonusCashItemClick: () -> Unit,
    private val onBonusCashDetailClick: (Spannable, String) -> Unit,
    private val onTierTrackerItemClick: () -> Unit,
    private val onTierTrackerDetailClick: () -> Unit
) :
    ListAdapter<OnAccountRedesignLoyaltyInformation, RecyclerView.ViewHolder>(LoyaltyDiffCallback()) {

    /**
     * onCreateViewHolder reads this count to choose between the carousel and plain layouts.
     */
    override fun getItemCount() = currentList.size

    override fun getItemViewType(position: Int): Int {
        // Any subtype other than the two listed throws. A new kind of loyalty entry therefore
        // needs a constant here and a branch in onCreateViewHolder.
        return when (currentList[position]) {
            is OnAccountRedesignLoyaltyInformation.AccountRedesignBonusCashUiInfo -> VIEW_TYPE_BONUS_CASH
            is OnAccountRedesignLoyaltyInformation.AccountRedesignTierTrackerUiInfo -> VIEW_TYPE_TIER_TRACKER
            else -> throw IllegalArgumentException(
                "${LoyaltyInfoAdapter::class.java.name} view type for ${currentList[position]} not supported"
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = currentList[position]
        // The casts rely on the view-type mapping: a BonusCashViewHolder is only created for a
        // bonus cash entry, so the item at that position has the matching type. A holder of
        // neither type is left unbound.
        if (holder is BonusCashViewHolder) {
            (holder as BonusCashViewHolder).bind(item as OnAccountRedesignLoyaltyInformation.AccountRedesignBonusCashUiInfo)
        } else if (holder is TierTrackerViewHolder) {
            (holder as TierTrackerViewHolder).bind(item as OnAccountRedesignLoyaltyInformation.AccountRedesignTierTrackerUiInfo)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_BONUS_CASH -> {
                // With two or more entries the view is inflated through inflateCarouselItem with
                // CAROUSEL_ITEM_WIDTH (0.8); with one entry it goes through inflateItem. The count
                // is read when the holder is created, so a holder built for a one-item list keeps
                // that layout when it is reused after the list grows.
                ItemAccountRedesignBonusCashBinding.bind(
                    if (itemCount > 1) parent.inflateCarouselItem(CAROUSEL_ITEM_WIDTH) { l, i, c ->
                        ItemAccountRedesignBonusCashBinding.inflate(l, i, c)
                    } else parent.inflateItem { l, i, c ->
                        ItemAccountRedesignBonusCashBinding.inflate(l, i, c)
                    }
                ).let {
                    BonusCashViewHolder(
                        it,
                        onBonusCashItemClick,
                        onBonusCashDetailClick
                    )
                }
            }
            VIEW_TYPE_TIER_TRACKER -> {
                ItemAccountRedesignTierTrackerBinding.bind(
                    if (itemCount > 1) parent.inflateCarouselItem(CAROUSEL_ITEM_WIDTH) { l, i, c ->
                        ItemAccountRedesignTierTrackerBinding.inflate(l, i, c)
                    } else parent.inflateItem { l, i, c ->
                        ItemAccountRedesignTierTrackerBinding.inflate(l, i, c)
                    }
                ).let {
                    TierTrackerViewHolder(
                        it,
                        onTierTrackerItemClick,
                        onTierTrackerDetailClick
                    )
                }
            }
            else -> throw IllegalArgumentException(
                "${LoyaltyInfoAdapter::class.java.name} view type #$viewType not supported"
            )
        }
    }

    private class LoyaltyDiffCallback :
        DiffUtil.ItemCallback<OnAccountRedesignLoyaltyInformation>() {
        /**
         * Matches entries by id so DiffUtil can pair old and new rows; areContentsTheSame then
         * decides whether a matched row is rebound.
         */
        override fun areItemsTheSame(
            oldItem: OnAccountRedesignLoyaltyInformation,
            newItem: OnAccountRedesignLoyaltyInformation
        ): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(
            oldItem: OnAccountRedesignLoyaltyInformation,
            newItem: OnAccountRedesignLoyaltyInformation
        ): Boolean {
            return oldItem == newItem
        }
    }

    private companion object {
        const val VIEW_TYPE_BONUS_CASH = 0
        const val VIEW_TYPE_TIER_TRACKER = 1
        /**
         * Passed to inflateCarouselItem whenever more than one entry is shown.
         */
        const val CAROUSEL_ITEM_WIDTH = 0.8f
    }
}
