/*
 * Turns a loyalty tier-tracker model into the MembershipItem UI models for a membership screen.
 * toTierTrackerUiItem builds the header: the title, the benefits sentence, one color for each tier
 * segment, two progress bars and an icon flag. toTrackingItem builds the spend and points rows,
 * but only for tiers that are not "ICON". Text and colors are looked up through a weakly held
 * Context, so most lookups fall back to an empty string or a default color once that Context is
 * gone. The benefits phrase inside each sentence becomes a link that fires onLearnMoreCallback,
 * and the apply-card text fires onApplyClickCallback. Tier strings are compared in two ways: some
 * checks match case exactly (==), others ignore case.
 */
package app.membership.tracker

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import app.core.Brand
import app.core.util.applyBoldLink
import app.core.util.orDefault
import app.core.util.formatNumber
import app.core.util.getThemeColor
import app.core.util.intOrZero
import app.ui.BrandConfig
import app.ui.NoUnderlineActionSpan
import app.ui.util.getColorOrNull
import app.ui.util.getCompatColor
import app.ui.util.getFormattedStringOrEmpty
import app.ui.util.getStringOrEmpty
import app.wallet.rewards2.CardBrandResources
import com.valvirex.velmedex.domain.home.shared.wallet.model.MultiTenderLoyaltyTierTracker
import com.valvirex.velmedex.presentation.home.profile.wallet.model.ProgressBarValues
import com.valvirex.velmedex.presentation.home.profile.wallet.rewards.membership.model.MembershipItem
import com.valvirex.mobile.gap.R
import java.lang.ref.WeakReference
import text.spannable.SpannableBuilder

/**
 * Each instance is bound to the two callbacks it receives, so every span it creates invokes those
 * exact lambdas.
 */
