/*
 * Shows a rewards wallet list by mapping each MyRewardsEarnAndRedeemItem subtype to a view type,
 * building a matching view holder for it and binding the item into that holder. The three steps
 * must agree: getItemViewType picks a constant, onCreateViewHolder builds the holder for that
 * constant, and onBindViewHolder casts the holder back by item type, so a mismatch between them
 * fails with a ClassCastException. Item types not handled here are passed to SeparatorAdapter at
 * every step. The adapter keeps one piece of its own state, the selected donation organization,
 * which the donations holder reports and which is fed back in on each bind. A DiffUtil callback
 * compares rewards items by id and then by equality.
 */
package app.rewards3

import android.text.Spannable
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.sticky.SeparatorAdapter
import app.ui.forms.inflater
import purchasehistory.PurchaseHistoryItem
import viewholders.UnlockBenefitsViewHolder
import com.valvirex.velmedex.databinding.ItemBirthdayBonusBinding
import com.valvirex.velmedex.databinding.ItemBirthdayBonusOffersBinding
import com.valvirex.velmedex.databinding.ItemFamilyBrandsBonusBinding
import com.valvirex.velmedex.databinding.ItemLoyaltyRewardBinding
import com.valvirex.velmedex.databinding.ItemMultiTenderOfferBinding
import com.valvirex.velmedex.databinding.ItemMyRewardsBinding
import com.valvirex.velmedex.databinding.ItemWalletEarnMorePointsBinding
import com.valvirex.velmedex.databinding.ItemWalletFamilyCoreBinding
import com.valvirex.velmedex.databinding.ItemWalletMyRewardsExpiredCashAddCodeBinding
import com.valvirex.velmedex.databinding.ItemWalletMyRewardsExpiredCashBinding
import com.valvirex.velmedex.databinding.ItemWalletQuarterlyBinding
import com.valvirex.velmedex.databinding.ItemWalletQuarterlyCoreBinding
import com.valvirex.velmedex.databinding.ItemWalletRewardsDetailsTermsConditionsBinding
import com.valvirex.velmedex.databinding.ItemWalletRewardsDonationsBinding
import com.valvirex.velmedex.databinding.ItemWalletUnlockBenefitsBinding
import com.valvirex.velmedex.domain.home.shared.rewards.model.PointsConversionItem
import com.valvirex.velmedex.presentation.home.profile.wallet.rewards.redeem.model.MyRewardsEarnAndRedeemItem
import com.valvirex.velmedex.common.databinding.ItemGeneralListActionBinding
import com.valvirex.velmedex.common.databinding.ItemGeneralListHeaderBinding
import com.valvirex.mobile.gap.R
import recycler.viewholder.GeneralListActionViewHolder
import recycler.viewholder.GeneralListHeaderViewHolder
import wallet.rewards.details.DetailsTermsConditionsViewHolder
import wallet.rewards.ui.BirthdayBonusOffersViewHolder
import wallet.rewards.ui.BirthdayBonusViewHolder
import wallet.rewards.ui.EarnMorePointsViewHolder
import wallet.rewards.ui.ExpiredCashAddCodeViewHolder
import wallet.rewards.ui.ExpiredCashViewHolder
import wallet.rewards.ui.FamilyBrandsBonusViewHolder
import wallet.rewards.ui.FamilyBrandsCoreViewHolder
import wallet.rewards.ui.LoyaltyRewardViewHolder
import wallet.rewards.ui.MultiTenderOfferViewHolder
import wallet.rewards.ui.QuarterlyCoreViewHolder
import wallet.rewards.ui.QuarterlyViewHolder
import wallet.rewards.ui.DonationsViewHolder
import wallet.rewards.ui.RewardCodeViewHolder

/**
 * Each constructor lambda is handed to the view holders when they are created.
 * organizationSelectionAction is shared by the plain action row and the donations row.
 */
