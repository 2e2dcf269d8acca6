/*
 * Builds the ordered list of wallet rows from a wallet, its offers and its Barclays card states.
 * walletItems and barclaysCardItems assemble whole lists from shared private builders, while
 * cashBalanceItems returns only the cash rows whose offer totals are positive. Every string, color
 * and theme lookup goes through a weak reference to the context, so once the context is collected
 * the builders yield empty strings, color 0, no highlight, or the fallback subtitle rather than
 * failing. Offers are grouped by the brand code strings "1" for bonus cash and "3" for super cash,
 * and each cash subtitle comes from comparing offer dates with the current time.
 */
package com.valvirex.velmedex.presentation.home.wallet

import android.content.Context
import android.text.Spannable
import android.text.SpannableString

import androidx.annotation.AttrRes
import androidx.annotation.ColorRes
import androidx.annotation.Keep
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat

import com.valvirex.velmedex.barclays.domain.card.model.BarclaysCardState
import com.valvirex.velmedex.common.extensions.ColorExtensions
import com.valvirex.velmedex.common.extensions.CurrencyExtensions
import com.valvirex.velmedex.common.extensions.DateExtensions
import com.valvirex.velmedex.common.extensions.LocaleExtensions
import com.valvirex.velmedex.common.extensions.ResourceExtensions
import com.valvirex.velmedex.common.extensions.SpannableExtensions
import com.valvirex.velmedex.domain.home.shared.wallet.model.MultiTenderLoyaltyTierStatus
import com.valvirex.velmedex.domain.home.shared.wallet.model.OffersWallet
import com.valvirex.velmedex.domain.home.shared.wallet.model.Wallet
import app.core.Brand
import com.valvirex.velmedex.presentation.home.wallet.model.WalletInformation
import com.valvirex.mobile.gap.R
import app.ui.BrandConfig
import featureflags.OptimizelyHelper
import walletlist.TierBadgeMapper
import walletlist.WalletListItem

import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Translates the domain models into the UI-ready items rendered by the wallet list.
 */
