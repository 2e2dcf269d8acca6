/*
 * Turns a wallet snapshot plus callbacks and URLs into the flat, ordered list of rows shown on the
 * rewards earn-and-redeem screen, and builds a few standalone strings and dialog items for the
 * donation flow. createEarnAndRedeemItems is the entry point: it appends, in a fixed order, a
 * rewards section, an earnings section, an optional donations block, a birthday section and an
 * earn-more section, then always ends with a disclaimer row. Each section hands domain-to-reward
 * mapping to the injected mappers and wraps the results in row models, most of them followed by a
 * LineSeparator(1). All text comes from Android resources through a weakly held Context, and one
 * shared span builder is reset and reused for each promo-code text.
 */
package com.valvirex.velmedex.presentation.home.profile.wallet.rewards.redeem

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.ArrayAdapter
import androidx.annotation.Keep
import androidx.annotation.StringRes
import app.ui.BrandConfig
import app.core.Brand
import app.wallet.rewards2.CardBrandResources
import app.wallet.rewards.util.RewardLinkUtils
import app.core.util.LocaleProvider
import commonutils.formatAmount
import commonutils.formatDate
import commonutils.formatPoints
import com.valvirex.velmedex.common.extensions.ColorExtensions
import app.core.util.orZero
import commonutils.parseDateOrNull
import app.core.util.DateFormatUtils.formatDate as reformatDate
import commonutils.toDotLinkSpannable
import app.core.util.dpToPx
import app.savings3.SavingsFeatureToggles
import purchasehistory.PurchaseHistoryItem
import items.PurchaseHistoryContent
import app.ui.util.getQuantityStringOrEmpty
import app.ui.util.getFormattedStringOrEmpty
import app.ui.util.getStringOrEmpty
import app.ui.util.getTextOrEmpty
import resourcehelpers.toMultiLinkSpannable
import resourcehelpers.toTermsLinkSpannable
import app.wallet.rewards.CashRewardsMapper
import app.wallet.rewards.ExpiredCashRewardsMapper
import app.wallet.rewards.MtlRewardsMapper
import app.wallet.rewards.OffersRewardsMapper
import rewardmappers.PointsBalanceMapper
import text.spannable.SpannableBuilder
import app.text.html.SpannableFactory
import com.valvirex.velmedex.domain.home.profile.wallet.donations.model.CharityOrganizationModel
import com.valvirex.velmedex.domain.home.profile.wallet.offers.model.MultiTenderOffersModel
import com.valvirex.velmedex.domain.home.shared.rewards.model.ConversionListItems
import com.valvirex.velmedex.domain.home.shared.wallet.model.CardWallet
import com.valvirex.velmedex.domain.home.shared.wallet.model.MultiTenderLoyalty
import com.valvirex.velmedex.domain.home.shared.wallet.model.MultiTenderLoyaltyReward
import com.valvirex.velmedex.domain.home.shared.wallet.model.OffersWallet
import com.valvirex.velmedex.domain.home.shared.wallet.model.Wallet
import com.valvirex.velmedex.presentation.home.profile.wallet.rewards.redeem.model.BirthdayDate
import com.valvirex.velmedex.presentation.home.profile.wallet.rewards.redeem.model.BirthdayInCurrentMonth
import com.valvirex.velmedex.presentation.home.profile.wallet.rewards.redeem.model.MyRewardsEarnAndRedeemItem.BirthdayBonusItem
import com.valvirex.velmedex.presentation.home.profile.wallet.rewards.redeem.model.MyRewardsEarnAndRedeemItem.BirthdayBonusOfferItem
import com.valvirex.velmedex.presentation.home.profile.wallet.rewards.redeem.model.MyRewardsEarnAndRedeemItem.DetailsTermsConditionsItem
import com.valvirex.velmedex.presentation.home.profile.wallet.rewards.redeem.model.MyRewardsEarnAndRedeemItem.DonationsItem
import com.valvirex.velmedex.presentation.home.profile.wallet.rewards.redeem.model.MyRewardsEarnAndRedeemItem.EarnPointsItem
import com.valvirex.velmedex.presentation.home.profile.wallet.rewards.redeem.model.MyRewardsEarnAndRedeemItem.ExpiredCashAddCodeActionItem
import com.valvirex.velmedex.presentation.home.profile.wallet.rewards.redeem.model.MyRewardsEarnAndRedeemItem.ExpiredCashAddCodeItem
import com.valvirex.velmedex.presentation.home.profile.wallet.rewards.redeem.model.MyRewardsEarnAndRedeemItem.ExpiredCashItem
import com.valvirex.velmedex.presentation.home.profile.wallet.rewards.redeem.model.MyRewardsEarnAndRedeemItem.HeaderItem
import com.valvirex.velmedex.presentation.home.profile.wallet.rewards.redeem.model.MyRewardsEarnAndRedeemItem.LoyaltyRewardItem
import com.valvirex.velmedex.presentation.home.profile.wallet.rewards.redeem.model.MyRewardsEarnAndRedeemItem.MultiTenderOfferItem
import com.valvirex.velmedex.presentation.home.profile.wallet.rewards.redeem.model.MyRewardsEarnAndRedeemItem.RewardItem
import com.valvirex.common.ui.dialogs.ButtonListSelectionDialogImageItem
import com.valvirex.mobile.gap.R
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Comparator

/**
 * The four reward mappers, the points-balance mapper and the card resources provider supply the
 * display data; the two spannable helpers build styled text, and spannableStringBuilderWrapper is
 * reused by every promo-code text this instance builds.
 */
