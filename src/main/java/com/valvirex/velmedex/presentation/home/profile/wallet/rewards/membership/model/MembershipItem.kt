package com.valvirex.velmedex.presentation.home.profile.wallet.rewards.membership.model

import android.text.Spannable
import com.valvirex.velmedex.presentation.home.profile.wallet.model.ProgressBarValues

/**
 * Rows of the membership screen (tiers and benefits), built by MembershipItemsMapper and
 * MembershipTierTrackerMapper. The id is the row's kind (the view type, 0 to 7).
 */
sealed class MembershipItem(val id: Int) {

    object BrandsItem : MembershipItem(0)

    data class FeaturedBenefitsItem(
        val title: String,
        val description: String,
        val bonus: FeaturedBenefitsBonus
    ) : MembershipItem(1)

    /** Spend and points toward the next tier of a card holder. */
    data class TrackingCardMemberItem(
        val spentText: String,
        val spentProgress: ProgressBarValues,
        val earnedText: String,
        val earnedProgress: ProgressBarValues
    ) : MembershipItem(2)

    /** Spend toward the next tier of a member without the card, with the card offer. */
    data class TrackingEnthusiastItem(
        val spentText: String,
        val spentProgress: ProgressBarValues,
        val applyCardText: Spannable,
        val applyCardButtonText: String,
        val expiryBenefitsText: String
    ) : MembershipItem(3)

    object TierIconItem : MembershipItem(4)

    data class DetailsTermsConditionsItem(val description: CharSequence) : MembershipItem(5)

    data class TierTrackerUiItem(
        val tier: String?,
        val title: String,
        val benefitsText: Spannable,
        val coreColor: Int?,
        val enthusiastColor: Int?,
        val iconColor: Int?,
        val coreProgress: ProgressBarValues,
        val enthusiastProgress: ProgressBarValues,
        val isIconTier: Boolean
    ) : MembershipItem(6)

    data class CardAcquisitionItem(val description: String, val creditCardImage: Int) : MembershipItem(7)
}
