/*
 * Turns account data into UI state for the account screen: greeting headers, the loyalty points
 * and tier panel, bonus cash entries and a capped list of active order items. Wallet and offers
 * are pushed into the two loyalty collaborators through updateWallet and updateOffers, and the
 * loyalty builders then read from those same objects. Strings, colors and plurals come from a
 * weakly held Context, so each lookup falls back to an empty string or a default once it is gone.
 * Text becomes a Spannable through spannableStringProvider and gets brand-specific bold or
 * underline spans.
 */
package account.ui

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import app.core.Brand
import app.core.util.DateFormatUtils
import app.core.util.LocaleProvider
import app.core.util.formatCurrencyNoDecimals
import app.core.util.toTitleCase
import app.text.html.SpannableFactory
import app.ui.util.getCompatColor
import app.ui.util.getFormattedStringOrEmpty
import app.ui.util.getStringOrEmpty
import bonuscash.AccountRedesignRequest
import com.valvirex.velmedex.domain.home.profile.account.myorders.model.PurchaseHistory
import com.valvirex.velmedex.domain.home.profile.account.myorders.model.PurchaseHistoryGroupProduct
import com.valvirex.velmedex.domain.home.shared.wallet.model.OffersWallet
import com.valvirex.velmedex.domain.home.shared.wallet.model.Wallet
import com.valvirex.velmedex.presentation.home.profile.account.newAccountDesign.model.ActiveOrderProductImage
import com.valvirex.velmedex.presentation.home.profile.account.newAccountDesign.model.LoyaltyStep
import com.valvirex.velmedex.presentation.home.profile.account.newAccountDesign.model.OnAccountRedesignLoyaltyInformation
import com.valvirex.velmedex.presentation.home.profile.wallet.model.ProgressBarValues
import com.valvirex.mobile.gap.R
import com.valvirex.wallet.personalization.library.domain.personalization.model.PersonalizationInfo
import java.lang.ref.WeakReference
import kotlin.math.floor
import loyalty2.LoyaltyWalletInfo
import myorders.mapper.OrderStatusMapper
import profile.account.state.ActiveOrderState
import profile.account.state.HeaderState
import app.wallet.rewards.util.RewardLinkUtils

