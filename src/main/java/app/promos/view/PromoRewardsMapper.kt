/*
 * Turns cart adjustments and wallet contents into list models for the promo and rewards screens.
 * Applied adjustments become PromoRewardsItem rows, each tagged with the wallet reward type whose
 * promotion code matches. Unexpired wallet offers, card cash rewards and MTL rewards that have not
 * been applied yet become PromoBonusCashItem rows, with offers ordered per brand.
 * toMyBagPromosItem and toAcceleratedItem combine both lists with discount totals into screen
 * models. Dates are read with a shared yyyy/MM/dd formatter or ISO parsers, text comes through a
 * weakly held context, and buildPromoCodeSpan reuses one SpannableBuilder that it clears on every
 * call.
 */
package app.promos.view

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.view.View
import app.core.Brand
import brand.getBrandIdRes
import app.core.util.DateFormatUtils
import app.core.util.parseDate
import app.core.util.LocaleProvider
import app.core.util.formatCurrency
import app.core.util.formatCurrencyNoDecimals
import app.text.html.SpannableFactory
import app.ui.BrandConfig
import app.ui.util.getFormattedStringOrEmpty
import app.ui.util.getStringOrEmpty
import com.valvirex.velmedex.domain.home.mybag.cart.model.AdjustmentData
import com.valvirex.velmedex.domain.home.buy.cart.model.AdjustmentFlag
import com.valvirex.velmedex.domain.home.mybag.cart.model.CartData
import com.valvirex.velmedex.domain.home.buy.checkout.model.Adjustment
import com.valvirex.velmedex.domain.home.buy.checkout.model.Flag
import com.valvirex.velmedex.domain.home.profile.wallet.offers.model.MultiTenderOffersModel
import com.valvirex.velmedex.domain.home.shared.rewards.model.RewardType
import com.valvirex.velmedex.domain.home.shared.wallet.model.CardWallet
import com.valvirex.velmedex.domain.home.shared.wallet.model.CashReward
import com.valvirex.velmedex.domain.home.shared.wallet.model.MultiTenderLoyaltyReward
import com.valvirex.velmedex.domain.home.shared.wallet.model.OffersWallet
import com.valvirex.velmedex.domain.home.shared.wallet.model.Wallet
import com.valvirex.velmedex.presentation.home.buy.acceleratedcheckout.review.model.AcceleratedReviewItem
import com.valvirex.velmedex.presentation.home.buy.bag.promo.PromoRewardsScenario
import com.valvirex.velmedex.presentation.home.buy.rewards.model.PromoRewardsModel
import com.valvirex.velmedex.presentation.home.buy.rewards.model.PromoRewardsSideButton
import com.valvirex.velmedex.presentation.home.shared.dropship.model.MyBagUIModel
import com.valvirex.mobile.gap.R
import text.spannable.SpannableBuilder
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import java.util.Date
import kotlin.math.abs

/**
 * Holds no per-cart state apart from the shared date formatter and the reused spannableWrapper, so
 * one instance can map many carts. currentBrand drives ordering, colors and underlining, except
 * formatButtonText, which reads the brand from BrandConfig.
 */