class MyRewardsEarnAndRedeemUiMapper(
    context: Context,
    private val cardRewardsMapper: CashRewardsMapper,
    private val mtlRewardsMapper: MtlRewardsMapper,
    private val offerRewardsMapper: OffersRewardsMapper,
    private val expiredCashMapper: ExpiredCashRewardsMapper,
    private val pointsBalanceMapper: PointsBalanceMapper,
    private val cardOfferingDetailsProvider: CardBrandResources,
    private val walletFeatureFlagsHelper: SavingsFeatureToggles,
    private val spannableStringProvider: SpannableFactory,
    private val spannableStringBuilderWrapper: SpannableBuilder
) {

    /**
     * Held weakly so the mapper does not keep the Context from being garbage-collected; every
     * resource lookup goes through this reference, and createDonationsItem and
     * createDetailsTermsConditionsItem return null when get() yields no Context.
     */
    private val contextReference = WeakReference(context)
    /**
     * Used by createBirthdayBonusOfferItem to parse offer start and expiration timestamps; the
     * pattern has no zone or fraction part, and the locale is read from LocaleProvider once, when
     * the mapper is built, so this instance keeps that locale.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", LocaleProvider.getLocale())

    /**
     * Builds the whole screen list in display order. When wallet is null, every wallet section is
     * skipped and the result holds only the disclaimer row, or a spacer when the Context is gone.
     * All sections append into the same list, so the order of the calls below is the on-screen
     * order.
     */
    fun createEarnAndRedeemItems(earnAndRedeemDependencies: EarnAndRedeemDependencies): List<PurchaseHistoryItem> {
        val generalAdapterItems = ArrayList<PurchaseHistoryItem>()
        earnAndRedeemDependencies.wallet?.let { wallet ->
            addRewardsSections(
                earnAndRedeemDependencies.navigateToWebAction,
                wallet,
                generalAdapterItems,
                earnAndRedeemDependencies.onPromoCodeTapped
            )
            // For a non-null wallet this section always appears, even with no expired cash,
            // because its header, add-code rows and closing spacers are added unconditionally.
            addEarningsSection(wallet, generalAdapterItems)
            // The donations header is added only when createDonationsItem returns an item, that is
            // while a Context is still available; header and item each get their own line
            // separator.
            createDonationsItem(
                wallet,
                earnAndRedeemDependencies.aboutOrganizationsUrl,
                earnAndRedeemDependencies.pointsConversionList,
                earnAndRedeemDependencies.navigateToWebAction,
                earnAndRedeemDependencies.selectedOrganization
            )?.let {
                addItemWithSpacer(
                    generalAdapterItems,
                    HeaderItem(
                        getStringOrEmpty(
                            contextReference,
                            R.string.text_wallet_rewards_pay_it_forwards_header
                        )
                    )
                )
                addItemWithSpacer(generalAdapterItems, it)
            }
            // Null when the loyalty record has no tier status; it is only passed on to the
            // earn-points text in the earn-more section.
            val tier: String? = wallet.mtl.tierStatus?.tier
            // Both this section and the earn-more section take the same offer list and split it on
            // the word birthday in promotionDescription, so the call order here only decides which
            // block comes first.
            addBirthdayOffers(
                earnAndRedeemDependencies.multiTenderOffers,
                wallet.mtl.member.dateOfBirth.orEmpty(),
                earnAndRedeemDependencies.addUpdateBirthdayUrl,
                earnAndRedeemDependencies.onPromoCodeTapped,
                generalAdapterItems
            )
            // createEarnMoreRewardsSection returns an empty list when it has no rows to show, so
            // in that case nothing is added here.
            generalAdapterItems.addAll(
                createEarnMoreRewardsSection(
                    wallet,
                    tier,
                    earnAndRedeemDependencies.multiTenderOffers,
                    earnAndRedeemDependencies.viewOfferTermsAction,
                    earnAndRedeemDependencies.onPromoCodeTapped
                )
            )
        }
        // Added outside the wallet block, so the returned list always has at least this one entry.
        generalAdapterItems.add(
            createDisclaimerItemOrDefault(
                earnAndRedeemDependencies.disclaimerDetailsUrl,
                earnAndRedeemDependencies.disclaimerTermsConditionsUrl,
                earnAndRedeemDependencies.navigateToWebAction
            )
        )
        return generalAdapterItems
    }

    /**
     * Maps non-expired wallet offers for one brand id into reward rows. The mapper gets the title,
     * terms label and terms URL resources; each result keeps its title both as amountDescription
     * and as name, and isRedeemable is the inverse of isExpired. The show-code label is looked up
     * once per row.
     */
    private fun createOfferRewardItems(
        offers: List<OffersWallet>,
        brandId: String,
        @StringRes titleRes: Int,
        @StringRes urlRes: Int,
        viewTermsAction: (String) -> Unit,
        onPromoCodeTapped: (String) -> Unit
    ): List<RewardItem> {
        return offerRewardsMapper
            .mapOffers(
                offers,
                brandId,
                titleRes,
                R.string.text_wallet_rewards_view_terms,
                urlRes,
                viewTermsAction,
                onPromoCodeTapped
            )
            .map { offerReward ->
                RewardItem(
                    amount = offerReward.amount,
                    amountDescription = offerReward.title,
                    expirationNoticeText = offerReward.dateRangeText,
                    name = offerReward.title,
                    promociodigoTitle = offerReward.promoCodeText,
                    promociodigoCode = offerReward.promotionCode,
                    termsText = offerReward.viewTermsText,
                    termsAction = {},
                    dateToSort = offerReward.validUntil,
                    isRedeemable = !offerReward.isExpired,
                    promociodigoText = getStringOrEmpty(contextReference, R.string.text_wallet_rewards_show_code)
                )
            }
    }

    /**
     * Builds a row for a non-birthday multi-tender offer: the formatted code text with the code
     * itself bolded, black and tappable, an optional availability line, and a view-terms link that
     * hands the offer's legalTerms to viewOfferTermsAction.
     */
    private fun createMultiTenderOfferItem(
        offer: MultiTenderOffersModel,
        viewOfferTermsAction: (String) -> Unit,
        onPromoCodeTapped: (String) -> Unit
    ): MultiTenderOfferItem {
        val offerCode = getFormattedStringOrEmpty(
            contextReference,
            R.string.text_wallet_multi_tender_offer_code,
            offer.promotionCode
        )
        val promotionCode = offer.promotionCode
        // spannableStringBuilderWrapper is one field shared by every call, so it is reset with
        // clear and removeSpans before this text is appended, and build() is taken here before any
        // later offer reuses the builder.
        val offerPromoCodeText = spannableStringBuilderWrapper.run {
            clear()
            removeSpans()
            // indexOf finds the first occurrence of the code. If the formatted text is 12
            // characters and ends with a 3-character code, start is 9 and end is 12. A code not
            // found gives -1 and the spans are skipped; an empty code gives a 0 to 0 range.
            val startPosition = offerCode.indexOf(promotionCode)
            val endPosition = startPosition + promotionCode.length
            append(offerCode)
            // Highlight the promo code and make it tappable when it appears in the text
            if (startPosition >= 0) {
                // SPAN_EXCLUSIVE_EXCLUSIVE keeps each span from growing when text is inserted
                // right at its start or end.
                setSpan(StyleSpan(Typeface.BOLD), startPosition, endPosition, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                setSpan(ForegroundColorSpan(Color.BLACK), startPosition, endPosition, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                setSpan(PromoCodeSpan(onPromoCodeTapped, offer), startPosition, endPosition, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            build()
        }
        // Both dates go from the API timestamp pattern to a short month, day and year form before
        // being placed in the availability template.
        val startDate = reformatDate(
            offer.startDate,
            "yyyy-MM-dd'T'HH:mm:ss",
            "MMM dd, yyyy"
        )
        val expirationDate = reformatDate(
            offer.expirationDate,
            "yyyy-MM-dd'T'HH:mm:ss",
            "MMM dd, yyyy"
        )
        // The availability line is kept only when both reformatted dates are non-empty; otherwise
        // availabilityDate is null and the dateText built below is dropped.
        val showAvailability = startDate.isNotEmpty() && expirationDate.isNotEmpty()
        val dateText = getFormattedStringOrEmpty(
            contextReference,
            R.string.text_wallet_multi_tender_offer_availability,
            startDate,
            expirationDate
        )
        // barCode and hidePromo are copied from the offer unchanged.
        return MultiTenderOfferItem(
            title = offer.promotionDescription,
            barcodeData = offer.barCode,
            promociodigoText = offerPromoCodeText,
            availabilityDate = if (showAvailability) dateText else null,
            termsText = RewardLinkUtils.buildViewTermsLink(
                contextReference.get(),
                R.string.text_wallet_rewards_view_terms
            ) {
                // The lambda runs on tap, so the offer's legalTerms is passed as-is to
                // viewOfferTermsAction at that moment.
                viewOfferTermsAction(offer.legalTerms)
            },
            hidePromo = offer.hidePromo
        )
    }

    /**
     * Joins the balance label and the pluralized points count with one space; the plural form is
     * chosen by the raw activePoints, while the number shown is activePoints.formatPoints().
     */
    private fun formatPointsBalance(activePoints: Int): String {
        return "${
            getStringOrEmpty(contextReference, R.string.text_wallet_rewards_donation_points_balance)
        } ${
            contextReference.getQuantityStringOrEmpty(
                R.plurals.text_my_rewards_number_points,
                activePoints,
                activePoints.formatPoints()
            )
        }"
    }

    /**
     * Fills the increment template with incrementalValue passed through formatPoints.
     */
    private fun formatPointsIncrement(incrementalValue: Int): String {
        return getFormattedStringOrEmpty(
            contextReference,
            R.string.text_wallet_rewards_donation_points_increment_var,
            incrementalValue.formatPoints()
        )
    }

    /**
     * Builds the donation block from the points-balance mapper's result. A selection the caller
     * already holds wins over the mapper's selectedOrganization. Returns null when the Context is
     * gone, since ArrayAdapter needs one; the caller then also leaves out the donations header.
     */
    private fun createDonationsItem(
        wallet: Wallet,
        aboutOrganizationsUrl: String,
        pointsConversionList: ConversionListItems,
        viewUrlAction: (String) -> Unit,
        previousSelectedOrganization: String?
    ): DonationsItem? {
        // The balance mapper also receives the about-organizations URL and the URL action; the
        // donate and about actions it returns are copied onto the row.
        val pointsBalance = pointsBalanceMapper.mapPointsBalance(
            wallet,
            pointsConversionList,
            aboutOrganizationsUrl,
            viewUrlAction
        )
        return contextReference.get()?.let {
            // The amount spinner is enabled only at 100 active points or more: 99 gives false, 100
            // gives true. Its adapter lists pointsBalance.donationAmounts with the
            // item_wallet_rewards_donation_amount layout.
            DonationsItem(
                selectedOrganization = previousSelectedOrganization
                    ?: pointsBalance.selectedOrganization,
                pointsBalance = pointsBalance.activePoints,
                amountHint = R.string.text_wallet_rewards_donation_amount_hint,
                spinnerAdapter = ArrayAdapter(it, R.layout.item_wallet_rewards_donation_amount, pointsBalance.donationAmounts),
                spinnerEnabled = pointsBalance.activePoints >= 100,
                donateActionText = R.string.text_wallet_rewards_donate,
                donateAction = pointsBalance.donateAction,
                aboutOrganizationsAction = pointsBalance.aboutOrganizationsAction,
                selectedCharityOrganizationModel = pointsBalance.selectedCharity,
                pointsConversionList = pointsConversionList
            )
        }
    }

    /**
     * Builds the earn-more block: a spacer and header, then the earn-points row when the card
     * resources provider reports a non-card-holder, then every non-birthday multi-tender offer.
     * The spacer and header are returned only if at least one row follows; otherwise the result is
     * empty.
     */
    private fun createEarnMoreRewardsSection(
        wallet: Wallet,
        tier: String?,
        multiTenderOffers: List<MultiTenderOffersModel>,
        viewOfferTermsAction: (String) -> Unit,
        onPromoCodeTapped: (String) -> Unit
    ): List<PurchaseHistoryItem> {
        val items = ArrayList<PurchaseHistoryItem>()

        addItemWithSpacer(
            items,
            createSpacerItem()
        )
        addItemWithSpacer(
            items,
            HeaderItem(
                getStringOrEmpty(
                    contextReference,
                    R.string.text_wallet_rewards_earn_more_points_header
                )
            )
        )
        // Rows are gathered apart from the spacer and header so that those two can be dropped when
        // no row is produced.
        val earnMoreItems = ArrayList<PurchaseHistoryItem>()
        // isNotCardHolder receives wallet.hasCards and makes the decision; the brand passed on is
        // the app's configured default brand.
        if (cardOfferingDetailsProvider.isNotCardHolder(wallet.hasCards)) {
            earnMoreItems.addAll(createEarnPointsSection(tier, brand = BrandConfig.getDefault().getBrand()))
        }
        // Offers are excluded from this section when their promotionDescription contains
        // "birthday", ignoring case. The birthday section selects on the same field, so each
        // offer shows in exactly one place.
        multiTenderOffers.filter { !it.promotionDescription.contains(other = "birthday", ignoreCase = true) }.forEach { offer ->
            addItemWithSpacer(
                earnMoreItems,
                createMultiTenderOfferItem(offer, viewOfferTermsAction, onPromoCodeTapped)
            )
        }
        val generalAdapterItems = ArrayList<PurchaseHistoryItem>()
        // For a card holder with no non-birthday offers the result is empty; with one such offer
        // it is spacer, separator, header, separator, offer row, separator.
        if (earnMoreItems.isNotEmpty()) {
            generalAdapterItems.addAll(items)
            generalAdapterItems.addAll(earnMoreItems)
        } else {
            items.clear()
        }
        return generalAdapterItems
    }

    /**
     * Returns a two-entry list: one EarnPointsItem whose title, description and card image all
     * come from the card resources provider for the given tier and brand, followed by a line
     * separator.
     */
    private fun createEarnPointsSection(tier: String?, brand: Brand): List<PurchaseHistoryItem> {
        val items = ArrayList<PurchaseHistoryItem>()
        cardOfferingDetailsProvider.let {
            addItemWithSpacer(
                items,
                EarnPointsItem(
                    title = it.formatTierSubtitle(tier, brand),
                    description = it.getEarnPointsDescription(brand),
                    creditCardImage = it.getBrandIconRes(brand)
                )
            )
        }

        return items
    }

    //region Expired Cash Items
    private fun createExpiredCashItems(offers: List<OffersWallet>): List<ExpiredCashItem> {
        // Receives all wallet offers, expired or not; the non-expired filter in addRewardsSections
        // does not apply here.
        return expiredCashMapper.mapExpiredCash(offers)
    }
    //endregion

    //region rewards card items
    private fun createCardRewardItems(
        cards: List<CardWallet>,
        viewTermsAction: (String) -> Unit,
        onPromoCodeTapped: (String) -> Unit
    ): List<RewardItem> {
        // Card rewards are mapped with null as the second argument and converted to the same
        // RewardItem shape as offers, with the show-code label.
        return cardRewardsMapper
            .mapCashRewards(cards, null, viewTermsAction, onPromoCodeTapped)
            .map { cardReward ->
                RewardItem(
                    amount = cardReward.amount,
                    amountDescription = cardReward.title,
                    expirationNoticeText = cardReward.dateRangeText,
                    name = cardReward.title,
                    promociodigoTitle = cardReward.promoCodeText,
                    promociodigoCode = cardReward.promotionCode,
                    termsText = cardReward.viewTermsText,
                    termsAction = {},
                    dateToSort = cardReward.validUntil,
                    isRedeemable = !cardReward.isExpired,
                    promociodigoText = getStringOrEmpty(contextReference, R.string.text_wallet_rewards_show_code)
                )
            }
    }
    //endregion

    //region rewards mtl items
    private fun createRedeemRewardItems(
        mtlRewards: List<MultiTenderLoyaltyReward>,
        viewTermsAction: (String) -> Unit,
        onPromoCodeTapped: (String) -> Unit
    ): List<RewardItem> {
        // Loyalty rewards fill the same RewardItem fields as card and offer rewards; the one
        // difference is the text_wallet_redeem label in promociodigoText instead of the show-code
        // label.
        return mtlRewardsMapper
            .mapMtlRewards(
                mtlRewards,
                viewTermsAction,
                onPromoCodeTapped
            )
            .map { mtlReward ->
                RewardItem(
                    amount = mtlReward.amount,
                    amountDescription = mtlReward.title,
                    expirationNoticeText = mtlReward.dateRangeText,
                    name = mtlReward.title,
                    promociodigoTitle = mtlReward.promoCodeText,
                    promociodigoCode = mtlReward.promotionCode,
                    termsText = mtlReward.viewTermsText,
                    termsAction = {},
                    dateToSort = mtlReward.validUntil,
                    isRedeemable = !mtlReward.isExpired,
                    promociodigoText = getStringOrEmpty(contextReference, R.string.text_wallet_redeem)
                )
            }
    }
    //endregion

    private fun createDetailsTermsConditionsItem(
        detailsUrl: String,
        termsConditionsUrl: String,
        viewUrlAction: (String) -> Unit
    ): DetailsTermsConditionsItem? {
        // Returns null when the Context is gone, and createDisclaimerItemOrDefault then uses a
        // spacer. Otherwise the same terms text becomes tappable text in one of three styles
        // picked by the configured brand; each style gets the link color from the
        // rewardsIconPrimaryColor theme attribute and the same two callbacks, details first and
        // terms second.
        return contextReference.get()?.let { context ->
            val dotsColor = ColorExtensions.getColorFromAttr(context, R.attr.rewardsIconPrimaryColor)
            // Each lambda captures its own URL, so a tap opens that URL through viewUrlAction.
            val onDetailsTapped = { viewUrlAction(detailsUrl) }
            val onTermsConditionsTapped = { viewUrlAction(termsConditionsUrl) }
            val clickableSpan = when (BrandConfig.getDefault().getBrand()) {
                Brand.Athleta -> getTermsConditionsText().toTermsLinkSpannable(
                    0,
                    dotsColor,
                    spannableStringBuilderWrapper,
                    onDetailsTapped,
                    onTermsConditionsTapped
                )

                // The two callbacks are spread as varargs, details callback first and terms
                // callback second.
                Brand.GAP -> getTermsConditionsText().toMultiLinkSpannable(
                    linkColor = dotsColor,
                    spannableBuilder = spannableStringBuilderWrapper,
                    onLinkTapped = *arrayOf(onDetailsTapped, onTermsConditionsTapped)
                )

                else -> getTermsConditionsText().toDotLinkSpannable(
                    viewColor = dotsColor,
                    onTwinDotTap = onDetailsTapped,
                    onTCDotTap = onTermsConditionsTapped
                )
            }
            DetailsTermsConditionsItem(clickableSpan)
        }
    }

    /**
     * Shared by all three styles in createDetailsTermsConditionsItem, so they all start from the
     * same resource text.
     */
    private fun getTermsConditionsText(): CharSequence {
        return contextReference.getTextOrEmpty(R.string.text_wallet_my_rewards_see_details_rewards_terms_conditions)
    }

    /**
     * Maps each charity to a dialog row with its name, partnership subtitle and logo URL; every
     * row shares the same action, and an empty list gives an empty list.
     */
    fun createCharityDialogItems(
        charities: List<CharityOrganizationModel>,
        action: (String) -> Unit
    ): List<ButtonListSelectionDialogImageItem> {
        return charities.map { item ->
            ButtonListSelectionDialogImageItem(
                title = item.name,
                subtitle = getPartnershipLabel(item.brandFull, item.corporation),
                imageUrl = item.logo,
                action = action
            )
        }
    }

    /**
     * The subtitle depends only on the corporation code: for the four listed codes the partnership
     * template is filled with brandFull; any other code, including an empty one, gets the generic
     * family-brands text. The match is exact and case-sensitive.
     */
    private fun getPartnershipLabel(brandName: String, brandCode: String): String {
        return when (brandCode) {
            "GP", "ON", "BR", "AT" -> getFormattedStringOrEmpty(
                contextReference,
                R.string.text_donations_in_partnership_with,
                brandName
            )

            else -> getStringOrEmpty(contextReference, R.string.text_donations_supported_by_family_brands)
        }
    }

    /**
     * Fills the success template with the organization string as given.
     */
    fun getDonateSuccessMessage(organization: String): String {
        return getFormattedStringOrEmpty(
            contextReference,
            R.string.text_wallet_rewards_donate_success_message,
            organization
        )
    }

    /**
     * Null and the empty string fall back to the generic error text; any other message, even one
     * of only spaces, is returned unchanged.
     */
    fun getErrorMessage(message: String?): String {
        return if (message.isNullOrEmpty()) {
            getStringOrEmpty(contextReference, R.string.generic_error)
        } else {
            message
        }
    }

    /**
     * Appends the earnings block: header, one row per expired cash item, the add-code row, then
     * the add-code action row. The action row has no separator of its own; the line separator that
     * opens addClosingSpacers follows it directly.
     */
    private fun addEarningsSection(
        wallet: Wallet,
        earnAndRedeemItemsList: MutableList<PurchaseHistoryItem>
    ) {
        addItemWithSpacer(
            earnAndRedeemItemsList,
            HeaderItem(
                getStringOrEmpty(
                    contextReference,
                    R.string.text_wallet_earnings_header
                )
            )
        )
        // Each expired cash item is followed by a line separator; with none, the header's
        // separator is followed directly by the add-code row.
        createExpiredCashItems(wallet.offers).forEach { reward ->
            addItemWithSpacer(earnAndRedeemItemsList, reward)
        }
        addItemWithSpacer(earnAndRedeemItemsList, ExpiredCashAddCodeItem)
        earnAndRedeemItemsList.add(
            ExpiredCashAddCodeActionItem(
                getStringOrEmpty(
                    contextReference,
                    R.string.text_wallet_rewards_expired_add_redemption_code
                )
            )
        )
        addClosingSpacers(earnAndRedeemItemsList)
    }

    /**
     * Builds the rewards block from four sources: card rewards, loyalty rewards, and non-expired
     * offers for brand ids "1" and "3". They are merged and sorted by dateToSort, then written
     * after the points-balance row. The header and closing spacer are added only when at least one
     * row exists.
     */
    private fun addRewardsSections(
        viewTermsAction: (String) -> Unit,
        wallet: Wallet,
        earnAndRedeemItemsList: MutableList<PurchaseHistoryItem>,
        onPromoCodeTapped: (String) -> Unit
    ) {
        val cardRewardItems = createCardRewardItems(wallet.cards, viewTermsAction, onPromoCodeTapped)
        val redeemRewardItems = createRedeemRewardItems(wallet.mtl.rewards, viewTermsAction, onPromoCodeTapped)

        // Expired offers are dropped before both brand mappings; the earnings section maps the
        // full offer list separately.
        val nonExpiredOffers = wallet.offers.filter { !it.isExpired }

        // The same non-expired list is mapped twice; each brandId goes to offerRewardsMapper
        // together with that brand's title and terms URL resources.
        val gapCashOffers = createOfferRewardItems(
            nonExpiredOffers,
            "1",
            R.string.text_wallet_rewards_gap_cash,
            R.string.text_wallet_rewards_terms_gap_cash_url,
            viewTermsAction,
            onPromoCodeTapped
        )

        val superCashOffers = createOfferRewardItems(
            nonExpiredOffers,
            "3",
            R.string.text_wallet_rewards_super_cash,
            R.string.text_wallet_rewards_terms_super_cash_url,
            viewTermsAction,
            onPromoCodeTapped
        )

        // Concatenation order matters only for equal dates: the sort below is stable, so card
        // rows, loyalty rows and then the two offer groups keep this relative order when their
        // dates tie.
        val allRewardItems = mutableListOf<RewardItem>().apply {
            addAll(cardRewardItems)
            addAll(redeemRewardItems)
            addAll(gapCashOffers)
            addAll(superCashOffers)
        }

        // A list of zero or one rows is already in order, so the comparator runs only for two or
        // more; see DateSortComparator for where null dates land.
        if (allRewardItems.size > 1) {
            allRewardItems.sortWith(DateSortComparator())
        }

        // The points-balance row goes before the sorted rewards and exists only when the tier
        // status has a positive activePointsAmount.
        val loyaltyRewardItems = createLoyaltyRewardItems(wallet)
        if (loyaltyRewardItems.isNotEmpty() || allRewardItems.isNotEmpty()) {
            addItemWithSpacer(
                earnAndRedeemItemsList,
                HeaderItem(
                    getStringOrEmpty(contextReference, R.string.text_wallet_rewards_header)
                )
            )

            loyaltyRewardItems.forEach { addItemWithSpacer(earnAndRedeemItemsList, it) }
            allRewardItems.forEach { addItemWithSpacer(earnAndRedeemItemsList, it) }
            // The closing spacer is itself followed by a line separator.
            addItemWithSpacer(earnAndRedeemItemsList, createSpacerItem())
        }
    }

    /**
     * A 12 dp gap converted to pixels with dpToPx; each call makes a new instance.
     */
    private fun createSpacerItem(): PurchaseHistoryContent.SpaceSeparator {
        return PurchaseHistoryContent.SpaceSeparator(dpToPx(12))
    }

    /**
     * Appends line, spacer, line and returns the same list it was given.
     */
    private fun addClosingSpacers(
        earnAndRedeemItemsList: MutableList<PurchaseHistoryItem>
    ): MutableList<PurchaseHistoryItem> {
        earnAndRedeemItemsList.add(PurchaseHistoryContent.LineSeparator(1))
        earnAndRedeemItemsList.add(createSpacerItem())
        earnAndRedeemItemsList.add(PurchaseHistoryContent.LineSeparator(1))
        return earnAndRedeemItemsList
    }

    /**
     * Never returns null: falls back to a spacer row when the terms item cannot be built.
     */
    private fun createDisclaimerItemOrDefault(
        disclaimerDetailsUrl: String,
        disclaimerTermsConditionsUrl: String,
        viewUrlAction: (String) -> Unit
    ): PurchaseHistoryItem {
        return createDetailsTermsConditionsItem(
            disclaimerDetailsUrl,
            disclaimerTermsConditionsUrl,
            viewUrlAction
        ) ?: createSpacerItem()
    }

    /**
     * Appends the birthday block: a spacer and header always, then either one row per birthday
     * offer or, when there are none, one bonus row based on the member's date of birth. The header
     * uses the tell_us_bonus string in both cases.
     */
    fun addBirthdayOffers(
        multiTenderOffers: List<MultiTenderOffersModel>,
        dateOfBirth: String,
        addUpdateBirthdayUrl: String,
        onPromoCodeTapped: (String) -> Unit,
        generalAdapterItems: MutableList<PurchaseHistoryItem>
    ) {
        addItemWithSpacer(
            generalAdapterItems,
            createSpacerItem()
        )
        addItemWithSpacer(
            generalAdapterItems,
            HeaderItem(
                getStringOrEmpty(
                    contextReference,
                    R.string.text_wallet_rewards_birthday_bonus_points_tell_us_bonus
                )
            )
        )
        // The match is on promotionDescription, ignoring case. The earn-more section excludes on
        // promotionDescription too, so each offer shows in exactly one of the two sections.
        val birthDayOffers = multiTenderOffers.filter {
            it.promotionDescription.contains("birthday", true)
        }
        if (birthDayOffers.isNotEmpty()) {
            birthDayOffers.forEach { offer ->
                addItemWithSpacer(
                    generalAdapterItems,
                    createBirthdayBonusOfferItem(offer, onPromoCodeTapped)
                )
            }
        } else {
            // createEarnAndRedeemItems passes an empty string when the member has no date of
            // birth, which selects the default prompt here.
            val birthdayBonusItem = createBirthdayBonusItemFor(dateOfBirth, addUpdateBirthdayUrl)
            addItemWithSpacer(
                generalAdapterItems,
                birthdayBonusItem
            )
        }
    }

    /**
     * An empty dateOfBirth gives the prompt to add a birthday; any non-empty value, even one that
     * does not parse, goes to the month-based greeting.
     */
    fun createBirthdayBonusItemFor(dateOfBirth: String, birthdayUrl: String): BirthdayBonusItem {
        return if (dateOfBirth.isEmpty()) {
            createDefaultBirthdayBonusItem(birthdayUrl)
        } else {
            createBirthdayBonusItemFromDate(dateOfBirth, birthdayUrl)
        }
    }

    /**
     * The prompt row: information text, a celebrate title and a brand-styled add button text, with
     * hide set to false; birthdayUrl is stored on the row.
     */
    private fun createDefaultBirthdayBonusItem(birthdayUrl: String): BirthdayBonusItem {
        return BirthdayBonusItem(
            currentMonthBirthdays = BirthdayDate(
                informationBox = getStringOrEmpty(
                    contextReference,
                    R.string.text_wallet_rewards_birthday_bonus_points_tell_us
                ),
                title = getStringOrEmpty(
                    contextReference,
                    R.string.text_wallet_rewards_birthday_bonus_points_celebrate
                ),
                addButtonText = styleBrandText(
                    getStringOrEmpty(
                        contextReference,
                        R.string.text_wallet_rewards_birthday_bonus_points_add
                    )
                ),
                hide = false,
                birthdayUrl = birthdayUrl

            )
        )
    }

    /**
     * Parses dateOfBirth as month and day with a new MM-dd formatter in the provider's locale and
     * renders it with the MMMM pattern, the full month name, which fills the greeting template.
     * The row has no add button text and hide set to true.
     */
    private fun createBirthdayBonusItemFromDate(dateOfBirth: String, birthdayUrl: String): BirthdayBonusItem {
        val birthDayFormatter = SimpleDateFormat(
            "MM-dd",
            LocaleProvider.getLocale()
        ).parseDateOrNull(dateOfBirth).formatDate("MMMM")
        return BirthdayBonusItem(
            currentMonthBirthdays = BirthdayDate(
                informationBox = getStringOrEmpty(
                    contextReference,
                    R.string.text_wallet_rewards_birthday_bonus_points_tell_us_bonus
                ),
                title = getFormattedStringOrEmpty(
                    contextReference,
                    R.string.text_wallet_rewards_birthday_bonus_points_celebrate_may_it,
                    birthDayFormatter
                ),
                addButtonText = null,
                hide = true,
                birthdayUrl = birthdayUrl
            )
        )
    }

    /**
     * Builds a birthday offer row: availability text from the offer's start and expiration
     * timestamps, the promo-code text styled like the multi-tender row, brand-styled show-code and
     * view-details labels, and the offer's description, legal terms and barcode passed through.
     */
    fun createBirthdayBonusOfferItem(
        offer: MultiTenderOffersModel,
        onPromoCodeTapped: (String) -> Unit): BirthdayBonusOfferItem {
        // Both timestamps are parsed with the shared dateFormat field and rendered as month name
        // and day; they fill the quarter_start_and_end template in that order.
        val availableAt = dateFormat.parseDateOrNull(offer.startDate).formatDate("MMMM dd")
        val expireAt = dateFormat.parseDateOrNull(offer.expirationDate).formatDate("MMMM dd")
        val availabilityDate = getFormattedStringOrEmpty(
            contextReference,
            R.string.quarter_start_and_end,
            availableAt,
            expireAt
        )
        val text = getFormattedStringOrEmpty(
            contextReference,
            R.string.text_wallet_multi_tender_offer_code,
            offer.promotionCode
        )
        val promotionCode = offer.promotionCode
        // Same reset and reuse of the shared builder as in createMultiTenderOfferItem, with
        // BirthdayOfferPromoCodeSpan as the tappable span; the built text is taken here, before
        // any other call resets the builder.
        val offerPromoCode = spannableStringBuilderWrapper.run {
            clear()
            removeSpans()
            val startPosition = text.indexOf(promotionCode)
            val endPosition = startPosition + promotionCode.length
            append(text)
            // Highlight the promo code and make it tappable when it appears in the text
            if (startPosition >= 0) {
                setSpan(StyleSpan(Typeface.BOLD), startPosition, endPosition, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                setSpan(ForegroundColorSpan(Color.BLACK), startPosition, endPosition, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                setSpan(BirthdayOfferPromoCodeSpan(onPromoCodeTapped, offer), startPosition, endPosition, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            build()
        }
        // BirthdayInCurrentMonth takes its arguments by position, so their order here must match
        // its constructor.
        return BirthdayBonusOfferItem(
            currentMonthBirthdays = BirthdayInCurrentMonth(
                offer.promotionDescription,
                styleBrandText(getStringOrEmpty(contextReference, R.string.text_wallet_rewards_show_code)),
                offerPromoCode,
                availabilityDate,
                styleBrandText(getStringOrEmpty(contextReference, R.string.text_wallet_rewards_birthday_bonus_view_details)),
                offer.legalTerms,
                offer.barCode
            )
        )
    }

    /**
     * Wraps the text in a new spannable and styles its whole range by brand: one brand gets
     * underline, two get bold plus underline, one gets bold. The when has no else branch, so every
     * Brand value needs a case and a new value must be added here.
     */
    private fun styleBrandText(text: String): Spannable {
        val spannable = spannableStringProvider.toSpannable(text)
        return when (BrandConfig.getDefault().getBrand()) {
            Brand.Athleta -> spannable.apply { setSpan(UnderlineSpan(), 0, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE) }
            Brand.GAP, Brand.BananaRepublic -> spannable.apply {
                setSpan(StyleSpan(Typeface.BOLD), 0, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                setSpan(UnderlineSpan(), 0, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            Brand.OldNavy -> spannable.apply { setSpan(StyleSpan(Typeface.BOLD), 0, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE) }
        }
    }

    /**
     * Appends the item and then a LineSeparator(1), so every use adds two entries; returns the
     * same list.
     */
    private fun addItemWithSpacer(
        list: MutableList<PurchaseHistoryItem>,
        item: PurchaseHistoryItem
    ): MutableList<PurchaseHistoryItem> {
        list.add(item)
        list.add(PurchaseHistoryContent.LineSeparator(1))
        return list
    }

    /**
     * Builds the single points-balance row: the title is the formatted balance from
     * points.activePoints, and the subtitle is the tier status activePointsAmount rounded down
     * before formatAmount, so 12.7 becomes 12.0 before formatting.
     */
    private fun createLoyaltyRewardItem(multiTenderLoyalty: MultiTenderLoyalty): List<LoyaltyRewardItem> {
        val tierStatus = multiTenderLoyalty.tierStatus
        val activePointsAmount = Math.floor(tierStatus?.activePointsAmount.orZero()).formatAmount()
        val pointsBalance = formatPointsBalance(multiTenderLoyalty.points.activePoints)
        val incrementPoints = formatPointsIncrement(multiTenderLoyalty.points.incrementalValue)

        return listOf(
            LoyaltyRewardItem(
                title = pointsBalance,
                subTitle = activePointsAmount,
                incrementPoints = incrementPoints
            )
        )
    }

    /**
     * Only a non-null activePointsAmount above zero yields a row: null or 0 gives an empty list,
     * while 0.5 gives one row whose subtitle floors to 0.
     */
    private fun createLoyaltyRewardItems(wallet: Wallet): List<LoyaltyRewardItem> {
        val activePointsAmount = wallet.mtl.tierStatus
            ?.activePointsAmount
        return if (activePointsAmount != null) {
            if (activePointsAmount.toDouble() > 0) {
                createLoyaltyRewardItem(wallet.mtl)
            } else {
                emptyList()
            }
        } else {
            emptyList()
        }
    }

    /**
     * Tappable span over a multi-tender offer's promo code: a tap passes the offer's promotionCode
     * to the callback. updateDrawState only turns on underline and does not call the base class,
     * so ClickableSpan's link color is not applied and the black from the ForegroundColorSpan on
     * the same range is left as is.
     */
    class PromoCodeSpan(
        private val action: (String) -> Unit,
        private val offer: MultiTenderOffersModel
    ) : ClickableSpan() {
        override fun onClick(widget: View) {
            action(offer.promotionCode)
        }

        override fun updateDrawState(ds: TextPaint) {
            ds.isUnderlineText = true
        }
    }

    /**
     * Same behavior as PromoCodeSpan, used for birthday offer rows: a tap passes promotionCode to
     * the callback and drawing only adds underline.
     */
    class BirthdayOfferPromoCodeSpan(
        private val action: (String) -> Unit,
        private val offer: MultiTenderOffersModel
    ) : ClickableSpan() {
        override fun onClick(widget: View) {
            action.invoke(offer.promotionCode)
        }

        override fun updateDrawState(ds: TextPaint) {
            ds.isUnderlineText = true
        }
    }

    /**
     * Orders rows by dateToSort with compareValues, ascending. A null date sorts before any
     * non-null one, and a null row is treated like one with a null date.
     */
    class DateSortComparator : Comparator<RewardItem> {
        override fun compare(first: RewardItem?, second: RewardItem?): Int {
            val date1 = first?.dateToSort
            val date2 = second?.dateToSort
            return compareValues(date1, date2)
        }
    }

    @Keep
    data class EarnAndRedeemDependencies(
        val wallet: Wallet?,
        val navigateToWebAction: (String) -> Unit,
        val viewOfferTermsAction: (String) -> Unit,
        val aboutOrganizationsUrl: String,
        val addUpdateBirthdayUrl: String,
        val pointsConversionList: ConversionListItems,
        val disclaimerDetailsUrl: String,
        val disclaimerTermsConditionsUrl: String,
        val multiTenderOffers: List<MultiTenderOffersModel>,
        val selectedOrganization: String?,
        val onPromoCodeTapped: (String) -> Unit
    )
}
