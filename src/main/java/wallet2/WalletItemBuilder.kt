/*
 * Assembles ordered lists of WalletItem rows for a wallet screen from a Wallet, an optional card
 * model, a token-empty flag and a brand name. The public build methods append sections in a fixed
 * order. First comes a card section that always ends in a separator. Next is a rewards group,
 * added only for loyalty members. Last is a bonus cash group, whose amounts are summed from the
 * wallet's offers and whose subtitles are taken from the dates of the soonest-ending offer. All
 * text and colors are resolved through a weakly held Context, so rows are still built, with blank
 * or default values, after that Context is gone.
 */
package wallet2

import android.content.Context
import android.text.SpannableString
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import app.core.Brand
import app.core.util.DateFormatUtils
import app.core.util.LocaleProvider
import app.core.util.applyLinkToWord
import app.core.util.formatCurrencyNoDecimals
import app.core.util.getThemeColor
import app.ui.BrandConfig
import app.ui.util.applyClickableSpans
import app.ui.util.getFormattedStringOrEmpty
import app.ui.util.getStringOrEmpty
import app.ui.util.getTextOrEmpty
import app.wallet.ui.LoyaltyTierMapper
import app.wallet3.BarclaysCardWalletMapper
import com.valvirex.velmedex.domain.home.shared.wallet.model.Wallet
import com.valvirex.velmedex.presentation.home.shared.WalletItem
import com.valvirex.velmedex.presentation.home.shared.model.BarclaysCardsModel
import com.valvirex.mobile.gap.R
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Builds the items shown on the wallet screen.
 *
 * Holds only its dependencies (Context, click callback, Barclays mapper);
 * wallet data is passed to the build methods as parameters.
 */
