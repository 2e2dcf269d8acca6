/*
 * Turns every card's cash rewards into RewardItem rows. Cards are flattened into one list that
 * keeps card order, then each card's reward order. Each item carries its card's last four digits,
 * which also serve as the checkout identifier. An item is marked associated when those digits
 * equal the selected payment method's digits. Texts come from string resources through a weakly
 * held Context.
 */
package app.wallet.rewards

import android.content.Context
import app.core.util.formatCurrencyNoDecimals
import app.ui.util.getStringOrEmpty
import app.wallet.rewards.model.RewardItem
import app.wallet.rewards.util.RewardFormatUtils
import app.wallet.rewards.util.RewardLinkUtils
import com.valvirex.velmedex.domain.home.shared.wallet.model.CardWallet
import com.valvirex.mobile.gap.R
import java.lang.ref.WeakReference

class CashRewardsMapper(context: Context) {

    /**
     * Held weakly so the mapper does not keep the Context alive, which means get() can return null
     * once the Context is collected.
     */
    private val contextRef = WeakReference(context)

    fun mapCashRewards(
        cards: List<CardWallet>,
        lastFourOfSelectedPaymentMethod: String?,
        viewTermsAction: (String) -> Unit,
        onPromoCodeTapped: (String) -> Unit
    ): List<RewardItem> = cards
        .flatMap { card ->
            card.cashRewards.map { card.lastFourDigits to it }
        }
        .map { (lastFour, reward) ->
            val isAssociated = lastFour == lastFourOfSelectedPaymentMethod
            // One parsed expiry feeds both the date range text, which has no start date, and
            // validUntil.
            val expiry = RewardFormatUtils.parseExpiryDate(reward.expiryDate)
            // Read once per reward and shared by the format and link helpers, so it may be null.
            val ctx = contextRef.get()
            RewardItem(
                title = getStringOrEmpty(contextRef, R.string.text_wallet_rewards_card_reward),
                amount = reward.amount.formatCurrencyNoDecimals(),
                dateRangeText = RewardFormatUtils.formatDateRange(ctx, validFrom = null, validUntil = expiry),
                validUntil = expiry,
                cardLastFour = lastFour,
                isCardAssociated = isAssociated,
                isExpired = RewardFormatUtils.isExpired(reward.expiryDate),
                viewTermsText = RewardLinkUtils.buildViewTermsLink(ctx, R.string.text_wallet_rewards_view_terms) {
                    // The terms URL is read from resources only when this callback runs, not while
                    // the list is built.
                    viewTermsAction(getStringOrEmpty(contextRef, R.string.text_wallet_rewards_card_terms_url))
                },
                promoCodeText = RewardLinkUtils.buildPromoCodeLink(ctx, reward.promotionCode, onPromoCodeTapped),
                promotionCode = reward.promotionCode,
                barCode = reward.barCode,
                checkoutIdentifier = lastFour
            )
        }
}
