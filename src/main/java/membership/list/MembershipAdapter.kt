/*
 * Shows the membership screen's mixed rows in a RecyclerView by giving each MembershipItem subtype
 * a view type number, a layout binding and a holder class. A list handed to the ListAdapter is
 * compared to the old one by MembershipDiffCallback, then for each visible position
 * getItemViewType picks a number, onCreateViewHolder inflates the matching binding and builds the
 * holder, and onBindViewHolder casts that holder back by item subtype and binds the item. The
 * numbers in getItemViewType and onCreateViewHolder must stay paired, because the bind casts
 * assume the holder class created for that number.
 */
package membership.list

import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.valvirex.velmedex.databinding.ItemMembershipBrandsBinding
import com.valvirex.velmedex.databinding.ItemMembershipCardAcquisitionBinding
import com.valvirex.velmedex.databinding.ItemMembershipFeaturedBenefitsBinding
import com.valvirex.velmedex.databinding.ItemMembershipTierIconBinding
import com.valvirex.velmedex.databinding.ItemTierTrackerCardmemberBinding
import com.valvirex.velmedex.databinding.ItemTierTrackerProgressBinding
import com.valvirex.velmedex.databinding.ItemTierTrackerProgressDetailBinding
import com.valvirex.velmedex.databinding.ItemWalletRewardsDetailsTermsConditionsBinding
import com.valvirex.velmedex.presentation.home.profile.wallet.rewards.membership.model.MembershipItem

import membershipholders.BrandsViewHolder
import membershipholders.FeaturedBenefitsViewHolder
import membershipholders.TierIconViewHolder
import membershipholders.TrackingCardMemberViewHolder
import membershipholders.TrackingEnthusiastViewHolder
import membershipholders.TierTrackerProgressViewHolder

import wallet.rewards.ui.CardAcquisitionViewHolder

import termsconditions.DetailsTermsConditionsViewHolder

import viewext.inflaterFor

/**
 * Shows a mixed list of MembershipItem rows. The two callbacks are fixed at construction and reach
 * only the featured benefits, tier tracker card offer and card acquisition holders.
 */
class MembershipAdapter(
    private val onLearnMoreCallback: () -> Unit,
    private val onApplyCallback: () -> Unit
) : ListAdapter<MembershipItem, RecyclerView.ViewHolder>(
    MembershipDiffCallback()
) {

    /**
     * The when has no else branch, so adding a MembershipItem subtype will not compile until it
     * gets a number here. For example, a TierIconItem at position 3 returns 4, which makes
     * onCreateViewHolder build a TierIconViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return when (val item = currentList[position]) {
            is MembershipItem.BrandsItem -> 0
            is MembershipItem.FeaturedBenefitsItem -> 1
            is MembershipItem.TrackingCardMemberItem -> 2
            is MembershipItem.TrackingEnthusiastItem -> 3
            is MembershipItem.TierIconItem -> 4
            is MembershipItem.DetailsTermsConditionsItem -> 5
            is MembershipItem.TierTrackerUiItem -> 6
            is MembershipItem.CardAcquisitionItem -> 7
        }
    }

    /**
     * Counts the same currentList that getItemViewType and onBindViewHolder index, so every
     * position they receive exists in it.
     */
    override fun getItemCount(): Int {
        return currentList.size
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // The holder was created from this same position's view type, so each cast holds only
        // while both when blocks keep the same subtype to number to holder pairing; a mismatch
        // throws ClassCastException here.
        when (val item = currentList[position]) {
            is MembershipItem.BrandsItem -> {
                (holder as BrandsViewHolder)
            }

            is MembershipItem.FeaturedBenefitsItem -> {
                (holder as FeaturedBenefitsViewHolder).bind(item)
            }

            is MembershipItem.TrackingCardMemberItem -> {
                (holder as TrackingCardMemberViewHolder).bind(item)
            }

            is MembershipItem.TrackingEnthusiastItem -> {
                (holder as TrackingEnthusiastViewHolder).bind(item)
            }

            is MembershipItem.TierIconItem -> {
                (holder as TierIconViewHolder).bind(item)
            }

            is MembershipItem.TierTrackerUiItem -> {
                (holder as TierTrackerProgressViewHolder).bind(item)
            }

            is MembershipItem.DetailsTermsConditionsItem -> {
                (holder as DetailsTermsConditionsViewHolder).bind(item.description)
            }

            is MembershipItem.CardAcquisitionItem -> {
                (holder as CardAcquisitionViewHolder).bind(item)
            }
        }
    }

    /**
     * Each binding is inflated against parent with attachToParent false, since RecyclerView
     * attaches item views itself but the parent is still needed to resolve layout params.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = parent.inflaterFor()

        // Any number outside 0 to 7 reaches the else branch and throws IllegalArgumentException
        // naming this adapter and the unknown type.
        return when (viewType) {
            0 -> BrandsViewHolder(
                ItemMembershipBrandsBinding.inflate(
                    inflater,
                    parent,
                    false
                )
            )

            // Only this holder and the card offer and card acquisition holders below receive a
            // callback, so learn-more and apply actions can fire only from those rows.
            1 -> FeaturedBenefitsViewHolder(
                ItemMembershipFeaturedBenefitsBinding.inflate(
                    inflater,
                    parent,
                    false
                ),
                onLearnMoreCallback
            )

            // The card member holder gets no callback, so its row cannot trigger learn-more or
            // apply.
            2 -> TrackingCardMemberViewHolder(
                ItemTierTrackerCardmemberBinding.inflate(
                    inflater,
                    parent,
                    false
                )
            )

            // This holder and the card acquisition holder share onApplyCallback, so apply from
            // either row calls the same lambda.
            3 -> TrackingEnthusiastViewHolder(
                ItemTierTrackerProgressDetailBinding.inflate(
                    inflater,
                    parent,
                    false
                ),
                onApplyCallback
            )

            4 -> TierIconViewHolder(
                ItemMembershipTierIconBinding.inflate(
                    inflater,
                    parent,
                    false
                )
            )

            5 -> DetailsTermsConditionsViewHolder(
                ItemWalletRewardsDetailsTermsConditionsBinding.inflate(
                    inflater,
                    parent,
                    false
                )
            )

            6 -> TierTrackerProgressViewHolder(
                ItemTierTrackerProgressBinding.inflate(
                    inflater,
                    parent,
                    false
                )
            )

            7 -> CardAcquisitionViewHolder(
                ItemMembershipCardAcquisitionBinding.inflate(
                    inflater,
                    parent,
                    false
                ),
                onApplyCallback
            )

            else -> throw IllegalArgumentException("${MembershipAdapter::class.java.name} view type #$viewType not supported")
        }
    }

    /**
     * DiffUtil asks areItemsTheSame first and calls areContentsTheSame only for pairs it matched,
     * so id decides which row an item maps to and equality decides whether it is rebound.
     */
    private class MembershipDiffCallback : DiffUtil.ItemCallback<MembershipItem>() {
        /**
         * Uses MembershipItem's equals; if a subtype kept identity equality, every freshly built
         * instance would count as changed and be rebound.
         */
        override fun areContentsTheSame(
            oldItem: MembershipItem,
            newItem: MembershipItem
        ) = oldItem == newItem

        /**
         * Rows are matched by id, so an item whose id stays the same but whose fields change is
         * updated in place instead of removed and inserted.
         */
        override fun areItemsTheSame(
            oldItem: MembershipItem,
            newItem: MembershipItem
        ) = oldItem.id == newItem.id
    }
}