class AccountUiMapper(
    private val loyaltyInfoUiMapper: LoyaltyWalletInfo,
    private val bonusCashUiMapper: AccountRedesignRequest,
    private val spannableStringProvider: SpannableFactory,
    private val myOrdersStatusUiMapper: OrderStatusMapper,
    context: Context
) {
    /**
     * Held weakly so this mapper does not keep the Context alive. Every lookup below goes through
     * this reference and yields an empty string, "Welcome" or a default when it has been cleared.
     */
    private val contextRef = WeakReference(context)

    /**
     * Picks the greeting by hour: 6 to 11 gives morning and 12 to 17 gives afternoon. Every other
     * value, including 0 to 5, 18 to 23 and out-of-range input, gives evening.
     */
    fun getGreeting(hour: Int): String {
        return contextRef.get()?.let {
            when (hour) {
                in 6..11 -> getStringOrEmpty(contextRef, R.string.text_redesign_account_good_morning)
                in 12..17 -> getStringOrEmpty(contextRef, R.string.text_redesign_account_good_afternoon)
                else -> getStringOrEmpty(contextRef, R.string.text_redesign_account_good_evening)
            }
        } ?: "Welcome"
    }

    fun getPersonalizedHeaderUiModel(
        personalizationInformation: PersonalizationInfo,
        hour: Int,
        currentBrand: Brand
    ): HeaderState {
        val greeting =
            createGreeting(
                getGreeting(hour),
                personalizationInformation.customer.firstName,
                currentBrand
            )

        // Tier text is built only for a known tier. For example, totalRewards 12.75 is floored to
        // 12.0 before currency formatting, so it never rounds up to 13. A null or Unknown tier, or
        // a cleared Context, leaves an empty string.
        val statusTierAndRewards = personalizationInformation.customer.attributes.tier.let { tier
            ->
            if(tier != null && tier !is PersonalizationInfo.Tier.Unknown) {
                val capitalizedTier = tier.toString().toTitleCase()
                val rewards = floor(personalizationInformation.customer.attributes.totalRewards).formatCurrencyNoDecimals()
                contextRef.get()?.getString(R.string.text_redesign_account_status_tier_and_rewards, capitalizedTier, rewards).orEmpty()
            } else {
                ""
            }
        }

        // ifEmpty turns the empty tier text into null, so the header carries no tier line rather
        // than a blank one.
        return HeaderState.HeaderLoggedModel(greeting, tierStatus = statusTierAndRewards.ifEmpty { null })
    }

    /**
     * Feeds loyaltyInfoUiMapper, which is the object createPointsUiInfo, the loyalty step builders
     * and createTierTrackerUiInfo read their values from.
     */
    fun updateWallet(wallet: Wallet) = loyaltyInfoUiMapper.setWallet(wallet)

    /**
     * Feeds bonusCashUiMapper, which getBonusCashUiInfos asks for the brand's bonus cash entries.
     */
    fun updateOffers(offers: List<OffersWallet>) = bonusCashUiMapper.setOffers(offers)

    /**
     * Builds the logged-out header. The Athleta title is uppercased before createGreeting; with no
     * name passed, createGreeting bolds the whole title unless the Athleta title equals "Welcome"
     * ignoring case.
     */
    fun getHeaderUiModel(brandCode: Brand): HeaderState {
        val title = getStringOrEmpty(contextRef, R.string.text_redesign_account_header_title).let {
            if(brandCode == Brand.Athleta) it.uppercase() else it
        }
        val formattedGreeting =
            createGreeting(
                title,
                currentBrand = brandCode
            )
        return HeaderState.HeaderNotLoggedModel(
            formattedGreeting,
            getStringOrEmpty(contextRef, R.string.text_redesign_account_header_subtitle)
        )
    }

    fun getLoyaltyUiModel(
        currentBrand: Brand,
        shouldDisplayBonusCashInfo: Boolean,
        onPromoCodeTapped: (String) -> Unit
    ): OnAccountRedesignLoyaltyInformation {
        val pointsInfo = createPointsUiInfo(currentBrand)
        val tierTrackerInfo = createTierTrackerUiInfo(currentBrand)
        // A disabled flag gives null. An enabled flag with no data from the mapper gives an empty
        // list instead.
        val bonusCashInfo = if (shouldDisplayBonusCashInfo) getBonusCashUiInfos(currentBrand, onPromoCodeTapped) else null

        return OnAccountRedesignLoyaltyInformation.AccountRedesignLoyaltyUiModel(
            pointsInfo,
            tierTrackerInfo,
            bonusCashInfo
        )
    }

    private fun createPointsUiInfo(currentBrand: Brand): OnAccountRedesignLoyaltyInformation.AccountRedesignPointsUiInfo {
        val title = getLoyaltyTitle(currentBrand)
        val points = formatNumber(loyaltyInfoUiMapper.getActivePoints())
        val pointsText = loyaltyInfoUiMapper.getActivePointsText()
        val firstMark = createBaseLoyaltyStep()
        val secondMark = createLoyaltyStep(1)
        val thirdMark = createLoyaltyStep(2)
        // The bar's maximum is fixed at 100, so getProgressPercent is read as a percentage.
        val progressBarValues = ProgressBarValues(loyaltyInfoUiMapper.getProgressPercent(), 100)

        return OnAccountRedesignLoyaltyInformation.AccountRedesignPointsUiInfo(
            title,
            points,
            pointsText,
            firstMark,
            secondMark,
            thirdMark,
            progressBarValues
        )
    }

    /**
     * The first mark shows the current redeemable state and takes the tier color. The later marks
     * use a themed color instead.
     */
    private fun createBaseLoyaltyStep(): LoyaltyStep {
        return LoyaltyStep(
            dollar = loyaltyInfoUiMapper.getActiveAmountInt().formatCurrencyNoDecimals(),
            points = formatLoyaltyPoints(loyaltyInfoUiMapper.getRedeemablePoints()),
            backgroundColor = loyaltyInfoUiMapper.getTierColor()
        )
    }

    /**
     * Each further mark adds multiplier dollars and multiplier increments of points. For example,
     * an active amount of 5, 500 redeemable points and an increment of 100 give marks of 6
     * dollars/600 points at 1 and 7 dollars/700 points at 2.
     */
    private fun createLoyaltyStep(multiplier: Int): LoyaltyStep {
        return LoyaltyStep(
            dollar = (loyaltyInfoUiMapper.getActiveAmountInt() + multiplier).formatCurrencyNoDecimals(),
            points = formatLoyaltyPoints(loyaltyInfoUiMapper.getRedeemablePoints() + (multiplier * loyaltyInfoUiMapper.getIncrementalValue())),
            backgroundColor = contextRef.getCompatColor(R.attr.productListItemRatingBarColor)
        )
    }

    private fun getLoyaltyTitle(currentBrand: Brand): String {
        contextRef.get()?.let {
            // The brand is matched by brandCode rather than by object equality. Only Athleta and
            // BananaRepublic get the uppercased title.
            return when (currentBrand.brandCode) {
                Brand.Athleta.brandCode, Brand.BananaRepublic.brandCode -> it.getString(R.string.option_loyalty_title).uppercase()
                else -> it.getString(R.string.option_loyalty_title)
            }
        }
        return ""
    }

    private fun createTierTrackerUiInfo(currentBrand: Brand): OnAccountRedesignLoyaltyInformation.AccountRedesignTierTrackerUiInfo? {
        // A tier label of "ICON", in any case, gets no tracker, so the UI model carries null for
        // it.
        return if (loyaltyInfoUiMapper.getTierLabel().equals("ICON", true)) {
            null
        } else {
            OnAccountRedesignLoyaltyInformation.AccountRedesignTierTrackerUiInfo(
                tierTitle = getFormattedStringOrEmpty(
                    contextRef,
                    R.string.option_loyalty_tier_title,
                    loyaltyInfoUiMapper.getHigherTier().toTitleCase()
                ),
                tierDescription = getFormattedStringOrEmpty(
                    contextRef,
                    R.string.option_loyalty_tier_description,
                    loyaltyInfoUiMapper.getGoalSpendToHigherTierText()
                ),
                tierCallToAction = createUnderlinedText(
                    R.string.option_loyalty_tier_call_to_action,
                    currentBrand
                ),
                tierProgress = loyaltyInfoUiMapper.getGoalSpendProgress()
            )
        }
    }

    private fun getBonusCashUiInfos(
        currentBrand: Brand,
        onPromoCodeTapped: (String) -> Unit
    ): List<OnAccountRedesignLoyaltyInformation.AccountRedesignBonusCashUiInfo> {
        // onEach sets promoCodeWithTitle on each returned info in place and passes the same list
        // on. A null result from the mapper becomes an empty list.
        return bonusCashUiMapper.getBonusCashInfos(currentBrand)?.onEach {
            it.promoCodeWithTitle = RewardLinkUtils.buildPromoCodeLink(
                contextRef.get(),
                it.promoCode,
                onPromoCodeTapped
            )
        } ?: emptyList()
    }

    private fun createOrderUiModels(
        myOrder: PurchaseHistory,
        currentBrand: Brand,
        isStoreOrder: Boolean
    ): List<ActiveOrderState> {
        val models = mutableListOf<ActiveOrderState>()

        // Each status group that is not cancelled becomes one item. All items of an order share
        // its id, purchase date and purchase type.
        myOrder.groupedStatuses.filter { !isCancelledStatus(it.status) }
            .forEach { group ->
                val (productImage, totalQuantity) = getProductImageAndQuantity(group.products)

                // Store orders take the first value of the pair from toDisplayStatus, which also
                // receives the Context reference. Other orders go through toMyOrderStatus.
                val status = if (isStoreOrder) {
                    myOrdersStatusUiMapper.toDisplayStatus(
                        group.statusDescription,
                        contextRef
                    ).first
                } else {
                    myOrdersStatusUiMapper.toMyOrderStatus(group.statusDescription).orderStatus.status
                }

                models.add(
                    ActiveOrderState.ActiveOrderItem(
                        orderId = myOrder.id,
                        image = productImage,
                        orderStatus = status,
                        orderPurchaseDate = formatPurchaseDate(myOrder.orderDate),
                        trackingUrl = group.trackingUrl,
                        trackingButtonText = createUnderlinedText(
                            R.string.track_order,
                            currentBrand
                        ),
                        itemsQty = formatItemsQuantity(totalQuantity),
                        orderPurchaseType = myOrder.orderPurchaseType
                    )
                )
            }

        return models
    }

    // The placeholder follows the last product's brand; the image is the first non-empty URL.
    private fun getProductImageAndQuantity(products: List<PurchaseHistoryGroupProduct>): Pair<ActiveOrderProductImage, Int> {
        // An empty product list returns an empty URL, placeholder 0 and quantity 0. For example,
        // ON with no image followed by AT with URL X gives URL X, the AT placeholder and the
        // summed quantity.
        var imageUrl = ""
        var placeholderRes = 0
        var totalQuantity = 0

        products.forEach { product ->
            placeholderRes = when (product.brand) {
                "GAPFS" -> R.drawable.ic_gap_order_details_placeholder_image
                "ON" -> R.drawable.ic_on_order_details_placeholder_image
                "AT" -> R.drawable.ic_at_order_details_placeholder_image
                "BR", "BRFS" -> R.drawable.ic_br_order_details_placeholder_image
                else -> R.drawable.ic_gap_order_details_placeholder_image
            }
            totalQuantity += product.quantity
            if (imageUrl.isEmpty()) {
                imageUrl = product.imageUrl.orEmpty()
            }
        }

        return Pair(ActiveOrderProductImage(imageUrl, placeholderRes), totalQuantity)
    }

    /**
     * Only values from 1000 up get locale grouping, so 1500 becomes "1,500" under a comma-grouping
     * locale. Smaller values, including negatives, are printed plainly.
     */
    private fun formatNumber(value: Int): String {
        return if (value >= 1000) {
            String.format(LocaleProvider.getLocale(), "%,d", value)
        } else {
            value.toString()
        }
    }

    private fun formatLoyaltyPoints(value: Int): String {
        return getFormattedStringOrEmpty(
            contextRef,
            R.string.text_redesign_account_loyalty_points,
            formatNumber(value)
        )
    }

    private fun formatPurchaseDate(orderDate: String): String {
        // Converts a "yyyy-MM-dd" date into the "MMM d, yyyy" pattern before inserting it into the
        // purchase-date string.
        val date = DateFormatUtils.formatDate(orderDate, "yyyy-MM-dd", "MMM d, yyyy")
        return getFormattedStringOrEmpty(
            contextRef,
            R.string.update_item_purchased_date,
            date
        )
    }

    private fun formatItemsQuantity(numberOfItems: Int): String {
        // The plural form is chosen by the count and lowercased, then placed after the number in
        // the format string. A cleared Context leaves the word empty.
        val itemText = contextRef.get()?.resources?.getQuantityString(R.plurals.total_items_qty, numberOfItems)?.lowercase()
            ?: ""

        return getFormattedStringOrEmpty(
            contextRef,
            R.string.items_qty_with_format,
            numberOfItems,
            itemText
        )
    }

    /**
     * The match ignores case. Groups with any of these four statuses are dropped from the active
     * order list.
     */
    private fun isCancelledStatus(status: String): Boolean {
        return setOf("CANCELLED", "PARTIALLY_CANCELLED", "BACKORDERED", "RETURNED")
            .any { it.equals(status, ignoreCase = true) }
    }

    private fun createUnderlinedText(resId: Int, currentBrand: Brand): Spannable {
        val text = getStringOrEmpty(
            contextRef,
            resId
        )
        return spannableStringProvider.toSpannable(text).apply {
            // OldNavy keeps plain text. Every other brand underlines the whole string, from 0 to
            // its length.
            when (currentBrand) {
                Brand.OldNavy -> {}
                else -> setSpan(UnderlineSpan(), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
    }

    /**
     * With a name, the bold span starts where the name begins. For example, "Good morning" and
     * "ann" give "Good morning,\nAnn", length 17, so bold starts at 14. The span runs to the
     * spannable's length and so also covers a "!" added by addBrandPunctuation.
     */
    private fun createGreeting(greeting: String, name: String? = null, currentBrand: Brand): Spannable {
        val text: String
        var boldStartPosition = 0

        // Brand title-casing of the greeting applies only when there is no name.
        if (name.isNullOrEmpty()) {
            text = formatGreetingForBrand(greeting, currentBrand)
        } else {
            val textToAppend = name.toTitleCase()
            text = "$greeting,\n$textToAppend"
            boldStartPosition = text.length - name.length
        }

        val greetingAndNameSpannable = spannableStringProvider.toSpannable(addBrandPunctuation(text, currentBrand))

       // Brands in this list get no bold span at all.
       val excludedBrands = listOf(Brand.BananaRepublic,)

        if (currentBrand !in excludedBrands) {
            greetingAndNameSpannable.apply {
                // Athleta skips bolding only when the whole text is "Welcome", ignoring case. This
                // covers the fallback greeting and a title that reads "Welcome".
                if (currentBrand != Brand.Athleta || !text.equals("Welcome", ignoreCase = true)) {
                    setSpan(
                        StyleSpan(Typeface.BOLD),
                        boldStartPosition,
                        length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
        }

        return greetingAndNameSpannable
    }

    private fun formatGreetingForBrand(text: String, currentBrand: Brand) =
        if (!text.equals("Welcome", ignoreCase = true) && (currentBrand == Brand.Athleta || currentBrand == Brand.BananaRepublic)) {
            text.toTitleCase()
        } else {
            text
        }

    private fun addBrandPunctuation(
        text: String,
        currentBrand: Brand
    ) = when (currentBrand.brandCode) {
        // GAP and OldNavy greetings end with "!". This is applied after the bold start is
        // measured, so it does not shift that start.
        Brand.GAP.brandCode, Brand.OldNavy.brandCode -> "$text!"
        else -> text
    }

    class OrderDateComparator<T>(private val myOrder: PurchaseHistory) : Comparator<T> {
        override fun compare(o1: T, o2: T): Int {
            return compareValues(myOrder.orderDate, myOrder.orderDate)
        }
    }

    // At most five order items are returned; the view-all entry is only added when that cap is not hit.
    fun mapOrders(
        myOrders: List<PurchaseHistory>,
        currentBrand: Brand
    ): List<ActiveOrderState> {
        // Orders are added in input order. For example, orders with 3 and 4 items add 3, then 3 +
        // 4 > 5, so only 2 more are taken and the list returns at five with no view-all.
        val models = mutableListOf<ActiveOrderState>()

        for (myOrder in myOrders) {
            val items = createOrderUiModels(myOrder, currentBrand, myOrder.isStoreOrder())
                .sortedWith(OrderDateComparator(myOrder))

            // The check is strictly greater than 5. A running total of exactly five does not
            // return early, so the view-all entry can follow as a sixth element.
            if (items.size + models.size > 5) {
                items.take(5 - models.size).also { models.addAll(it) }
                return models
            }

            models.addAll(items)
        }

        // The view-all entry needs at least two order items, so a single item, or none, gets no
        // link.
        if(models.size > 1) {
            ActiveOrderState.ActiveOrderViewAllItem(
                createUnderlinedText(
                    R.string.view_all,
                    currentBrand
                )
            ).also {
                models.add(it)
            }
        }

        return models
    }

}
