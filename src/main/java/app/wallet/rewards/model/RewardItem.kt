package app.wallet.rewards.model

import android.text.Spannable
import java.util.Date

/**
 * One reward the customer can use at checkout (a card cash reward, a loyalty reward or a bonus
 * cash offer), as the reward mappers show it.
 */
data class RewardItem(
    val title: String,
    val amount: String,
    val dateRangeText: String,
    val validUntil: Date?,
    val cardLastFour: String?,
    val isCardAssociated: Boolean,
    val isExpired: Boolean,
    val viewTermsText: Spannable,
    val promoCodeText: Spannable,
    val promotionCode: String,
    val barCode: String?,
    val checkoutIdentifier: String
)
