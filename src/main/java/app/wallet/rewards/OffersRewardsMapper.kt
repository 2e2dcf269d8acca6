/*
 * Filters wallet offers to one brand id by exact match and maps each match to a RewardItem with a
 * start-to-end burn date range. An offer counts as expired when it falls outside the burn window,
 * not when a single date has passed. The title, action text, URL and terms callback are supplied
 * per call and are all optional. Without a title resource the title is empty, and without an
 * action resource the terms link is empty.
 */
package app.wallet.rewards

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import androidx.annotation.StringRes
import app.core.util.DateFormatUtils
import app.core.util.formatCurrencyNoDecimals
import app.ui.util.getStringOrEmpty
import app.wallet.rewards.model.RewardItem
import app.wallet.rewards.util.RewardFormatUtils
import app.wallet.rewards.util.RewardLinkUtils
import com.valvirex.velmedex.domain.home.shared.wallet.model.OffersWallet
import java.lang.ref.WeakReference

/**
 * Maps the wallet offers of one brand into [RewardItem]s.
 */
class OffersRewardsMapper(context: Context) {

    /**
     * Weakly held, so every lookup through it may find no Context.
     */
    private val contextRef = WeakReference(context)

    fun mapOffers(
        offers: List<OffersWallet>,
        brandId: String,
        titleTextRes: Int? = null,
        actionTextRes: Int? = null,
        urlTextRes: Int? = null,
        viewTermsAction: ((String) -> Unit)? = null,
        onPromoCodeTapped: (String) -> Unit
    ): List<RewardItem> = offers
        .filter { it.brand == brandId }
        .map { offer ->
            val burnStart = RewardFormatUtils.parseBurnDate(offer.burnStartDate)
            // The end date goes through normalizeDate before parsing, while the start date is parsed
            // as given.
            val burnEnd = RewardFormatUtils.parseBurnDate(DateFormatUtils.normalizeDate(offer.burnEndDate))
            // One snapshot per offer, passed to the date range and promo code helpers.
            val ctx = contextRef.get()
            RewardItem(
                title = titleTextRes?.let { getStringOrEmpty(contextRef, it) } ?: "",
                amount = offer.discountAmount.formatCurrencyNoDecimals(),
                dateRangeText = RewardFormatUtils.formatDateRange(ctx, burnStart, burnEnd),
                validUntil = burnEnd,
                cardLastFour = null,
                isCardAssociated = false,
                isExpired = !RewardFormatUtils.isWithinBurnWindow(offer.burnStartDate, offer.burnEndDate),
                viewTermsText = buildActionText(
                    actionTextRes = actionTextRes,
                    urlTextRes = urlTextRes,
                    callback = viewTermsAction
                ),
                promoCodeText = RewardLinkUtils.buildPromoCodeLink(ctx, offer.promotionCode, onPromoCodeTapped),
                promotionCode = offer.promotionCode,
                barCode = offer.barCode,
                checkoutIdentifier = offer.promotionId.toString()
            )
        }

    /**
     * Builds the terms link only when actionTextRes is set, and otherwise returns an empty
     * SpannableString. When the link's callback runs, the URL resource is resolved at that moment.
     * With no urlTextRes, the callback receives an empty string. With no callback, nothing
     * happens.
     */
    private fun buildActionText(
        @StringRes actionTextRes: Int?,
        @StringRes urlTextRes: Int?,
        callback: ((String) -> Unit)?
    ): Spannable =
        actionTextRes
            ?.let { textRes ->
                RewardLinkUtils.buildViewTermsLink(
                    context = contextRef.get(),
                    textRes = textRes,
                    viewTermAction = {
                        callback?.invoke(urlTextRes?.let { getStringOrEmpty(contextRef, it) }.orEmpty())
                    }
                )
            }
            ?: SpannableString("")
}