class WalletItemBuilder(
    context: Context,
    private val onItemClick: ((Int, WalletItem?) -> Unit)? = null,
    private val barclaysCardUiMapper: BarclaysCardWalletMapper
) {
    /**
     * Held weakly so the builder does not keep the Context alive. Every lookup falls back once it
     * is cleared: strings become empty, colors become 0, the theme color becomes null and expiry
     * messages become the placeholder.
     */
    private val contextRef = WeakReference(context)

    /**
     * One shared instance parses both start and end dates in parseExpiryDate. Its locale is read
     * once, when the builder is constructed.
     */
    private val expiryDateFormat = SimpleDateFormat("yyyy/MM/dd", LocaleProvider.getLocale())

    /**
     * Lets getOfferExpiryMessage parse dates in its min selection, its filter and its branch
     * through a single function value.
     */
    private val expiryParser: (String) -> Date = { expiryDate ->
        parseExpiryDate(expiryDate)
    }

    /**
     * Delegates to the companion's isExpired: true when the date is at or before the current
     * moment.
     */
    private val expiredPredicate: (Date) -> Boolean = { expirationDate ->
        isExpired(expirationDate)
    }

    /**
     * Returns an empty string instead of failing when the Context has been cleared, so item
     * construction carries on with blank text.
     */
    private fun resolveString(@StringRes resId: Int): String {
        val context = contextRef.get() ?: return ""
        return context.getString(resId)
    }

    /**
     * The card section and its separator come first, then the rewards group if the wallet is a
     * loyalty member, then the bonus cash header with its cash and super cash rows. A new list is
     * built on each call.
     */
    fun buildLoyaltyItems(wallet: Wallet, barclaysCardsModel: BarclaysCardsModel?, isBarclaysTokenEmpty: Boolean, brandName: String): List<WalletItem> {
        val walletItems = mutableListOf<WalletItem>()
        addBarclaysSection(walletItems, barclaysCardsModel, isBarclaysTokenEmpty, brandName)
        addGapRewardsSection(walletItems, wallet)
        addVoucherAndCashSection(walletItems, wallet)
        return walletItems
    }

    /**
     * Uses the same card section as buildLoyaltyItems, followed by a single shop-and-earn row in
     * place of the rewards and cash groups.
     */
    fun buildShopAndEarnItems(barclaysCardsModel: BarclaysCardsModel?, isBarclaysTokenEmpty: Boolean, brandName: String): List<WalletItem> {
        val walletItems = mutableListOf<WalletItem>()
        addBarclaysSection(walletItems, barclaysCardsModel, isBarclaysTokenEmpty, brandName)
        walletItems.add(createShopAndEarnOption())
        return walletItems
    }

    private fun addManageCardsOption(walletItems: MutableList<WalletItem>) {
        walletItems.add(createManageCardsOption())
    }

    /**
     * Each row kind carries a fixed position value, which is passed to WalletItem unchanged.
     */
    private fun createEarnAndRedeemOption(): WalletItem =
        WalletItem.SimpleOption(
            headerText = resolveString(R.string.text_wallet_my_rewards_earn_and_redeem_title),
            position = 11
        )

    private fun createRedeemCashOption(subtitle: String?, amount: String?): WalletItem.RewardOption {
        return createCashRewardOption(
            headerResId = R.string.wallet_redeem_your_gap_cash,
            subtitle = subtitle,
            amount = amount
        )
    }

    private fun createCashOption(subtitle: String?, amount: String?): WalletItem.RewardOption {
        return createCashRewardOption(
            headerResId = R.string.text_wallet_cash_title,
            subtitle = subtitle,
            amount = amount
        )
    }

    /**
     * Shared by the redeem and plain cash rows, which differ only in their header. A null subtitle
     * falls back to the default cash subtitle, the amount string is used as given, and both rows
     * carry position 5.
     */
    private fun createCashRewardOption(@StringRes headerResId: Int, subtitle: String?, amount: String?): WalletItem.RewardOption {
        return WalletItem.RewardOption(
            headerText = resolveString(headerResId),
            subtitle = subtitle ?: resolveString(R.string.wallet_cash_subtitle),
            tintColor = resolveColor(R.color.cash_color),
            amount = amount,
            position = 5
        )
    }

    private fun createManageCardsOption(): WalletItem =
        WalletItem.ManageGapIncCardsOption(13)

    private fun createMembershipOption(wallet: Wallet): WalletItem {
        // A null tier status passes a null tier to the mapper. If the mapper returns null, the
        // subtitle is filled with R.string.not and the icon falls back to the core tier icon. The
        // subtitle's format string comes from resolveMembershipDescription.
        val tier = tierMapper.mapTier(wallet.mtl.tierStatus?.tier)

        return WalletItem.SimpleOption(
            headerText = getStringOrEmpty(contextRef, R.string.text_wallet_my_rewards_membership_title),
            subtitleText = getFormattedStringOrEmpty(
                contextRef,
                resolveMembershipDescription(wallet),
                resolveString(tier?.tierName ?: R.string.not)
            ),
            iconResId = tier?.tierIconColored ?: R.drawable.ic_wallet_tier_core,
            position = 9
        )
    }

    /**
     * The header becomes clickable only when the theme color resolves and the description text is
     * non-empty.
     */
    private fun createShopAndEarnOption(): WalletItem.ShopAndEarnOption {
        val highlightColor = resolvePrimaryColor()
        val fullText = resolveShopEarnDescription()
        val spannableText = if (highlightColor != null && fullText.isNotEmpty()) {
            // For Brand.OldNavy, only the highlight substring is linked. Other brands get spans
            // from applyClickableSpans, with exactly one action in the array.
            if (BrandConfig.getDefault().getBrand() == Brand.OldNavy) {
                fullText.applyLinkToWord(
                    highlight = contextRef.getTextOrEmpty(R.string.text_wallet_shop_earn_rewards_description_highlight).toString(),
                    linkColor = highlightColor,
                    callback = { onShopAndEarnClick() }
                )
            } else {
                fullText.applyClickableSpans(
                    linkColor = highlightColor,
                    actionsByOrder = *arrayOf<() -> Unit>({ onShopAndEarnHighlightClick() })
                )
            }
        } else {
            // Reached when the Context is gone (null color, empty text) or the text is empty,
            // giving unstyled text.
            SpannableString(fullText)
        }

        return WalletItem.ShopAndEarnOption(
            headerText = spannableText,
            iconPointsResId = R.drawable.ic_wallet_point_per_dollar,
            textPointsResId = R.string.text_wallet_shop_earn_point_per_dollar,
            iconFreeShippingResId = R.drawable.ic_wallet_shop_earn_free_shipping,
            textFreeShippingResId = R.string.text_wallet_shop_earn_free_shipping_50_plus,
            iconBirthdayDealsResId = R.drawable.ic_wallet_shop_earn_birthday_deals,
            textBirthdayDealsResId = R.string.text_wallet_shop_earn_birthday_deals,
            position = 8
        )
    }

    private fun createSuperCashRedeemOption(subtitle: String?, amount: String?): WalletItem.RewardOption {
        return createSuperCashRewardOption(
            headerResId = R.string.wallet_redeem_your_super_cash,
            subtitle = subtitle,
            amount = amount
        )
    }

    private fun createSuperCashOption(subtitle: String?, amount: String?): WalletItem.RewardOption {
        return createSuperCashRewardOption(
            headerResId = R.string.wallet_super_cash_title,
            subtitle = subtitle,
            amount = amount
        )
    }

    /**
     * Mirrors createCashRewardOption, but uses the super cash subtitle fallback, the super cash
     * tint and position 6.
     */
    private fun createSuperCashRewardOption(@StringRes headerResId: Int, subtitle: String?, amount: String?): WalletItem.RewardOption {
        return WalletItem.RewardOption(
            headerText = resolveString(headerResId),
            subtitle = subtitle ?: resolveString(R.string.wallet_super_cash_subtitle),
            tintColor = resolveColor(R.color.super_cash_color),
            amount = amount,
            position = 6
        )
    }

    private fun createTrackPointsOption(): WalletItem {
        return WalletItem.SimpleOption(
            headerText = resolveString(R.string.text_wallet_my_rewards_track_points),
            position = 10
        )
    }

    /**
     * Reports id 7 with no item; nothing happens when no callback was supplied.
     */
    private fun onShopAndEarnClick() {
        onItemClick?.invoke(7, null)
    }

    /**
     * Reports the same id 7 as onShopAndEarnClick, so the callback receives the same arguments
     * from either link style.
     */
    private fun onShopAndEarnHighlightClick() {
        onItemClick?.invoke(7, null)
    }

    private val tierMapper: LoyaltyTierMapper = LoyaltyTierMapper()

    /**
     * Sums discountAmount over the brand's offers that are not flagged isExpired. Example: for
     * brand "1", an active 10.0 offer and an expired 5.0 offer give 10.0, and a brand "3" offer of
     * 20.0 is ignored.
     */
    private fun totalDiscountForBrand(wallet: Wallet, filterBrand: String): Double {
        return wallet.offers
            .filter { !it.isExpired && it.brand == filterBrand }
            .sumOf { it.discountAmount }
    }

    /**
     * Public so callers can add the card section to a list of their own. With an empty token, only
     * the manage-cards row is added. Otherwise the mapper's rows for the model, which may be null,
     * are added. The separator is appended in both cases.
     */
    fun addBarclaysSection(walletItems: MutableList<WalletItem>, barclaysCardsModel: BarclaysCardsModel?, isBarclaysTokenEmpty: Boolean, brandName: String) {
        if (isBarclaysTokenEmpty) {
            addManageCardsOption(walletItems)
        } else {
            walletItems.addAll(
                barclaysCardUiMapper.buildWalletItems(barclaysCardsModel, brandName)
            )
        }
        walletItems.add(WalletItem.WalletSeparator)
    }

    /**
     * Adds the header, membership, track points, and earn and redeem rows, plus a separator, only
     * for loyalty members; otherwise the list is left unchanged.
     */
    private fun addGapRewardsSection(walletItems: MutableList<WalletItem>, wallet: Wallet) {
        if (wallet.isLoyaltyMember()) {
            walletItems.add(WalletItem.GeneralHeader(resolveString(R.string.text_wallet_my_rewards_header)))
            walletItems.add(createMembershipOption(wallet))
            walletItems.add(createTrackPointsOption())
            walletItems.add(createEarnAndRedeemOption())
            walletItems.add(WalletItem.WalletSeparator)
        }
    }

    /**
     * Both cash rows are added even when their totals are 0, whereas buildRewardOptions leaves out
     * zero totals.
     */
    private fun addVoucherAndCashSection(walletItems: MutableList<WalletItem>, wallet: Wallet) {
        walletItems.add(WalletItem.GeneralHeader(resolveString(R.string.text_wallet_bonus_cash_header)))
        walletItems.add(
            createCashOption(
                getOfferExpiryMessage(wallet, "1", resolveString(R.string.wallet_cash_subtitle)),
                totalDiscountForBrand(wallet, "1").formatCurrencyNoDecimals()
            )
        )
        walletItems.add(
            createSuperCashOption(
                subtitle = getOfferExpiryMessage(wallet, "3", resolveString(R.string.wallet_super_cash_subtitle)),
                amount = totalDiscountForBrand(wallet, "3").formatCurrencyNoDecimals()
            )
        )
    }

    /**
     * Keeps only the redeem rows whose brand total is above zero. Example: totals of 0.0 for "1"
     * and 25.0 for "3" yield a single super cash row. When both totals are zero, the list is
     * empty.
     */
    fun buildRewardOptions(wallet: Wallet): List<WalletItem.RewardOption> {
        val options = mutableListOf<WalletItem.RewardOption>()

        val gapCashForBrand = totalDiscountForBrand(wallet, "1")
        if (gapCashForBrand > 0.0) {
            options.add(
                createRedeemCashOption(
                    getOfferExpiryMessage(wallet, "1", resolveString(R.string.wallet_cash_subtitle)),
                    gapCashForBrand.formatCurrencyNoDecimals()
                )
            )
        }

        val superCashForBrand = totalDiscountForBrand(wallet, "3")
        if (superCashForBrand > 0.0) {
            options.add(
                createSuperCashRedeemOption(
                    getOfferExpiryMessage(wallet, "3", resolveString(R.string.wallet_super_cash_subtitle)),
                    superCashForBrand.formatCurrencyNoDecimals()
                )
            )
        }

        return options
    }

    // Describes when the soonest-ending offer of the brand expires or becomes available.
    private fun getOfferExpiryMessage(wallet: Wallet, filterBrand: String, placeholderString: String): String {
        // The earliest burnEndDate across all of the brand's offers is chosen, expired ones
        // included. If that offer has expired, the placeholder is returned and later offers are
        // not checked.
        val context = contextRef.get() ?: return placeholderString
        // minByOrNull yields null when the brand has no offers, which ends in the placeholder.
        // Offers are compared by parsed end date, and on a tie the first one in list order is
        // kept.
        return wallet.offers
            .filter { it.brand == filterBrand }
            .minByOrNull { expiryParser(DateFormatUtils.normalizeDate(it.burnEndDate)) }
            ?.takeUnless {
                // The end date is parsed again here, and again inside let, because the selection
                // step keeps only the offer, not its parsed date.
                expiredPredicate(expiryParser(DateFormatUtils.normalizeDate(it.burnEndDate)))
            }?.let { offer ->
                val today = Date()
                val startDate = expiryParser(DateFormatUtils.normalizeDate(offer.burnStartDate))
                val endDate = expiryParser(DateFormatUtils.normalizeDate(offer.burnEndDate))
                // Both bounds are inclusive. Reaching this point means the end date is after now,
                // so the else branch covers an offer whose start is still ahead. Example: start in
                // 3 days and end in 10 gives the "available on" text with the start date.
                if (today >= startDate && today <= endDate) {
                    // A new formatter is built with the current locale on each call, showing an
                    // abbreviated month, the day and the year.
                    val formattedDate = SimpleDateFormat("MMM dd, yyyy", LocaleProvider.getLocale()).format(endDate)
                    context.getString(R.string.wallet_rewards_offer_expires_on, formattedDate)
                } else {
                    val formattedDate = SimpleDateFormat("MMM dd, yyyy", LocaleProvider.getLocale()).format(startDate)
                    context.getString(R.string.wallet_rewards_offer_available_on, formattedDate)
                }
            } ?: placeholderString
    }

    /**
     * Returns null without a Context, which createShopAndEarnOption treats as "no link styling".
     */
    private fun resolvePrimaryColor(): Int? {
        val context = contextRef.get() ?: return null
        return context.getThemeColor(com.appsflyer.R.attr.colorPrimary)
    }

    /**
     * Returns 0 (a fully transparent color int) when the Context is gone, instead of failing.
     */
    private fun resolveColor(@ColorRes colorResId: Int): Int {
        val context = contextRef.get() ?: return 0
        return ContextCompat.getColor(context, colorResId)
    }

    /**
     * Returns a format string resource id rather than text; createMembershipOption fills in the
     * tier name.
     */
    private fun resolveMembershipDescription(wallet: Wallet): Int {
        return if (wallet.hasCards) {
            R.string.text_wallet_my_rewards_card_membership_description
        } else {
            R.string.text_wallet_my_rewards_membership_description
        }
    }

    private fun resolveShopEarnDescription(): CharSequence {
        return contextRef.getTextOrEmpty(R.string.text_wallet_shop_earn_rewards_description)
    }

    /**
     * Only a null parse result is replaced with the current time; isExpired then treats that date
     * as expired.
     */
    private fun parseExpiryDate(expiryDate: String): Date {
        return expiryDateFormat.parse(expiryDate) ?: Date()
    }

    companion object {
        /**
         * Uses no instance state. A date equal to the current moment counts as expired.
         */
        private fun isExpired(expirationDate: Date): Boolean {
            val currentTime = Date()
            return expirationDate.compareTo(currentTime) <= 0
        }
    }
}