class WalletUiMapper(
    context: Context,
    private val actionHandler: ((Int, WalletListItem?) -> Unit)? = null,
    private val optimizelyHelper: OptimizelyHelper
) {

    /**
     * Held weakly, so the mapper does not keep the context alive; each helper checks get() and
     * degrades to an empty or default value when it returns null.
     */
    private val contextRef = WeakReference(context)
    /**
     * Pattern and locale are fixed at construction; parseExpiryDate expects offer dates already
     * normalized into this yyyy/MM/dd form.
     */
    private val dateFormat = SimpleDateFormat("yyyy/MM/dd", LocaleExtensions.currentLocale())
    private val tierBadgeMapper = TierBadgeMapper()

    /**
     * Row order is card header, card section, rewards or shop-earn block, divider, bonus cash
     * header, bonus cash row, super cash row.
     */
    fun walletItems(
        walletInformation: WalletInformation,
        showBarclaysCard: Boolean
    ): List<WalletListItem> {
        val items = mutableListOf<WalletListItem>()
        items.add(cardsHeader())
        // showBarclaysCard is passed as the empty-state switch, so true yields the spacer and
        // divider instead of the card rows.
        addCardsSection(items, walletInformation.barclaysCardInfo, showBarclaysCard)

        // Loyalty members get the rewards header plus membership, track-points and earn-and-redeem
        // rows; everyone else gets only the shop-earn row.
        if (walletInformation.wallet.isLoyaltyMember) {
            items.add(WalletListItem.SectionHeader(localString(R.string.text_wallet_my_rewards_header)))
            items.add(membershipItem(walletInformation.wallet))
            items.add(trackPointsItem())
            items.add(earnAndRedeemItem())
        } else {
            items.add(shopEarnItem())
        }

        items.add(WalletListItem.Divider)
        items.add(WalletListItem.SectionHeader(localString(R.string.text_wallet_bonus_cash_header)))
        // Unlike cashBalanceItems, both cash rows are always added here, even when the brand's
        // offers sum to 0.0.
        items.add(
            bonusCashItem(
                subtitle = expiryText(
                    walletInformation.wallet,
                    "1",
                    localString(R.string.wallet_cash_subtitle)
                ),
                amount = CurrencyExtensions.formatAmount(sumDiscount(walletInformation.wallet, "1"))
            )
        )
        items.add(
            superCashItem(
                subtitle = expiryText(
                    walletInformation.wallet,
                    "3",
                    localString(R.string.wallet_supercash_subtitle)
                ),
                amount = CurrencyExtensions.formatAmount(sumDiscount(walletInformation.wallet, "3"))
            )
        )
        return items
    }

    /**
     * Same card header and card section as walletItems, with showGapIncCard true selecting the
     * empty state, and always ends with the shop-earn row.
     */
    fun barclaysCardItems(
        barclaysCardInfo: List<BarclaysCardState>?,
        showGapIncCard: Boolean
    ): List<WalletListItem> = buildList {
        add(cardsHeader())
        addCardsSection(this, barclaysCardInfo, showGapIncCard)
        add(shopEarnItem())
    }

    private fun cardsHeader() = WalletListItem.SectionHeader(
        title = localString(R.string.wallet_my_credit_cards_header)
    )

    // Either the empty cards state or the user's Barclays cards.
    private fun addCardsSection(
        items: MutableList<WalletListItem>,
        cards: List<BarclaysCardState>?,
        showEmptyCardsState: Boolean
    ) {
        if (showEmptyCardsState) {
            addEmptyCardsSection(items)
        } else {
            addBarclaysCards(items, cards)
        }
    }

    // Spacer followed by a divider.
    private fun addEmptyCardsSection(
        items: MutableList<WalletListItem>
    ) {
        items.add(spacerItem())
        items.add(WalletListItem.Divider)
    }

    private fun spacerItem(): WalletListItem =
        WalletListItem.Spacer(13)

    // Adds nothing when there are no cards; otherwise the cards followed by a divider.
    private fun addBarclaysCards(
        items: MutableList<WalletListItem>,
        cards: List<BarclaysCardState>?
    ) {
        // A null or empty card list adds no rows at all, not even the closing divider.
        if (cards.isNullOrEmpty()) return
        // The feature flag is read once per call, so every card in the list shares one view type:
        // 12 when the large card is enabled, otherwise 14.
        val viewType = if (optimizelyHelper.isBarclaysLargeCardEnabled()) {
            BARCLAYS_LARGE_VIEW_TYPE
        } else {
            BARCLAYS_CARD_VIEW_TYPE
        }
        items.addAll(cards.map { barclaysCardItem(it, viewType) })
        items.add(WalletListItem.Divider)
    }

    private fun barclaysCardItem(card: BarclaysCardState, viewType: Int): WalletListItem {
        // Only the GapIncCardDetail state is handled; amounts go through CurrencyExtensions.format
        // and each date is reformatted from yyyy-MM-dd to an abbreviated month and day, staying
        // null when the source is null.
        return when (card) {
            is BarclaysCardState.GapIncCardDetail -> WalletListItem.BarclaysCard(
                id = card.id,
                name = card.name,
                branCardIconResourceId = card.branCardIconResourceId,
                number = card.number,
                availableCredit = CurrencyExtensions.format(card.availableCredit),
                currentBalance = CurrencyExtensions.format(card.currentBalance),
                lastPaymentDate = card.lastPaymentReceived?.let {
                    DateExtensions.reformat(it, "yyyy-MM-dd", "MMM d")
                },
                statementBalanceAmount = CurrencyExtensions.format(card.statementBalance),
                paymentDueDate = card.paymentDue?.let {
                    DateExtensions.reformat(it, "yyyy-MM-dd", "MMM d")
                },
                viewType = viewType,
                accountId = card.accountId
            )
        }
    }

    private fun membershipItem(wallet: Wallet): WalletListItem.RewardsInfo {
        // A null tier status or a tier the badge mapper cannot map falls back to the R.string.not
        // name and the core tier icon.
        val tierStatus: MultiTenderLoyaltyTierStatus? = wallet.mtl.tierStatus
        val tierBadge = tierBadgeMapper.map(tierStatus?.tier)
        val tierName = localString(tierBadge?.nameRes ?: R.string.not)
        // The tier name is passed as the format argument of the description string chosen by
        // membershipDescriptionRes.
        return WalletListItem.RewardsInfo(
            title = ResourceExtensions.getString(
                contextRef,
                R.string.text_wallet_my_rewards_membership_title
            ),
            description = ResourceExtensions.getString(
                contextRef,
                membershipDescriptionRes(wallet),
                tierName
            ),
            iconResourceId = tierBadge?.iconRes ?: R.drawable.ic_wallet_tier_core,
            viewType = 9
        )
    }

    private fun membershipDescriptionRes(wallet: Wallet): Int {
        // Returns the appropriate localized-string resource for the membership description based on whether the user has any cards
        return when (wallet.hasCards) {
            true -> R.string.text_wallet_my_rewards_card_membership_description
            false -> R.string.text_wallet_my_rewards_membership_description
        }
    }

    private fun trackPointsItem(): WalletListItem.RewardsInfo =
        WalletListItem.RewardsInfo(title = localString(R.string.text_wallet_my_rewards_track_points), viewType = 10)

    private fun earnAndRedeemItem(): WalletListItem.RewardsInfo =
        WalletListItem.RewardsInfo(title = localString(R.string.text_wallet_my_rewards_earn_and_redeem_title), viewType = 11)

    private fun shopEarnItem(): WalletListItem.ShopEarn {
        val highlightColor = highlightColor()
        val description = shopDescription()

        // Highlighting needs both a resolved theme color and a non-empty description; otherwise
        // the description is wrapped unstyled, with no click action.
        val spannable: Spannable = if (highlightColor != null && description.isNotEmpty()) {
            val highlight = ResourceExtensions.getText(
                contextRef,
                R.string.text_wallet_shop_earn_rewards_description_highlight
            )
            SpannableExtensions.highlightSpan(
                builder = description,
                textToHighlight = highlight.toString(),
                color = highlightColor
            ) { actionHandler?.invoke(7, null) }
        } else {
            SpannableString(description)
        }

        return WalletListItem.ShopEarn(description = spannable, viewType = 8)
    }

    private fun bonusCashItem(subtitle: String, amount: String?): WalletListItem.CashBalance =
        cashBalanceItem(
            title = localString(R.string.text_wallet_cash_title),
            subtitle = subtitle,
            amount = amount
    )

    private fun superCashItem(subtitle: String, amount: String?): WalletListItem.CashBalance =
        superCashBalanceItem(
            title = localString(R.string.wallet_supercash_title),
            subtitle = subtitle,
            amount = amount
    )

    /**
     * The subtitle falls back to the generic cash subtitle only when null; the color is 0 if the
     * context is gone.
     */
    private fun cashBalanceItem(title: String, subtitle: String?, amount: String?): WalletListItem.CashBalance =
        WalletListItem.CashBalance(
            title = title,
            description = subtitle ?: localString(R.string.wallet_cash_subtitle),
            color = colorRes(R.color.cash_color),
            amount = amount,
            viewType = BONUS_CASH_VIEW_TYPE
        )

    private fun superCashBalanceItem(title: String, subtitle: String?, amount: String?): WalletListItem.CashBalance =
        WalletListItem.CashBalance(
            title = title,
            description = subtitle ?: localString(R.string.wallet_supercash_subtitle),
            color = colorRes(R.color.super_cash_color),
            amount = amount,
            viewType = SUPER_CASH_VIEW_TYPE
        )

    // Theme's primary color, or null once the context is gone.
    private fun highlightColor(): Int? {
        val context = contextRef.get() ?: return null

        @AttrRes val attrId = R.attr.colorPrimary
        return ColorExtensions.resolveColor(context, attrId)
    }

    private fun colorRes(@ColorRes colorId: Int): Int {
        val context = contextRef.get() ?: return 0
        return ContextCompat.getColor(context, colorId)
    }

    /**
     * Each row is added only when its brand's total is strictly positive, e.g. brand "1" offers of
     * 5.0 and 2.5 give a 7.5 bonus row, while no brand "3" offers sum to 0.0 and omit the super
     * cash row.
     */
    fun cashBalanceItems(wallet: Wallet): List<WalletListItem.CashBalance> = buildList {
        val bonusAmount = sumDiscount(wallet, "1")
        if (bonusAmount > 0.0) {
            add(
                redeemGapCashItem(
                    subtitle = expiryText(wallet, "1", localString(R.string.wallet_cash_subtitle)),
                    amount = CurrencyExtensions.formatAmount(bonusAmount)
                )
            )
        }
        val superAmount = sumDiscount(wallet, "3")
        if (superAmount > 0.0) {
            add(
                redeemSuperCashItem(
                    subtitle = expiryText(wallet, "3", localString(R.string.wallet_supercash_subtitle)),
                    amount = CurrencyExtensions.formatAmount(superAmount)
                )
            )
        }
    }

    private fun redeemGapCashItem(subtitle: String, amount: String?): WalletListItem.CashBalance =
        cashBalanceItem(
            title = localString(R.string.wallet_redeem_your_gapcash),
            subtitle = subtitle,
            amount = amount
        )

    private fun redeemSuperCashItem(subtitle: String, amount: String?): WalletListItem.CashBalance =
        superCashBalanceItem(
            title = localString(R.string.wallet_redeem_your_super_cash),
            subtitle = subtitle,
            amount = amount
    )

    private fun shopDescription(): CharSequence {
        // Only the OldNavy brand gets the rewards-specific description; any other brand gets the
        // general shop-and-earn text.
        val brand = BrandConfig.getDefault().getBrand()
        return if (brand == Brand.OldNavy) {
            ResourceExtensions.getText(contextRef, R.string.text_wallet_shop_earn_rewards_description)
        } else {
            ResourceExtensions.getText(contextRef, R.string.text_wallet_shop_earn_description)
        }
    }

    /**
     * Sums every offer of the brand regardless of its start or end date.
     */
    private fun sumDiscount(wallet: Wallet, brand: String): Double =
        wallet.offers
            .filter { it.brand == brand }
            .sumOf { it.discountAmount }

    private fun expiryText(wallet: Wallet, brand: String, fallback: String): String {
        // Without a context no localized format can be loaded, so the caller's fallback is
        // returned before any date is parsed.
        val context = contextRef.get() ?: return fallback
        val now = Date()
        val all = wallet.offers.filter { it.brand == brand }

        fun expiryDate(offer: OffersWallet): Date =
            parseExpiryDate(DateExtensions.normalizeDate(offer.burnEndDate))

        // Both bounds are inclusive: an offer counts as active from its start instant through its
        // end instant.
        fun isActive(offer: OffersWallet): Boolean =
            now <= expiryDate(offer) && now >= parseExpiryDate(DateExtensions.normalizeDate(offer.burnStartDate))

        // notExpired holds offers ending now or later; active is the subset that has also started.
        val notExpired = all.filter { now <= expiryDate(it) }
        val active = all.filter { isActive(it) }

        // Nothing redeemable yet: tell when the earliest upcoming offer becomes available.
        if (active.isEmpty()) {
            // With no active offers, every not-expired offer starts in the future, e.g. one that
            // ended earlier plus one starting in three days give that one's start date as the
            // availability text.
            val nearestStart = notExpired
                .map { offer -> DateAmount(parseExpiryDate(DateExtensions.normalizeDate(offer.burnStartDate)), offer.discountAmount) }
                .minByOrNull { it.date }

            // When nothing is active and nothing is left to start, control falls through and the
            // next lookup returns the fallback.
            if (nearestStart != null) {
                val startText = SimpleDateFormat(
                    "MMM dd, yyyy",
                    LocaleExtensions.currentLocale()
                ).format(nearestStart.date)

                return if (notExpired.size == 1) {
                    context.getString(R.string.wallet_single_available_format, startText)
                } else {
                    context.getString(R.string.wallet_single_available_format, startText)
                }
            }
        }

        // Among active offers, the one ending soonest decides the expiry text; an empty active
        // list returns the fallback.
        val nearestExpiry = active
            .map { offer -> DateAmount(expiryDate(offer), offer.discountAmount) }
            .minByOrNull { it.date }
            ?: return fallback

        // Formatted with the current locale at call time, not with the yyyy/MM/dd pattern used for
        // parsing.
        val expiryText = SimpleDateFormat(
            "MMM dd, yyyy",
            LocaleExtensions.currentLocale()
        ).format(nearestExpiry.date)

        return if (notExpired.size == 1) {
            context.getString(R.string.wallet_single_expiry_format, expiryText)
        } else {
            context.getString(R.string.wallet_single_expiry_format, expiryText)
        }
    }

    /**
     * Pairs a parsed offer date with that offer's discount; minByOrNull compares only the date.
     */
    @Keep
    data class DateAmount(
        val date: Date,
        val amount: Double
    )

    // Parses yyyy/MM/dd; a null parse result falls back to now.
    private fun parseExpiryDate(input: String): Date =
        dateFormat.parse(input) ?: Date()

    /**
     * Returns an empty string once the context is gone, so rows still build with blank titles.
     */
    private fun localString(@StringRes id: Int): String =
        contextRef.get()?.getString(id).orEmpty()

    /**
     * View type ids for the card and cash rows; the membership, rewards and shop-earn rows pass
     * their ids (8 to 11) inline.
     */
    companion object {
        private const val BARCLAYS_CARD_VIEW_TYPE = 14
        private const val BARCLAYS_LARGE_VIEW_TYPE = 12
        private const val SUPER_CASH_VIEW_TYPE = 6
        private const val BONUS_CASH_VIEW_TYPE = 5
    }
}