class MembershipTierTrackerMapper(
    context: Context,
    private val gapIncCardOfferingDetailsProvider: CardBrandResources,
    private val onApplyClickCallback: () -> Unit,
    private val onLearnMoreCallback: () -> Unit,
) {
    /**
     * The mapper holds the Context only weakly, so it does not keep that Context alive. Every
     * lookup therefore has to handle get() returning null.
     */
    private val context = WeakReference(context)
    /**
     * This is resolved once, at construction, and then serves as the fallback in getPrimaryColor
     * for as long as the mapper lives.
     */
    private val primaryColor = this.context.get()?.getColor(R.color.deep_cerulean).intOrZero()

    private fun resolveString(
        resource: Int
    ): String = context.get()?.getString(resource) ?: ""

    /**
     * Matches the tier exactly (case-sensitive). A "CORE" member with zero spend gets the start
     * title instead, e.g. currentSpend 0 gives start and 25 gives core. A null or unknown tier
     * gives "".
     */
    private fun getTierTitle(tier: String?, currentSpend: Int): String {
        return when (tier) {
            "CORE" -> if (currentSpend > 0) {
                resolveString(R.string.text_membership_tier_tracker_title_core)
            } else {
                    resolveString(R.string.text_membership_tier_tracker_title_start)
            }

            "ENTHUSIAST" -> resolveString(R.string.text_membership_tier_tracker_title_enthusiast)
            "ICON" -> resolveString(R.string.text_membership_tier_tracker_title_icon)
            else -> ""
        }
    }

    /**
     * Picks the color of one tier segment for the current tier. For current "CORE": CORE is
     * primary, the other two are inactive. For "ENTHUSIAST": CORE is tertiary, ENTHUSIAST primary,
     * ICON inactive. For "ICON": CORE and ENTHUSIAST are tertiary, ICON primary. Any itemTier
     * other than CORE or ICON uses the else branch, which looks only at currentTier.
     */
    private fun getTierColorId(itemTier: String?, currentTier: String?): Int? {
        return if (itemTier == "CORE") {
            if (itemTier == currentTier) getPrimaryColorId() else getTertiaryColorId()
        } else if (itemTier == "ICON") {
            if (itemTier == currentTier) getPrimaryColorId() else getInactiveColorId()
        } else {
            when {
                currentTier == "ENTHUSIAST" -> getPrimaryColorId()
                currentTier == "ICON" -> getTertiaryColorId()
                else -> getInactiveColorId()
            }
        }
    }

    /**
     * Uses the theme's colorPrimary attribute. If the Context is gone, or the theme lookup yields
     * null, it falls back to the colorPrimary resource.
     */
    private fun getPrimaryColorId() = context.get()?.getThemeColor(com.appsflyer.R.attr.colorPrimary) ?: context.getColorOrNull(R.color.colorPrimary)

    private fun getInactiveColorId() = context.getColorOrNull(R.color.inactive_color)

    private fun getTertiaryColorId() = context.getColorOrNull(R.color.gap_tertiary_color)

    /**
     * Progress for one segment. At "ICON" every segment is full. The segment for the current tier
     * shows real progress. At "ENTHUSIAST" the CORE segment is full. Every other case is empty
     * (0/100). Example: at ENTHUSIAST, CORE gives 100/100 and ENTHUSIAST gives getSpendProgress.
     */
    private fun getTierProgress(
        tier: String,
        tierTracker: MultiTenderLoyaltyTierTracker,
    ): ProgressBarValues = when {
        tierTracker.tier == "ICON" -> ProgressBarValues(100, 100)
        tierTracker.tier == tier -> getSpendProgress(tierTracker)
        tierTracker.tier == "ENTHUSIAST" && tier == "CORE" -> ProgressBarValues(100, 100)
        else -> ProgressBarValues(0, 100)
    }

    /**
     * Shows whichever measure is further along in absolute terms, with ties going to spend. Spend
     * 120 against points 80 gives currentSpend/goalSpend; spend 50 against points 300 gives
     * currentPoints/goalPoints.
     */
    private fun getSpendProgress(
        tierTracker: MultiTenderLoyaltyTierTracker,
    ): ProgressBarValues = if (tierTracker.currentSpend >= tierTracker.currentPoints.intOrZero()) {
        ProgressBarValues(tierTracker.currentSpend, tierTracker.goalSpend)
    } else {
        ProgressBarValues(tierTracker.currentPoints.intOrZero(), tierTracker.goalPoints)
    }

    /**
     * Picks the benefits phrase for the tier, builds the sentence for that tier group, then turns
     * the phrase into a link. The link is applied only where the phrase appears verbatim in the
     * sentence.
     */
    private fun buildBenefitsText(
        tierTracker: MultiTenderLoyaltyTierTracker
    ): Spannable {
        // Ignores case. Null or CORE points at the next tier's (enthusiast) benefits, ENTHUSIAST
        // points at icon benefits, and any other tier gets the generic phrase.
        val benefitStringRes = when {
            tierTracker.tier == null || tierTracker.tier.equals("CORE", true) -> {
                context.getStringOrEmpty(R.string.benefits_of_enthusiast)
            }
            tierTracker.tier.equals("ENTHUSIAST", true) -> {
                context.getStringOrEmpty(R.string.benefits_of_icon)
            }
            else -> {
                context.getStringOrEmpty(R.string.benefits)
            }
        }

        // This branch's sentence comes from getNextTierIconText, which does not take the phrase as
        // an argument. So the link appears only if that resource text already contains the phrase.
        return if (tierTracker.tier == null || tierTracker.tier.equals("ICON", true)) {
            // The first brand gets bold, color and underline. The Athleta branch below drops bold.
            // Every other brand goes through applyBoldLink.
            if (BrandConfig.getDefault().getBrand() == Brand.GAP) {
                // Bold, colored and underlined clickable link on the benefits phrase
                val text = getNextTierIconText(tierTracker.isCardHolder)
                val color = getPrimaryColor()
                val action = onLearnMoreCallback
                val builder = SpannableBuilder()
                builder.removeSpans()
                builder.clear()
                // indexOf returns -1 when the phrase is absent, and the startIndex >= 0 check then
                // leaves the text unstyled. The end is exclusive: a 12-character phrase at index
                // 30 spans 30 to 42.
                val startIndex = text.indexOf(benefitStringRes)
                val endIndex = benefitStringRes.length + startIndex
                builder.append(text)
                if (startIndex >= 0) {
                    // SPAN_EXCLUSIVE_EXCLUSIVE stops text inserted at either edge from picking up
                    // the style.
                    builder.setSpan(StyleSpan(Typeface.BOLD), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    builder.setSpan(ForegroundColorSpan(color), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    // The override sets only the underline and does not call super, so the span
                    // never applies the paint's link color. The visible color comes from the
                    // ForegroundColorSpan above.
                    builder.setSpan(object : ClickableSpan() {
                        override fun onClick(widget: View) = action.invoke()

                        override fun updateDrawState(textPaint: TextPaint) {
                            textPaint.isUnderlineText = true
                        }
                    }, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                builder.build()
            } else if (BrandConfig.getDefault().getBrand() == Brand.Athleta) {
                // Colored and underlined clickable link on the benefits phrase
                val text = getNextTierIconText(tierTracker.isCardHolder)
                val color = getPrimaryColor()
                val action = onLearnMoreCallback
                val builder = SpannableBuilder()
                builder.removeSpans()
                builder.clear()
                // Same range logic as the first brand; only the bold span is left out.
                val startIndex = text.indexOf(benefitStringRes)
                val endIndex = benefitStringRes.length + startIndex
                builder.append(text)
                if (startIndex >= 0) {
                    builder.setSpan(ForegroundColorSpan(color), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    builder.setSpan(object : ClickableSpan() {
                        override fun onClick(widget: View) = action.invoke()

                        override fun updateDrawState(textPaint: TextPaint) {
                            textPaint.isUnderlineText = true
                        }
                    }, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                builder.build()
            } else {
                getNextTierIconText(tierTracker.isCardHolder).applyBoldLink(
                    benefitStringRes,
                    getPrimaryColor(),
                    onLearnMoreCallback
                )
            }
        } else if (tierTracker.tier == null || tierTracker.tier.equals("ENTHUSIAST", true)) {
            if (BrandConfig.getDefault().getBrand() == Brand.GAP) {
                val text = buildNextTierText(
                    tierTracker.isCardHolder,
                    tierTracker.goalSpendToHigherTier.intOrZero().formatNumber(),
                    tierTracker.goalPointsToHigherTier.intOrZero(),
                    benefitStringRes
                )
                val color = getPrimaryColor()
                val action = onLearnMoreCallback
                val builder = SpannableBuilder()
                builder.removeSpans()
                builder.clear()
                val startIndex = text.indexOf(benefitStringRes)
                val endIndex = benefitStringRes.length + startIndex
                builder.append(text)
                if (startIndex >= 0) {
                    builder.setSpan(StyleSpan(Typeface.BOLD), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    builder.setSpan(ForegroundColorSpan(color), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    builder.setSpan(object : ClickableSpan() {
                        override fun onClick(widget: View) = action.invoke()

                        override fun updateDrawState(textPaint: TextPaint) {
                            textPaint.isUnderlineText = true
                        }
                    }, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                builder.build()
            } else {
                buildNextTierText(
                    tierTracker.isCardHolder,
                    tierTracker.goalSpendToHigherTier.intOrZero().formatNumber(),
                    tierTracker.goalPointsToHigherTier.intOrZero(),
                    benefitStringRes
                ).applyBoldLink(
                    benefitStringRes,
                    getPrimaryColor(),
                    onLearnMoreCallback
                )
            }
        } else {
            // Tiers that are neither ICON nor ENTHUSIAST use the spend-to-next-tier sentence. It
            // carries the phrase and either the remaining spend or a completed message.
            if (BrandConfig.getDefault().getBrand() == Brand.GAP) {
                val text = buildSpendToNextTierText(
                    tierTracker.currentSpend,
                    tierTracker.goalSpend,
                    tierTracker.goalSpendToHigherTier.intOrZero(),
                    tierTracker.higherTier,
                    benefitStringRes
                )
                val color = getPrimaryColor()
                val action = onLearnMoreCallback
                val builder = SpannableBuilder()
                builder.removeSpans()
                builder.clear()
                val startIndex = text.indexOf(benefitStringRes)
                val endIndex = benefitStringRes.length + startIndex
                builder.append(text)
                if (startIndex >= 0) {
                    builder.setSpan(StyleSpan(Typeface.BOLD), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    builder.setSpan(ForegroundColorSpan(color), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    builder.setSpan(object : ClickableSpan() {
                        override fun onClick(widget: View) = action.invoke()

                        override fun updateDrawState(textPaint: TextPaint) {
                            textPaint.isUnderlineText = true
                        }
                    }, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                builder.build()
            } else {
                buildSpendToNextTierText(
                    tierTracker.currentSpend,
                    tierTracker.goalSpend,
                    tierTracker.goalSpendToHigherTier.intOrZero(),
                    tierTracker.higherTier,
                    benefitStringRes
                ).applyBoldLink(
                    benefitStringRes,
                    getPrimaryColor(),
                    onLearnMoreCallback
                )

            }
        }
    }

    /**
     * Only a non-cardholder at ENTHUSIAST (any case) gets the expiration message with the date
     * filled in. Everyone else, including a null tier, gets the generic benefits line.
     */
    private fun getExpiryBenefitsText(
        isCardHolder: Boolean,
        tier: String?,
        currentTierExpireDate: String,
    ): String = if (!isCardHolder &&
        tier?.equals("ENTHUSIAST", true).orDefault(false)
    ) {
        context.getFormattedStringOrEmpty(R.string.text_no_card_enthusiast_benefits_expiration, currentTierExpireDate)
    } else {
        context.getStringOrEmpty(R.string.text_membership_tier_enjoy_your_benefits)
    }

    /**
     * Unlike getPrimaryColorId, this resolves through getCompatColor on each call. It falls back
     * to the color captured at construction.
     */
    private fun getPrimaryColor() = context.getCompatColor(com.appsflyer.R.attr.colorPrimary).orDefault(primaryColor)

    /**
     * Wraps the string so a span can be attached, then colors the whole text.
     */
    private fun String.toColoredSpannable(): Spannable = SpannableString(this).applyPrimaryColor()

    private fun Spannable.applyPrimaryColor(): Spannable = this.apply {
        // The span covers 0 to length with flags 0, so it colors every character present when it
        // is applied.
        setSpan(ForegroundColorSpan(getPrimaryColor()), 0, length, 0)
    }

    /**
     * Fills a two-value format resource. toTrackingItem uses it for both spend and points, so
     * "currentSpend" may actually hold points.
     */
    private fun formatSpendAmount(
        resource: Int,
        currentSpend: Int?,
        totalRequiredSpendAmount: Int?
    ) = context.getFormattedStringOrEmpty(
        resource,
        currentSpend.intOrZero(),
        totalRequiredSpendAmount.intOrZero()
    )

    /**
     * Ignores case. Null or CORE gets the core wording, ENTHUSIAST gets the enthusiast wording,
     * and any other tier gets "".
     */
    private fun getApplyCardText(tier: String?): String = when {
        tier == null || tier.equals("CORE", true) -> context.getStringOrEmpty(R.string.text_core_membership_apply_for_a_credit_card)
        tier.equals("ENTHUSIAST", true) -> {
            context.getStringOrEmpty(R.string.text_enthusiast_membership_apply_for_a_credit_card)
        }
        else -> ""
    }

    /**
     * Athleta uses the plain apply-card format and other brands use the rewards variant. The card
     * name is inserted, the whole result is colored, and a NoUnderlineActionSpan covering the full
     * length runs onApplyClickCallback.
     */
    private fun buildApplyCardSpannable(cardType: String): Spannable {
        val buildApplyCardText: String = if (BrandConfig.getDefault().getBrand() != Brand.Athleta) {
            context.getFormattedStringOrEmpty(
                R.string.text_apply_rewards_credit_card,
                cardType
            )
        } else {
            context.getFormattedStringOrEmpty(
                R.string.text_apply_credit_card,
                cardType
            )
        }
        return buildApplyCardText.toColoredSpannable()
            .apply {
                setSpan(
                    NoUnderlineActionSpan(onApplyClickCallback),
                    0,
                    buildApplyCardText.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
    }

    /**
     * An exact, case-sensitive match, unlike the ignore-case checks in buildBenefitsText.
     */
    private fun isIconTier(tier: String?) = tier == "ICON"

    /**
     * Once currentSpend reaches the goal, the completed message names the next tier with its first
     * character uppercased, e.g. 500 against a goal of 500 with "icon" gives "Icon". Below the
     * goal, it shows the formatted remaining amount. Returns "" when the Context is gone.
     */
    fun buildSpendToNextTierText(
        currentSpend: Int,
        goalSpend: Int?,
        goalSpendToHigherTier: Int,
        nextTier: String,
        benefitsType: String,
    ): String = when {
        currentSpend >= goalSpend.intOrZero() -> context.get()?.getString(
            R.string.text_spend_amount_to_reach_nextlevel_completed,
            nextTier.replaceFirstChar { it.uppercase() },
            benefitsType
        ) ?: ""
        else -> context.get()?.getString(
            R.string.text_spend_amount_to_reach_nextlevel_core_title,
            goalSpendToHigherTier.formatNumber(),
            benefitsType
        ) ?: ""
    }

    /**
     * Callers pass goalSpendToHigherTier already formatted. true gives the card-member wording
     * with spend and points. false or null gives the spend-only wording. orEmpty turns a cleared
     * Context into "".
     */
    fun buildNextTierText(
        isCardHolder: Boolean?,
        goalSpendToHigherTier: String,
        goalPointsToHigherTier: Int,
        benefitsType: String,
    ): String = when(isCardHolder) {
        true -> context.get()?.getString(
            R.string.text_card_spend_amount_to_reach_nextlevel_title,
            goalSpendToHigherTier,
            goalPointsToHigherTier.toString(),
            benefitsType
        )
        else -> context.get()?.getString(R.string.text_spend_amount_to_reach_nextlevel_title, goalSpendToHigherTier, benefitsType)
    }.orEmpty()

    /**
     * true gives the card-member variant; false or null gives the general one. The result is ""
     * when the Context is gone.
     */
    fun getNextTierIconText(
        isCardHolder: Boolean?,
    ): String = when(isCardHolder) {
        true -> {
            context.get()?.getString(R.string.text_spend_amount_to_reach_nextlevel_icon_cardMember)
        }
        else -> context.get()?.getString(R.string.text_spend_amount_to_reach_nextlevel_icon)
    }.orEmpty()

    /**
     * Returns null when the tier is null or contains "ICON" as a case-sensitive substring. For
     * example, "ICON" gives null and "CORE" gives an item.
     */
    fun toTrackingItem(
        tierTracker: MultiTenderLoyaltyTierTracker
    ): MembershipItem? = if (tierTracker.tier?.let { !it.contains("ICON") }.orDefault(false))
        /**
         * == true sends a null isCardHolder to the non-cardholder branch. Card members get two
         * progress rows: spend, and points against goalPoints.
         */
        if (tierTracker.isCardHolder == true) {
            MembershipItem.TrackingCardMemberItem(
                formatSpendAmount(
                    resource = R.string.text_membership_tier_your_spent_value,
                    currentSpend = tierTracker.currentSpend,
                    totalRequiredSpendAmount = tierTracker.goalSpend,
                ),
                ProgressBarValues(tierTracker.currentSpend, tierTracker.goalSpend),
                formatSpendAmount(
                    resource = R.string.text_membership_tier_your_earned_value,
                    currentSpend = tierTracker.currentPoints,
                    totalRequiredSpendAmount = tierTracker.goalPoints.intOrZero()
                ),
                ProgressBarValues(tierTracker.currentPoints.intOrZero(), tierTracker.goalPoints),
            )
        } else {
            // Non-cardholders get one spend row plus an apply-card offer. The brand's reward name
            // is resolved from the provider and inserted into that offer. isCardHolder is passed
            // as false because only non-cardholders reach this branch.
            MembershipItem.TrackingEnthusiastItem(
                formatSpendAmount(
                    resource = R.string.text_membership_tier_your_spent_value,
                    currentSpend = tierTracker.currentSpend,
                    totalRequiredSpendAmount = tierTracker.goalSpend,
                ),
                ProgressBarValues(tierTracker.currentSpend, tierTracker.goalSpend),
                buildApplyCardSpannable(
                    context.getStringOrEmpty(
                        gapIncCardOfferingDetailsProvider.getBrandRewardNameRes(
                            BrandConfig.getDefault().getBrand()
                        )
                    )
                ),
                getApplyCardText(tierTracker.tier),
                getExpiryBenefitsText(
                    isCardHolder = false,
                    tierTracker.tier.orEmpty(),
                    tierTracker.currentTierExpireDate.orEmpty()
                )
            )
        } else {
        null
    }

    /**
     * Assembles the header from the helpers above: three segment colors, but progress only for
     * CORE and ENTHUSIAST. The ICON segment is driven by the isIconTier flag instead.
     */
    fun toTierTrackerUiItem(
        tierTracker: MultiTenderLoyaltyTierTracker
    ): MembershipItem.TierTrackerUiItem = MembershipItem.TierTrackerUiItem(
        tierTracker.tier,
        getTierTitle(
            tierTracker.tier,
            tierTracker.currentSpend
        ),
        buildBenefitsText(tierTracker),
        getTierColorId(
            "CORE",
            tierTracker.tier
        ),
        getTierColorId(
            "ENTHUSIAST",
            tierTracker.tier
        ),
        getTierColorId(
            "ICON",
            tierTracker.tier
        ),
        getTierProgress("CORE", tierTracker),
        getTierProgress("ENTHUSIAST", tierTracker),
        isIconTier(tierTracker.tier)
    )
}