internal class MyRewardsAdapter(
    private val organizationSelectionAction: () -> Unit,
    private val showCodeActionRewards: (Spannable, String) -> Unit,
    private val showOfferCodeAction: (Spannable, String) -> Unit,
    private val donateAction: (PointsConversionItem) -> Unit,
    private val convertPointsAction: (MyRewardsEarnAndRedeemItem.ExpiredCashItem) -> Unit,
    private val applyPromotionAction: () -> Unit,
    private val navigateToExpiredCashAddCode: () -> Unit,
    private val addBirthdayAction: (MyRewardsEarnAndRedeemItem.BirthdayBonusItem) -> Unit,
    private val viewPointsTrackerAction: () -> Unit,
    private val viewOfferDetailsAction: (String) -> Unit
) : SeparatorAdapter(MyRewardsDiffCallback()) {

    /**
     * Null until the donations holder reports a choice. Because it is passed into every
     * DonationsItem bind, a recycled or rebound donations row shows the last choice again.
     */
    private var selectedOrganization: String? = null

    /**
     * For example, a QuarterlyItem at position 2 returns 4, and onCreateViewHolder then builds a
     * QuarterlyViewHolder for that row.
     */
    override fun getItemViewType(position: Int): Int {
        return when (currentList[position]) {
            is MyRewardsEarnAndRedeemItem.HeaderItem -> VIEW_TYPE_HEADER
            is MyRewardsEarnAndRedeemItem.RewardItem -> VIEW_TYPE_REWARD_NO_DISPLAY_CODE
            is MyRewardsEarnAndRedeemItem.ActionItem -> VIEW_TYPE_ACTION
            is MyRewardsEarnAndRedeemItem.DonationsItem -> VIEW_TYPE_DONATIONS
            is MyRewardsEarnAndRedeemItem.QuarterlyItem -> VIEW_TYPE_QUARTERLY
            is MyRewardsEarnAndRedeemItem.ExpiredCashItem -> VIEW_TYPE_EXPIRED_CASH
            is MyRewardsEarnAndRedeemItem.EarnPointsItem -> VIEW_TYPE_EARN_MORE_POINTS
            is MyRewardsEarnAndRedeemItem.ExpiredCashAddCodeItem -> VIEW_TYPE_EXPIRED_CASH_ADD_CODE
            is MyRewardsEarnAndRedeemItem.ExpiredCashAddCodeActionItem -> VIEW_TYPE_EXPIRED_CASH_ADD_CODE_ACTION
            is MyRewardsEarnAndRedeemItem.BirthdayBonusItem -> VIEW_TYPE_BIRTHDAY_BONUS
            is MyRewardsEarnAndRedeemItem.BirthdayBonusOfferItem -> VIEW_TYPE_BIRTHDAY_BONUS_OFFERS
            is MyRewardsEarnAndRedeemItem.FamilyBrandsBonusItem -> VIEW_TYPE_FAMILY_BONUS
            is MyRewardsEarnAndRedeemItem.MultiTenderOfferItem -> VIEW_TYPE_MULTITENDER_OFFER
            is MyRewardsEarnAndRedeemItem.DetailsTermsConditionsItem -> VIEW_TYPE_TERMS_AND_CONDITIONS
            is MyRewardsEarnAndRedeemItem.LoyaltyRewardItem -> VIEW_TYPE_LOYALTY_REWARD
            is MyRewardsEarnAndRedeemItem.FamilyBrandsCoreItem -> VIEW_TYPE_FAMILY_BRANDS_CORE_BONUS
            is MyRewardsEarnAndRedeemItem.QuarterlyCoreItem -> VIEW_TYPE_QUARTERLY_CORE_BONUS
            else -> super.getItemViewType(position)
        }
    }

    /**
     * Styling applied inside apply blocks runs once per created holder, so it holds for every
     * later rebind of that holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // Headers get a white background and the Rewards_Header text style here, not in the
            // bind step, which only sets the text.
            VIEW_TYPE_HEADER -> GeneralListHeaderViewHolder(
                ItemGeneralListHeaderBinding.inflate(parent.inflater, parent, false).apply {
                    root.setBackgroundColor(ContextCompat.getColor(parent.context, R.color.white_color))
                    titleView.setTextAppearance(R.style.Rewards_Header)
                },
                true
            )
            VIEW_TYPE_REWARD_NO_DISPLAY_CODE -> RewardCodeViewHolder(
                ItemMyRewardsBinding.inflate(parent.inflater, parent, false),
                showCodeActionRewards
            )
            // Both action rows use GeneralListActionViewHolder, but under separate view types (2
            // and 8). The recycler therefore never reuses one for the other, since their
            // background and click action differ.
            VIEW_TYPE_ACTION -> GeneralListActionViewHolder(
                ItemGeneralListActionBinding.inflate(parent.inflater, parent, false),
                organizationSelectionAction
            )
            // The trailing lambda is the holder's way of reporting a newly picked organization
            // back into adapter state.
            VIEW_TYPE_DONATIONS -> DonationsViewHolder(
                ItemWalletRewardsDonationsBinding.inflate(parent.inflater, parent, false),
                donateAction,
                organizationSelectionAction
            ) {
                // This only records the value. It does not notify the adapter, so the row is not
                // redrawn by this call.
                updateSelectedOrganization(it)
            }
            VIEW_TYPE_QUARTERLY -> QuarterlyViewHolder(
                ItemWalletQuarterlyBinding.inflate(parent.inflater, parent, false),
                viewPointsTrackerAction
            )
            VIEW_TYPE_EXPIRED_CASH -> ExpiredCashViewHolder(
                ItemWalletMyRewardsExpiredCashBinding.inflate(parent.inflater, parent, false),
                convertPointsAction
            )
            VIEW_TYPE_EARN_MORE_POINTS -> EarnMorePointsViewHolder(
                ItemWalletEarnMorePointsBinding.inflate(parent.inflater, parent, false),
                applyPromotionAction
            )
            VIEW_TYPE_EXPIRED_CASH_ADD_CODE -> ExpiredCashAddCodeViewHolder(
                ItemWalletMyRewardsExpiredCashAddCodeBinding.inflate(parent.inflater, parent, false)
            )
            // Unlike VIEW_TYPE_ACTION, this row gets a white background and navigates to the
            // add-code screen instead of opening organization selection.
            VIEW_TYPE_EXPIRED_CASH_ADD_CODE_ACTION -> GeneralListActionViewHolder(
                ItemGeneralListActionBinding.inflate(parent.inflater, parent, false).apply {
                    root.setBackgroundColor(ContextCompat.getColor(parent.context, R.color.white_color))
                },
                navigateToExpiredCashAddCode
            )
            VIEW_TYPE_BIRTHDAY_BONUS -> BirthdayBonusViewHolder(
                ItemBirthdayBonusBinding.inflate(parent.inflater, parent, false),
                addBirthdayAction
            )
            VIEW_TYPE_BIRTHDAY_BONUS_OFFERS -> BirthdayBonusOffersViewHolder(
                ItemBirthdayBonusOffersBinding.inflate(parent.inflater, parent, false),
                showOfferCodeAction,
                viewOfferDetailsAction
            )
            VIEW_TYPE_FAMILY_BONUS -> FamilyBrandsBonusViewHolder(
                ItemFamilyBrandsBonusBinding.inflate(parent.inflater, parent, false)
            )
            VIEW_TYPE_MULTITENDER_OFFER -> MultiTenderOfferViewHolder(
                ItemMultiTenderOfferBinding.inflate(parent.inflater, parent, false),
                showOfferCodeAction
            )
            VIEW_TYPE_TERMS_AND_CONDITIONS -> DetailsTermsConditionsViewHolder(
                ItemWalletRewardsDetailsTermsConditionsBinding.inflate(parent.inflater, parent, false)
            )
            VIEW_TYPE_LOYALTY_REWARD -> LoyaltyRewardViewHolder(
                ItemLoyaltyRewardBinding.inflate(parent.inflater, parent, false)
            )
            VIEW_TYPE_FAMILY_BRANDS_CORE_BONUS -> FamilyBrandsCoreViewHolder(
                ItemWalletFamilyCoreBinding.inflate(parent.inflater, parent, false)
            )
            VIEW_TYPE_QUARTERLY_CORE_BONUS -> QuarterlyCoreViewHolder(
                ItemWalletQuarterlyCoreBinding.inflate(parent.inflater, parent, false)
            )
            // getItemViewType in this class never returns 9997, so this branch is reached only
            // when the superclass reports that view type.
            VIEW_TYPE_UNLOCK_BENEFITS -> UnlockBenefitsViewHolder(
                ItemWalletUnlockBenefitsBinding.inflate(parent.inflater, parent, false).root
            )
            else -> super.onCreateViewHolder(parent, viewType)
        }
    }

    /**
     * Dispatches by the item's runtime type. Each cast relies on getItemViewType having mapped the
     * same type to the holder built in onCreateViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = currentList[position]) {
            is MyRewardsEarnAndRedeemItem.HeaderItem -> (holder as GeneralListHeaderViewHolder).bindText(item.text)
            is MyRewardsEarnAndRedeemItem.RewardItem -> (holder as RewardCodeViewHolder).bindRewardItem(item)
            is MyRewardsEarnAndRedeemItem.ActionItem -> (holder as GeneralListActionViewHolder).bindDescription(item.text)
            is MyRewardsEarnAndRedeemItem.DonationsItem -> (holder as DonationsViewHolder).bindDonationsItem(item, selectedOrganization)
            is MyRewardsEarnAndRedeemItem.QuarterlyItem -> (holder as QuarterlyViewHolder).bindQuarterlyItem(item)
            is MyRewardsEarnAndRedeemItem.ExpiredCashItem -> (holder as ExpiredCashViewHolder).bind(item)
            is MyRewardsEarnAndRedeemItem.EarnPointsItem -> (holder as EarnMorePointsViewHolder).bind(item)
            is MyRewardsEarnAndRedeemItem.ExpiredCashAddCodeItem -> (holder as ExpiredCashAddCodeViewHolder).bind(item)
            is MyRewardsEarnAndRedeemItem.ExpiredCashAddCodeActionItem -> (holder as GeneralListActionViewHolder).bindDescription(item.text)
            is MyRewardsEarnAndRedeemItem.BirthdayBonusItem -> (holder as BirthdayBonusViewHolder).bind(item)
            is MyRewardsEarnAndRedeemItem.BirthdayBonusOfferItem -> (holder as BirthdayBonusOffersViewHolder).bind(item)
            is MyRewardsEarnAndRedeemItem.FamilyBrandsBonusItem -> (holder as FamilyBrandsBonusViewHolder).bind(item)
            is MyRewardsEarnAndRedeemItem.MultiTenderOfferItem -> (holder as MultiTenderOfferViewHolder).bind(item)
            is MyRewardsEarnAndRedeemItem.DetailsTermsConditionsItem -> (holder as DetailsTermsConditionsViewHolder).bindDescription(item.description)
            is MyRewardsEarnAndRedeemItem.LoyaltyRewardItem -> (holder as LoyaltyRewardViewHolder).bind(item)
            is MyRewardsEarnAndRedeemItem.QuarterlyCoreItem -> (holder as QuarterlyCoreViewHolder).bindCoreItem(item)
            is MyRewardsEarnAndRedeemItem.FamilyBrandsCoreItem -> (holder as FamilyBrandsCoreViewHolder).bind(item)
            else -> super.onBindViewHolder(holder, position)
        }
    }

    /**
     * Written by the donations holder callback and read on the next bind of a DonationsItem.
     */
    private fun updateSelectedOrganization(selected: String) {
        selectedOrganization = selected
    }

    /**
     * Expects the current list to contain a DonationsItem. It updates only the first one found.
     */
    internal fun updateDonationsOrganization(organization: String) {
        // indexOfFirst scans in list order and gives -1 when no item matches.
        val donations = currentList.indexOfFirst { it is MyRewardsEarnAndRedeemItem.DonationsItem }
        (currentList[donations] as MyRewardsEarnAndRedeemItem.DonationsItem).selectedOrganization = organization
        // The item is mutated in place instead of a new list being submitted, so the change is
        // announced explicitly to rebind that single position.
        notifyItemChanged(donations)
    }

    /**
     * Two-stage comparison used by the base adapter to compute list updates.
     */
    private class MyRewardsDiffCallback : DiffUtil.ItemCallback<PurchaseHistoryItem>() {
        override fun areItemsTheSame(
            oldItem: PurchaseHistoryItem,
            newItem: PurchaseHistoryItem
        ): Boolean {
            // Rewards items count as the same row when their ids match. For example, an old
            // HeaderItem with id 5 and a new one with id 5 keep their row even if the text
            // changed.
            return if (oldItem is MyRewardsEarnAndRedeemItem && newItem is MyRewardsEarnAndRedeemItem) {
                oldItem.id == newItem.id
            } else {
                // Used when either item is not a rewards item, including a mixed pair, so identity
                // then depends only on hashCode.
                oldItem.hashCode() == newItem.hashCode()
            }
        }

        override fun areContentsTheSame(
            oldItem: PurchaseHistoryItem,
            newItem: PurchaseHistoryItem
        ): Boolean {
            // Compares with ==. In the id-5 header example, a changed text makes this false, and
            // the row is rebound rather than moved.
            return if (oldItem is MyRewardsEarnAndRedeemItem && newItem is MyRewardsEarnAndRedeemItem) {
                oldItem == newItem
            } else {
                // Same hashCode fallback as areItemsTheSame, so for non-rewards items identity and
                // content are judged alike.
                oldItem.hashCode() == newItem.hashCode()
            }
        }
    }

    /**
     * Values must be distinct, because the recycler pools holders by these numbers.
     */
    private companion object {
        private const val VIEW_TYPE_HEADER = 0
        private const val VIEW_TYPE_REWARD_NO_DISPLAY_CODE = 1
        private const val VIEW_TYPE_ACTION = 2
        private const val VIEW_TYPE_DONATIONS = 3
        private const val VIEW_TYPE_QUARTERLY = 4
        private const val VIEW_TYPE_EXPIRED_CASH = 5
        private const val VIEW_TYPE_EARN_MORE_POINTS = 6
        private const val VIEW_TYPE_EXPIRED_CASH_ADD_CODE = 7
        private const val VIEW_TYPE_EXPIRED_CASH_ADD_CODE_ACTION = 8
        private const val VIEW_TYPE_BIRTHDAY_BONUS = 9
        private const val VIEW_TYPE_FAMILY_BONUS = 10
        private const val VIEW_TYPE_MULTITENDER_OFFER = 11
        private const val VIEW_TYPE_TERMS_AND_CONDITIONS = 12
        private const val VIEW_TYPE_LOYALTY_REWARD = 13
        private const val VIEW_TYPE_FAMILY_BRANDS_CORE_BONUS = 14
        private const val VIEW_TYPE_QUARTERLY_CORE_BONUS = 15
        private const val VIEW_TYPE_BIRTHDAY_BONUS_OFFERS = 16
        /**
         * Kept far from the 0 to 16 range used above, so it cannot collide with them.
         */
        private const val VIEW_TYPE_UNLOCK_BENEFITS = 9997
    }
}
