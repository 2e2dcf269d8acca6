/*
 * Maps MultiTenderLoyaltyReward entries one to one into RewardItem rows, in input order. Unlike
 * card rewards, these rows carry no card digits and are never card-associated. Their checkout
 * identifier is the promotion id as text. Their terms URL comes from
 * RewardLinkUtils.getMtlTermsUrl rather than from a string resource.
 */
package app.wallet.rewards

import android.content.Context
import app.core.util.formatCurrencyNoDecimals
import app.ui.util.getStringOrEmpty
import app.wallet.rewards.model.RewardItem
import app.wallet.rewards.util.RewardFormatUtils
import app.wallet.rewards.util.RewardLinkUtils
import com.valvirex.velmedex.domain.home.shared.wallet.model.MultiTenderLoyaltyReward
import com.valvirex.mobile.gap.R
import java.lang.ref.WeakReference

class MtlRewardsMapper(context: Context) {

    /**
     * A weak reference, so a collected Context leaves the helpers with null.
     */
    private val contextRef = WeakReference(context)

    fun mapMtlRewards(
        mtlRewards: List<MultiTenderLoyaltyReward>,
        viewTermsAction: (String) -> Unit,
        onPromoCodeTapped: (String) -> Unit
    ): List<RewardItem> = mtlRewards
        .map { reward ->
            val expiry = RewardFormatUtils.parseExpiryDate(reward.expiryDate)
            // Snapshot used to build the texts now, while the terms callback reads the reference
            // again later.
            val ctx = contextRef.get()
            // The parsed expiry feeds dateRangeText and validUntil, while isExpired re-reads the
            // raw expiryDate string.
            RewardItem(
                title = getStringOrEmpty(contextRef, R.string.text_wallet_rewards_loyalty_reward),
                amount = reward.amount.formatCurrencyNoDecimals(),
                dateRangeText = RewardFormatUtils.formatDateRange(ctx, validFrom = null, validUntil = expiry),
                validUntil = expiry,
                cardLastFour = null,
                isCardAssociated = false,
                isExpired = RewardFormatUtils.isExpired(reward.expiryDate),
                viewTermsText = RewardLinkUtils.buildViewTermsLink(ctx, R.string.text_wallet_rewards_view_terms) {
                    // The URL is looked up when the link is tapped, using the context held at
                    // that time.
                    viewTermsAction(RewardLinkUtils.getMtlTermsUrl(contextRef.get()))
                },
                promoCodeText = RewardLinkUtils.buildPromoCodeLink(ctx, reward.promotionCode, onPromoCodeTapped),
                promotionCode = reward.promotionCode,
                barCode = reward.barCode,
                checkoutIdentifier = reward.promotionId.toString()
            )
        }
}
