package com.valvirex.velmedex.presentation.home.profile.account.newAccountDesign.model

import android.text.Spannable
import com.valvirex.velmedex.presentation.home.profile.wallet.model.ProgressBarValues

/**
 * The loyalty section of the account screen: Idle until the wallet is known, then the points card,
 * the tier tracker (none for the top tier) and the bonus cash cards.
 */
sealed class OnAccountRedesignLoyaltyInformation {

    /**
     * Cards keep their id across updates: one card per type, bonus cash cards by promo code.
     */
    open val id: String
        get() = javaClass.simpleName

    object Idle : OnAccountRedesignLoyaltyInformation()

    data class AccountRedesignLoyaltyUiModel(
        val pointsInfo: AccountRedesignPointsUiInfo,
        val tierTrackerInfo: AccountRedesignTierTrackerUiInfo?,
        val bonusCashInfo: List<AccountRedesignBonusCashUiInfo>?
    ) : OnAccountRedesignLoyaltyInformation()

    data class AccountRedesignPointsUiInfo(
        val title: String,
        val points: String,
        val pointsText: String,
        val firstMark: LoyaltyStep,
        val secondMark: LoyaltyStep,
        val thirdMark: LoyaltyStep,
        val progressBarValues: ProgressBarValues
    ) : OnAccountRedesignLoyaltyInformation()

    data class AccountRedesignTierTrackerUiInfo(
        val tierTitle: String,
        val tierDescription: String,
        val tierCallToAction: Spannable,
        val tierProgress: GoalSpendProgress
    ) : OnAccountRedesignLoyaltyInformation()

    /**
     * promoCodeWithTitle is set after mapping, once the screen's tap handler is known.
     */
    data class AccountRedesignBonusCashUiInfo(
        val title: String,
        val description: String,
        val callToAction: String,
        val showDetails: Boolean,
        val promoCode: String,
        val barCode: String?
    ) : OnAccountRedesignLoyaltyInformation() {
        override val id: String
            get() = promoCode

        var promoCodeWithTitle: Spannable? = null
    }
}
