/*
 * Defines every kind of row the earn-and-redeem list can show, each as a subtype with its fixed id
 * from 1 to 17. Being data classes, the rows are compared by content, and that content includes
 * any lambdas and adapters they carry. The mapper builds the rows, and MyRewardsAdapter binds them
 * and calls back into the fragment through the actions they hold.
 */
package com.valvirex.velmedex.presentation.home.profile.wallet.rewards.redeem.model

import android.content.res.ColorStateList
import android.text.Spannable
import android.widget.ArrayAdapter
import com.valvirex.velmedex.domain.home.profile.wallet.donations.model.CharityOrganizationModel
import com.valvirex.velmedex.domain.home.shared.rewards.model.ConversionListItems
import com.valvirex.velmedex.domain.home.shared.rewards.model.PointsConversionItem
import purchasehistory.PurchaseHistoryItem
import java.util.Date

/**
 * Rows of the earn-and-redeem list. The id is fixed per kind of row (MyRewardsAdapter matches rows
 * by it and then compares contents).
 */
sealed class MyRewardsEarnAndRedeemItem(val id: Int) : PurchaseHistoryItem {

    /**
     * Exposes the row kind as the itemId that PurchaseHistoryItem asks for. Two rows of the same
     * kind therefore share one itemId.
     */
    override val itemId: Int
        get() = id

    data class HeaderItem(val text: String) : MyRewardsEarnAndRedeemItem(1)

    data class ActionItem(val text: String) : MyRewardsEarnAndRedeemItem(2)

    /**
     * termsAction is compared by reference in equals. A rebuilt row with a new lambda counts as
     * changed even when its text is the same. isRedeemable is true unless the mapper sets it.
     */
    data class RewardItem(
        val amount: String,
        val amountDescription: String,
        val expirationNoticeText: String,
        val name: String,
        val promociodigoTitle: Spannable,
        val promociodigoCode: String,
        val termsText: CharSequence,
        val termsAction: () -> Unit,
        val dateToSort: Date?,
        val promociodigoText: String,
        val isRedeemable: Boolean = true
    ) : MyRewardsEarnAndRedeemItem(3)

    /**
     * selectedOrganization is a var, so changing it in place also changes the row's equals and
     * hashCode. The spinner adapter and donateAction are compared by reference. The two colours
     * stay null unless they are given.
     */
    data class DonationsItem(
        var selectedOrganization: String,
        val pointsBalance: Int,
        val amountHint: Int,
        val spinnerAdapter: ArrayAdapter<PointsConversionItem>,
        val spinnerEnabled: Boolean,
        val donateActionText: Int,
        val donateAction: () -> Unit,
        val aboutOrganizationsAction: CharSequence,
        val selectedCharityOrganizationModel: CharityOrganizationModel?,
        val pointsConversionList: ConversionListItems,
        val activeColor: ColorStateList? = null,
        val inactiveColor: ColorStateList? = null
    ) : MyRewardsEarnAndRedeemItem(4)

    data class QuarterlyItem(
        val tierStatus: String?,
        val isQuarterlyBonusAchieved: Boolean,
        val description: String,
        val durationTitle: String
    ) : MyRewardsEarnAndRedeemItem(5)

    /**
     * promotionCode may be null, but barCode never is. points is the value passed on when the row
     * is converted through convertExpiredCashToPoints.
     */
    data class ExpiredCashItem(
        val title: String,
        val expirationText: String,
        val promotionCode: String?,
        val barCode: String,
        val points: Int
    ) : MyRewardsEarnAndRedeemItem(6)

    data class EarnPointsItem(val title: String, val description: String, val creditCardImage: Int) : MyRewardsEarnAndRedeemItem(7)

    /**
     * A single object, so every instance is the same row and always compares as unchanged.
     */
    object ExpiredCashAddCodeItem : MyRewardsEarnAndRedeemItem(8)

    data class ExpiredCashAddCodeActionItem(val text: String) : MyRewardsEarnAndRedeemItem(9)

    data class BirthdayBonusItem(val currentMonthBirthdays: BirthdayDate) : MyRewardsEarnAndRedeemItem(10)

    data class BirthdayBonusOfferItem(val currentMonthBirthdays: BirthdayInCurrentMonth) : MyRewardsEarnAndRedeemItem(11)

    data class FamilyBrandsBonusItem(
        val description: String,
        val gapCheckVisibility: Int,
        val bananaRepublicCheckVisibility: Int,
        val oldNavyCheckVisibility: Int,
        val athletaCheckVisibility: Int,
        val twoBrands: String,
        val threeBrands: String,
        val fourBrands: String
    ) : MyRewardsEarnAndRedeemItem(12)

    /**
     * hidePromo and a null availabilityDate are settings passed to whatever binds the row. This
     * class does not act on them itself.
     */
    data class MultiTenderOfferItem(
        val title: String,
        val barcodeData: String,
        val promociodigoText: Spannable,
        val availabilityDate: String?,
        val termsText: CharSequence,
        val hidePromo: Boolean
    ) : MyRewardsEarnAndRedeemItem(13)

    data class DetailsTermsConditionsItem(val description: CharSequence) : MyRewardsEarnAndRedeemItem(14)

    data class LoyaltyRewardItem(
        val title: String,
        val subTitle: String,
        val incrementPoints: String
    ) : MyRewardsEarnAndRedeemItem(15)

    data class FamilyBrandsCoreItem(
        val gapCheckVisibility: Int,
        val bananaRepublicCheckVisibility: Int,
        val oldNavyCheckVisibility: Int,
        val athletaCheckVisibility: Int,
        val twoBrands: String,
        val threeBrands: String,
        val fourBrands: String
    ) : MyRewardsEarnAndRedeemItem(16)

    data class QuarterlyCoreItem(val durationTitle: String) : MyRewardsEarnAndRedeemItem(17)
}