class PromoRewardsMapper (
    context: Context,
    private val currentBrand: Brand,
    private val spannableStringProvider: SpannableFactory,
    private val chooseYourOwnSaleDayEnabled: Boolean,
    private val spannableWrapper: SpannableBuilder,
){

    /**
     * Keeps the context weakly so the mapper does not hold it alive; every string lookup passes
     * this reference to the getStringOrEmpty helpers.
     */
    private val contextRef = WeakReference(context)
    /**
     * Wallet dates arrive as yyyy/MM/dd; this one instance parses all of them for expiry checks
     * and formatDate.
     */
    private val dateFormat = SimpleDateFormat("yyyy/MM/dd", LocaleProvider.getLocale())

    /**
     * The when has no else, so adding a Brand constant will not compile until it is given a color
     * here.
     */
    private val brandColorRes: Int
        get() = when (currentBrand) {
            Brand.OldNavy -> R.color.submit_color
            Brand.GAP -> R.color.gp_neutral
            Brand.BananaRepublic -> R.color.black_55
            Brand.Athleta -> R.color.athleta_neutral_color
        }

    private fun getBrandIconId(brandId: String?): Int = getBrandIdRes(brandId)

    private fun isAthleta(): Boolean = currentBrand == Brand.Athleta

    /**
     * The parsed date is midnight at the start of the given day, so a reward stops counting as
     * unexpired as soon as that day begins, not when it ends. A missing or unparseable date
     * returns false, which drops the reward.
     */
    private fun isNotExpired(expiryDate: String?): Boolean {
        val date = dateFormat.parseDate(expiryDate) ?: return false
        return Date().compareTo(date) <= 0
    }

    /**
     * Both ends are midnight of their day and both comparisons are inclusive, so an offer is
     * usable from the start day's midnight up to exactly the end day's midnight. Either date
     * missing or unparseable excludes the offer.
     */
    private fun isWithinBurnWindow(burnStartDate: String?, burnEndDate: String?): Boolean {
        val start = dateFormat.parseDate(burnStartDate) ?: return false
        val end = dateFormat.parseDate(burnEndDate) ?: return false
        val now = Date()
        return now >= start && now <= end
    }

    /**
     * A null description yields an empty string, and OldNavy gets the text unstyled; every other
     * brand gets one underline over the whole text.
     */
    private fun formatDescription(description: String?): CharSequence {
        if (description == null) return ""
        if (currentBrand == Brand.OldNavy) return description

        val string = spannableStringProvider.toSpannable(description)
        string.setSpan(UnderlineSpan(), 0, string.length, 0)
        return string
    }

    /**
     * Copies each cart adjustment field by field into the checkout Adjustment model, converting
     * every AdjustmentFlag into a Flag in the same order, so the last flag stays last for
     * getLastFlagMessage.
     */
    private fun toAdjustments(adjustmentData: List<AdjustmentData>): List<Adjustment> {
        return adjustmentData.map { data ->
            Adjustment(
                id = data.id,
                amount = data.amount,
                code = data.code,
                plcc = data.plcc,
                associate = data.associate,
                orderLevel = data.orderLevel,
                lineAndBrand = data.lineAndBrand,
                automatic = data.automatic,
                displayName = data.displayName,
                promotionDescription = data.promotionDescription,
                adjustmentFlags = data.flags.map { flag: AdjustmentFlag ->
                    Flag(
                        type = flag.type,
                        name = flag.name,
                        code = flag.code,
                        message = flag.message
                    )
                }
            )
        }
    }

    /**
     * Keeps MTL rewards whose yyyy/MM/dd expiry has not started yet, per isNotExpired.
     */
    private fun getUnexpiredMtlRewards(wallet: Wallet) =
        wallet.mtl.rewards.filter { isNotExpired(it.expiryDate) }

    /**
     * The end date is passed through DateFormatUtils.normalizeDate before the burn window check,
     * while the start date is parsed as it comes.
     */
    private fun getUnexpiredOffers(wallet: Wallet): List<OffersWallet> =
        wallet.offers.filter {
            isWithinBurnWindow(
                burnStartDate = it.burnStartDate,
                burnEndDate = DateFormatUtils.normalizeDate(it.burnEndDate),
            )
        }

    /**
     * Gathers cash rewards from all cards into one list before filtering, so rewards from
     * different cards come out in card order.
     */
    private fun getUnexpiredCashRewards(wallet: Wallet): List<CashReward> =
        wallet.cards
            .flatMap(CardWallet::cashRewards)
            .filter { isNotExpired(it.expiryDate) }

    /**
     * Builds the offer section in a brand-specific order: OldNavy puts super cash first,
     * BananaRepublic puts style cash first, and every other brand goes gap cash, super cash, style
     * cash. Within each group the wallet order is kept.
     */
    private fun orderPromoRewards(
        gapCashCoupons: List<OffersWallet>,
        superCashCoupons: List<OffersWallet>,
        styleCashCoupons: List<OffersWallet>,
    ): List<PromoRewardsModel> {
        val list = ArrayList<PromoRewardsModel>()

        when (currentBrand) {
            Brand.OldNavy -> {
                list.addAll(toSuperCashItems(superCashCoupons))
                list.addAll(toGapCashItems(gapCashCoupons))
                list.addAll(toStyleCashItems(styleCashCoupons))
            }
            Brand.BananaRepublic -> {
                list.addAll(toStyleCashItems(styleCashCoupons))
                list.addAll(toGapCashItems(gapCashCoupons))
                list.addAll(toSuperCashItems(superCashCoupons))
            }
            else -> {
                list.addAll(toGapCashItems(gapCashCoupons))
                list.addAll(toSuperCashItems(superCashCoupons))
                list.addAll(toStyleCashItems(styleCashCoupons))
            }
        }

        return list
    }

    /**
     * Brand code "6" offers are what buildPromoRewardsList matches against for STYLE_CASH.
     */
    private fun getOffersForBrand6(wallet: Wallet): List<OffersWallet> =
        getUnexpiredOffers(wallet).filter { it.brand == "6" }

    /**
     * Brand code "3" offers are what buildPromoRewardsList matches against for SUPER_CASH.
     */
    private fun getOffersForBrand3(wallet: Wallet): List<OffersWallet> =
        getUnexpiredOffers(wallet).filter { it.brand == "3" }

    /**
     * Each MTL offer becomes a bonus cash item keyed by its promotion code. Its expiry goes
     * through formatIsoDate, so a date without an offset gives null, which orEmpty turns into an
     * empty argument. brandImage is null, so these items never set isThereProductBonusCashImage.
     */
    private fun toMtlOfferItems(mtlOffers: List<MultiTenderOffersModel>): List<PromoRewardsModel> {
        val promotions = ArrayList<PromoRewardsModel>(mtlOffers.size)

        for (offer in mtlOffers) {
            promotions.add(
                PromoRewardsModel.PromoBonusCashItem(
                    id = offer.promotionCode,
                    code = offer.promotionCode,
                    name = offer.promotionDescription,
                    expiration = getFormattedStringOrEmpty(
                        contextRef,
                        R.string.wallet_rewards_offer_available_until,
                        formatIsoDate(offer.expirationDate).orEmpty()
                    ),
                    buttonContentDes = getStringOrEmpty(contextRef, R.string.text_apply_camelcase),
                    type = RewardType.MTL,
                    brandImage = null,
                    legalText = offer.legalTerms,
                    barCode = offer.barCode,
                )
            )
        }

        return promotions
    }

    /**
     * Wallet MTL rewards are named by their full currency amount plus the rewards title, and the
     * same text feeds the apply button's content description.
     */
    private fun toMtlRewardItems(coupons: List<MultiTenderLoyaltyReward>): List<PromoRewardsModel> {
        val rewards = getStringOrEmpty(contextRef, R.string.wallet_rewards_title)

        return coupons.map { reward ->
            PromoRewardsModel.PromoBonusCashItem(
                id = reward.promotionId.toString(),
                code = reward.promotionCode,
                name = "${reward.amount.formatCurrency()} $rewards",
                expiration = getFormattedStringOrEmpty(
                    contextRef,
                    R.string.wallet_rewards_offer_expires,
                    formatDate(reward.expiryDate),
                ),
                buttonContentDes = getFormattedStringOrEmpty(
                    contextRef,
                    R.string.text_bonus_cash_apply_button_content_description,
                    "${reward.amount.formatCurrency()} $rewards",
                ),
                type = RewardType.MTL,
                brandImage = R.drawable.ic_benefits,
            )
        }
    }

    /**
     * Same layout as the MTL reward items, but typed GAP_INC_CARD, which buildPromoRewardsList
     * also uses for applied card cash codes.
     */
    private fun toCashRewardItems(coupons: List<CashReward>): List<PromoRewardsModel> {
        val rewards = getStringOrEmpty(contextRef, R.string.wallet_rewards_title)

        return coupons.map { reward ->
            PromoRewardsModel.PromoBonusCashItem(
                id = reward.promotionId.toString(),
                code = reward.promotionCode,
                name = "${reward.amount.formatCurrency()} $rewards",
                expiration = getFormattedStringOrEmpty(
                    contextRef,
                    R.string.wallet_rewards_offer_expires,
                    formatDate(reward.expiryDate),
                ),
                buttonContentDes = getFormattedStringOrEmpty(
                    contextRef,
                    R.string.text_bonus_cash_apply_button_content_description,
                    "${reward.amount.formatCurrency()} $rewards",
                ),
                type = RewardType.GAP_INC_CARD,
                brandImage = R.drawable.ic_benefits,
            )
        }
    }

    private fun toGapCashItems(gapCashCoupons: List<OffersWallet>) =
        toOfferItems(gapCashCoupons, RewardType.GAP_CASH)

    /**
     * Shared builder for the three offer types. The visible name uses formatCurrencyNoDecimals
     * while the content description uses formatCurrency, so the two amounts can differ in
     * decimals.
     */
    private fun toOfferItems(
        coupons: List<OffersWallet>,
        type: RewardType,
    ): List<PromoRewardsModel> {
        // Any type other than the three offer types falls back to the super cash title.
        val cashType = when (type) {
            RewardType.GAP_CASH -> getStringOrEmpty(contextRef, R.string.text_wallet_cash_title)
            RewardType.SUPER_CASH -> getStringOrEmpty(contextRef, R.string.wallet_rewards_super_cash)
            RewardType.STYLE_CASH -> getStringOrEmpty(contextRef, R.string.wallet_rewards_style_cash)
            else -> getStringOrEmpty(contextRef, R.string.wallet_rewards_super_cash)
        }

        // The expiry shown is the normalized burn end date re-formatted to MM/dd/yyyy; an
        // unparseable date leaves an empty argument.
        return coupons.map { wallet ->
            PromoRewardsModel.PromoBonusCashItem(
                id = wallet.promotionId.toString(),
                code = wallet.promotionCode,
                name = "${wallet.discountAmount.formatCurrencyNoDecimals()} $cashType",
                expiration = getFormattedStringOrEmpty(
                    contextRef,
                    R.string.wallet_rewards_offer_expires,
                    formatDate(DateFormatUtils.normalizeDate(wallet.burnEndDate)),
                ),
                buttonContentDes = getFormattedStringOrEmpty(
                    contextRef,
                    R.string.text_bonus_cash_apply_button_content_description,
                    "${wallet.discountAmount.formatCurrency()} $cashType",
                ),
                type = type,
                brandImage = getBrandIconId(wallet.brand),
            )
        }
    }

    private fun toStyleCashItems(styleCashCoupons: List<OffersWallet>) =
        toOfferItems(styleCashCoupons, RewardType.STYLE_CASH)

    private fun toSuperCashItems(superCashCoupons: List<OffersWallet>) =
        toOfferItems(superCashCoupons, RewardType.SUPER_CASH)

    /**
     * Unlike the brand 1 lookup used for applied rows, this excludes offers whose code is already
     * in the adjustments, so only offers that can still be applied are listed.
     */
    private fun getBrandOneOffers(adjustments: List<Adjustment>, wallet: Wallet): List<OffersWallet> =
        getUnappliedOffers(adjustments, wallet).filter { it.brand == "1" }

    /**
     * Returns null when no MTL offers were given, which buildWalletPromoItems treats as nothing to
     * add.
     */
    private fun getUnappliedMtlOffers(
        adjustments: List<Adjustment>,
        mtlOffers: List<MultiTenderOffersModel>?,
    ): List<MultiTenderOffersModel>? {
        // Codes are compared as they are, so a null adjustment code is kept in the list here,
        // unlike getUnappliedOffers, which drops nulls.
        val adjustmentCodes = adjustments.map(Adjustment::code)
        return mtlOffers?.let { offers ->
            // Expired offers and offers with already applied codes are removed.
            offers.filter { isIsoNotExpired(it.expirationDate) }
                .filter { it.promotionCode !in adjustmentCodes }
        }
    }

    /**
     * The expiry is an ISO date-time, with or without an offset, and is read as the offer's last
     * valid day. An unparseable date counts as expired.
     */
    private fun isIsoNotExpired(date: String): Boolean {
        // ISO_DATE_TIME accepts an offset but LocalDateTime ignores it, so only the calendar date
        // counts: an offer is kept through its whole expiry day, compared against today in the
        // device's default zone.
        return try {
            !LocalDateTime.parse(date, DateTimeFormatter.ISO_DATE_TIME).toLocalDate().isBefore(LocalDate.now())
        } catch (_: DateTimeParseException) {
            false
        }
    }

    /**
     * Same rule as the other unapplied lookups: unexpired first, then any reward whose code
     * matches an adjustment code is removed.
     */
    private fun getUnappliedMtlRewards(adjustments: List<Adjustment>, wallet: Wallet): List<MultiTenderLoyaltyReward> {
        val applied = adjustments.map(Adjustment::code)
        return getUnexpiredMtlRewards(wallet).filter { it.promotionCode !in applied }
    }

    private fun getUnappliedOffers(adjustments: List<Adjustment>, wallet: Wallet): List<OffersWallet> {
        // mapNotNull drops adjustments without a code, so they can never hide an offer.
        val adjustmentCodes = adjustments.mapNotNull { it.code }
        return getUnexpiredOffers(wallet).filter { it.promotionCode !in adjustmentCodes }
    }

    /**
     * Filters cash rewards from all cards by expiry, then removes those whose code is already
     * applied.
     */
    private fun getUnappliedCashRewards(adjustments: List<Adjustment>, wallet: Wallet): List<CashReward> {
        val adjustmentCodes = adjustments.map(Adjustment::code)
        return getUnexpiredCashRewards(wallet).filter { it.promotionCode !in adjustmentCodes }
    }

    private fun getUnappliedOffersBrand6(adjustments: List<Adjustment>, wallet: Wallet) =
        getUnappliedOffers(adjustments, wallet).filter { it.brand == "6" }

    private fun getUnappliedOffersBrand3(adjustments: List<Adjustment>, wallet: Wallet) =
        getUnappliedOffers(adjustments, wallet).filter { it.brand == "3" }

    private fun getOffersForBrand1(wallet: Wallet) =
        getUnexpiredOffers(wallet).filter { it.brand == "1" }

    /**
     * Bold, underline or both are chosen per brand and always cover the whole text. The brand
     * comes from BrandConfig.getDefault(), not currentBrand.
     */
    private fun formatButtonText(buttonText: String): CharSequence {
        val string = spannableStringProvider.toSpannable(buttonText)
        val length = buttonText.length

        when (BrandConfig.getDefault().getBrand()) {
            Brand.OldNavy -> {
                string.setSpan(StyleSpan(Typeface.BOLD), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            Brand.GAP, Brand.BananaRepublic -> {
                string.setSpan(StyleSpan(Typeface.BOLD), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                string.setSpan(UnderlineSpan(), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            Brand.Athleta -> {
                string.setSpan(UnderlineSpan(), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }

        return string
    }

    /**
     * Only the last flag's message is shown; an empty flag list or a null message gives a null
     * error.
     */
    private fun getLastFlagMessage(adjustmentFlags: List<Flag>): CharSequence? =
        adjustmentFlags.lastOrNull()?.message

    /**
     * Reformats a yyyy/MM/dd wallet date as MM/dd/yyyy; null or unparseable input gives an empty
     * string.
     */
    private fun formatDate(date: String?): String {
        val parsedDate = dateFormat.parseDate(date) ?: return ""
        return SimpleDateFormat("MM/dd/yyyy", LocaleProvider.getLocale()).format(parsedDate)
    }

    /**
     * ZonedDateTime.parse needs an offset or zone in the text; a date-time without one throws, and
     * the catch turns that into null.
     */
    private fun formatIsoDate(date: String): String? {
        return try {
            ZonedDateTime.parse(date)
                .toLocalDateTime()
                .format(DateTimeFormatter.ofPattern("MM/dd/yyyy"))
        } catch (_: DateTimeParseException) {
            null
        }
    }

    fun isPromoAndRewardsCheckout(
        scenario: PromoRewardsScenario,
    ): Boolean {
        return scenario == PromoRewardsScenario.PROMO_AND_REWARDS_CHECKOUT
    }

    fun hasAdjustments(adjustments: List<Adjustment>): Boolean {
        return adjustments.isNotEmpty()
    }

    fun isNotAthletaOrNull(): Boolean {
        return !isAthleta()
    }

    /**
     * Returns only applied promos; with no adjustments the list is empty and no header is added
     * either. When addHeader is true, the header is the first item, so callers that count rows
     * pass false.
     */
    fun buildPromoRewardsList(
        adjustments: List<Adjustment>,
        wallet: Wallet?,
        addHeader: Boolean = true,
    ): List<PromoRewardsModel> {
        val list = ArrayList<PromoRewardsModel>()

        if (adjustments.isNotEmpty()) {
            // Only Athleta shows the total in the header. The summed amount has every minus
            // removed, so a total of -15 in the negative-discount form shows as a positive amount.
            val total = if (isAthleta()) getTotalDiscountText(adjustments).replace("-", "") else null
            if (addHeader) {
                list.add(
                    PromoRewardsModel.PromoRewardsHeader(
                        title = getFormattedStringOrEmpty(contextRef, R.string.text_applied_promos, adjustments.size),
                        appliedPromosAmount = total,
                    )
                )
            }

            // These lists start empty so that, without a wallet, every applied row gets a null
            // type.
            var gapCashCoupons: List<OffersWallet> = emptyList()
            var superCashCoupons: List<OffersWallet> = emptyList()
            var styleCashCoupons: List<OffersWallet> = emptyList()
            var cashCoupons: List<CashReward> = emptyList()
            var mtlCoupons: List<MultiTenderLoyaltyReward> = emptyList()

            // These lists are filtered by expiry but not by applied codes, because the applied
            // codes are exactly the ones this loop needs to match.
            if (wallet != null) {
                gapCashCoupons = getOffersForBrand1(wallet)
                superCashCoupons = getOffersForBrand3(wallet)
                styleCashCoupons = getOffersForBrand6(wallet)
                cashCoupons = getUnexpiredCashRewards(wallet)
                mtlCoupons = getUnexpiredMtlRewards(wallet)
            }

            for (adjustment in adjustments) {
                // The first matching group wins, so a code in both an offer group and the card
                // cash rewards is typed by the offer group.
                val type = when {
                    gapCashCoupons.any { adjustment.code == it.promotionCode } -> RewardType.GAP_CASH
                    superCashCoupons.any { adjustment.code == it.promotionCode } -> RewardType.SUPER_CASH
                    styleCashCoupons.any { adjustment.code == it.promotionCode } -> RewardType.STYLE_CASH
                    cashCoupons.any { adjustment.code == it.promotionCode } -> RewardType.GAP_INC_CARD
                    mtlCoupons.any { adjustment.code == it.promotionCode } -> RewardType.MTL
                    else -> null
                }

                // amountText strips the minus from amount.toString(), so an amount printed as
                // -12.5 shows as 12.5. The row shows the last flag message as its error and takes
                // the brand color for zero discounts.
                list.add(
                    PromoRewardsModel.PromoRewardsItem(
                        id = adjustment.id.orEmpty(),
                        code = adjustment.code.orEmpty(),
                        displayName = adjustment.displayName.orEmpty(),
                        promotionDescription = adjustment.promotionDescription?.let(::formatDescription)?.toString() ?: "",
                        amountText = adjustment.amount.toString().replace("-", ""),
                        sideButton = if (adjustment.automatic) {
                            // Automatic adjustments cannot be removed by the shopper, so the
                            // remove button is hidden; manually entered ones keep it.
                            PromoRewardsSideButton.REMOVE_GONE
                        } else {
                            PromoRewardsSideButton.REMOVE_ENABLED
                        },
                        associate = adjustment.associate,
                        type = type,
                        errorMessage = getLastFlagMessage(adjustment.adjustmentFlags),
                        zeroDiscountColor = brandColorRes,
                    )
                )
            }
        }

        return list
    }

    /**
     * Lists the wallet items that could still be applied. The PROMO_CODES_MY_BAG scenario and a
     * null wallet both give an empty list, even when MTL offers were passed in.
     */
    fun buildWalletPromoItems(
        adjustments: List<Adjustment>,
        wallet: Wallet?,
        mtlOffers: List<MultiTenderOffersModel>?,
        scenario: PromoRewardsScenario,
    ): List<PromoRewardsModel> {
        val list = ArrayList<PromoRewardsModel>()

        if (scenario == PromoRewardsScenario.PROMO_CODES_MY_BAG) {
            return list
        }

        if (wallet != null) {
            val gapCashCoupons = getBrandOneOffers(adjustments, wallet)
            val superCashCoupons = getUnappliedOffersBrand3(adjustments, wallet)
            val styleCashCoupons = getUnappliedOffersBrand6(adjustments, wallet)
            val cashCoupons = getUnappliedCashRewards(adjustments, wallet)
            val mtlCoupons = getUnappliedMtlRewards(adjustments, wallet)
            // Unlike the wallet rewards, MTL offers are checked against ISO expiry dates through
            // isIsoNotExpired.
            val mtlOfferPromos = getUnappliedMtlOffers(adjustments, mtlOffers)

            list.addAll(
                orderPromoRewards(
                    gapCashCoupons = gapCashCoupons,
                    superCashCoupons = superCashCoupons,
                    styleCashCoupons = styleCashCoupons,
                )
            )
            // Card cash rewards always follow the brand-ordered offer groups, and MTL rewards
            // follow them.
            list.addAll(toCashRewardItems(cashCoupons))
            list.addAll(toMtlRewardItems(mtlCoupons))
            // MTL offers are added last and only when the choose-your-own-sale-day flag is on and
            // offers were supplied.
            if (chooseYourOwnSaleDayEnabled && mtlOfferPromos != null) {
                list.addAll(toMtlOfferItems(mtlOfferPromos))
            }
        }

        return list
    }

    /**
     * Sums the raw adjustment amounts with their signs and formats the result; an empty list sums
     * to zero. Callers that need an unsigned total remove the minus themselves.
     */
    fun getTotalDiscountText(adjustments: List<Adjustment>): String {
        val total = adjustments.sumOf { it.amount }
        return total.formatCurrency()
    }

    fun getDefaultErrorMessage(): String =
        getStringOrEmpty(contextRef, R.string.text_promo_code_default_error)

    fun getPromoTextStyle(hasDiscount: Boolean): Int {
        return if (hasDiscount) R.style.TextAppearance_Promos_Value else R.style.TextAppearance_Promos_NoValue
    }

    /**
     * Builds the bag's promo section. It converts the cart's adjustments once and passes that list
     * to the wallet builder, the total and the applied-row builder, so all three see the same
     * codes.
     */
    fun toMyBagPromosItem(
        cartData: CartData,
        wallet: Wallet?,
        mtlOffers: List<MultiTenderOffersModel>?,
        scenario: PromoRewardsScenario = PromoRewardsScenario.PROMO_AND_REWARDS_CHECKOUT,
    ): MyBagUIModel.MyBagPromosAndBonusCashItem {
        val adjustments = toAdjustments(cartData.adjustments)
        val walletPromoItems = buildWalletPromoItems(adjustments, wallet, mtlOffers, scenario)
        val totalDiscountPrice = getTotalDiscountText(adjustments).replace("-", "")
        // addHeader is false, so promoList.size equals the number of adjustments, which the action
        // title below relies on.
        val promoList = buildPromoRewardsList(adjustments, wallet, addHeader = false)

        val actionTitle = getFormattedStringOrEmpty(
            contextRef,
            R.string.text_accelerated_checkout_applied_promos,
            promoList.size,
        )

        // longestProductBonusCashName is the longest name among the bonus cash items, with the
        // first one winning ties and an empty string when there are none. The image flag is true
        // if any such item carries a brand image.
        return MyBagUIModel.MyBagPromosAndBonusCashItem(
            appliedPromos = promoList,
            appliedPromosQuantity = actionTitle,
            availableBonusCash = walletPromoItems,
            totalSavingsQuantity = totalDiscountPrice,
            isEnterPromoButtonUnderlined = currentBrand == Brand.Athleta,
            adjustments = adjustments,
            longestProductBonusCashName = walletPromoItems
                .filterIsInstance<PromoRewardsModel.PromoBonusCashItem>()
                .map(PromoRewardsModel.PromoBonusCashItem::name)
                .maxByOrNull(String::length).orEmpty(),
            isThereProductBonusCashImage = walletPromoItems.any {
                (it as? PromoRewardsModel.PromoBonusCashItem)?.brandImage != null
            },
        )
    }

    /**
     * Builds the accelerated checkout promo card from the applied adjustments, a separate savings
     * figure and the wallet, which is used only to type the applied rows.
     */
    fun toAcceleratedItem(
        adjustments: List<Adjustment>,
        totalSavings: Double,
        wallet: Wallet?,
    ): AcceleratedReviewItem.PromoAcceleratedItem {
        val promoList = buildPromoRewardsList(adjustments, wallet, addHeader = false)

        val numberOfCodes = getFormattedStringOrEmpty(
            contextRef,
            R.string.text_checkout_review_payment_method_no_promo_codes,
            promoList.size,
        )
        // Uses the same unsigned total as the bag view: the sum is formatted and then every minus
        // is removed.
        val totalPrice = getTotalDiscountText(adjustments).replace("-", "")

        // abs makes -0.0 count as zero too, so no savings line is shown for either. Any other
        // value is shown unsigned through the bag savings template.
        val formattedSavings = if (abs(totalSavings) == 0.0) {
            ""
        } else {
            String.format(
                getStringOrEmpty(contextRef, R.string.text_my_bag_savings),
                (abs(totalSavings)).formatCurrency(),
            )
        }

        // The button reads edit when at least one promo is applied and add otherwise, then gets
        // the brand styling from formatButtonText.
        val actionButtonText = formatButtonText(
            getStringOrEmpty(
                contextRef,
                if (promoList.isNotEmpty()) R.string.text_edit else R.string.text_promos_bonus_cash_add,
            ),
        )

        return AcceleratedReviewItem.PromoAcceleratedItem(
            isThereAnyAppliedPromos = promoList.isNotEmpty(),
            appliedPromosQuantity = numberOfCodes,
            totalPromoDiscount = totalPrice,
            savings = formattedSavings,
            buttonText = actionButtonText,
        )
    }

    /**
     * A null amount is passed as an empty string, so the template still formats.
     */
    fun getRedeemedMessage(amount: String?): String {
        return getFormattedStringOrEmpty(
            contextRef,
            R.string.text_checkout_payment_code_redeemed,
            amount.orEmpty(),
        )
    }

    /**
     * Finds the promo code inside the localized message and makes that first occurrence bold,
     * black and tappable. If the code is not in the message, plain text is returned with no spans;
     * an empty code is found at index 0 and gives zero-length spans.
     */
    fun buildPromoCodeSpan(promoCode: String, onPromoCodeTapped: (String) -> Unit): Spannable {
        val message = getFormattedStringOrEmpty(
            contextRef,
            R.string.text_wallet_multi_tender_offer_code,
            promoCode,
        )
        // spannableWrapper is shared by every call, so it must be emptied of the last message and
        // its spans before this one is built.
        spannableWrapper.removeSpans()
        spannableWrapper.clear()

        // The start index is worked out before appending, but the message is appended first, so
        // the offsets match positions in the built text.
        val codeStart = message.indexOf(promoCode)
        val codeEnd = codeStart + promoCode.length
        spannableWrapper.append(message)

        if (codeStart >= 0) {
            spannableWrapper.setSpan(StyleSpan(Typeface.BOLD), codeStart, codeEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableWrapper.setSpan(
                ForegroundColorSpan(Color.BLACK),
                codeStart,
                codeEnd,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
            // The clickable span sends the same code string back to the caller, not the text in
            // the message.
            spannableWrapper.setSpan(
                PromoCodeClickableSpan(
                    onPromoCodeTapped = onPromoCodeTapped,
                    promoCode = promoCode,
                ),
                codeStart,
                codeEnd,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
        }

        // The span is built from the shared wrapper, which the next call clears again.
        return spannableWrapper.build()
    }

    /**
     * Gives the tapped code back to the caller through the lambda it was built with.
     */
    private class PromoCodeClickableSpan(
        private val onPromoCodeTapped: (String) -> Unit,
        private val promoCode: String,
    ) : ClickableSpan() {

        override fun onClick(widget: View) {
            onPromoCodeTapped(promoCode)
        }

        /**
         * super is not called, so ClickableSpan's default link color is not applied and the black
         * ForegroundColorSpan stays visible; only the underline is added.
         */
        override fun updateDrawState(textPaint: TextPaint) {
            textPaint.isUnderlineText = true
        }
    }
}
