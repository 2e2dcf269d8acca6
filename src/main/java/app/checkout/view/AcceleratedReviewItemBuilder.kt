/*
 * Turns a Checkout into the ordered list of AcceleratedReviewItem models shown on an accelerated
 * review screen, and also builds a few standalone texts: the order total, the terms legend, the
 * place-order label and the card banner. buildReviewItems is the main entry point. It gets the
 * Context from a weak reference and appends items in a fixed order: shipping, pickup, payment,
 * gift cards, promo, rewards, then totals. Each section comes from a private builder that relies
 * on the injected mappers and the contextRef resource helpers. Clickable text is made by
 * linkifyAnnotations, which turns caller lambdas into ActionClickableSpan instances laid over
 * annotated resource text. The only state is the weak context. When it has been collected,
 * buildReviewItems returns an empty list and buildTermsAndPrivacyText returns empty text.
 */
package app.checkout.view

import android.content.Context
import android.graphics.Typeface
import android.text.Annotation
import android.text.Spannable
import android.text.SpannedString
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.ArrayAdapter

import app.core.Brand
import app.core.toModel
import app.core.util.capitalizeWords
import app.core.util.doubleOrZero
import app.core.util.formatCurrency
import app.core.util.formatCurrencyNoDecimals
import app.core.util.formatNumber
import app.core.util.formatPhoneNumber
import app.core.util.getThemeColor
import app.core.util.intOrZero
import app.core.util.resolveAttributeResourceId
import app.core.util.toTitleCase
import app.checkout.cards.RewardsMyBagMapper
import app.bag.card.EstDeliveryTextMapper
import app.experiments.FeatureFlags
import app.promos.view.PromoRewardsMapper
import app.text.html.SpannableFactory
import app.ui.BrandConfig
import app.ui.util.getDrawable
import app.ui.util.getFormattedStringOrEmpty
import app.ui.util.getQuantityStringOrEmpty
import app.ui.util.getStringOrEmpty
import app.ui.util.getTextOrEmpty


import checkoutmodel.GiftOptions

import checkoututils.formatDeliveryDate
import checkoututils.toCheckoutGroupItemList

import com.valvirex.velmedex.domain.home.buy.checkout.model.Adjustment
import com.valvirex.velmedex.domain.home.buy.checkout.model.AppliedGiftCards
import com.valvirex.velmedex.domain.home.buy.checkout.model.Checkout
import com.valvirex.velmedex.domain.home.buy.checkout.model.CheckoutGroup
import com.valvirex.velmedex.domain.home.buy.checkout.model.CheckoutGroupItemList
import com.valvirex.velmedex.domain.home.buy.checkout.model.CheckoutGroups
import com.valvirex.velmedex.domain.home.buy.checkout.model.Person
import com.valvirex.velmedex.domain.home.mybag.checkout.model.PickupOrderType
import com.valvirex.velmedex.domain.home.buy.checkout.model.Points
import com.valvirex.velmedex.domain.home.buy.checkout.model.ShippingMethod
import com.valvirex.velmedex.domain.home.buy.model.ThumbnailProductDomain
import com.valvirex.velmedex.domain.home.shared.buy.model.AfterpayCopyState
import com.valvirex.velmedex.domain.home.shared.rewards.model.ConversionListItems
import com.valvirex.velmedex.domain.home.shared.rewards.model.PointsConversionItem
import com.valvirex.velmedex.domain.home.shared.wallet.model.Wallet
import com.valvirex.velmedex.presentation.home.buy.acceleratedcheckout.review.model.AcceleratedReviewItem
import com.valvirex.velmedex.presentation.home.buy.tallavan.common.model.OrderType
import com.valvirex.velmedex.presentation.home.buy.tallavan.common.model.ThumbnailProduct
import com.valvirex.velmedex.presentation.home.shared.dropship.model.MyBagUIModel
import com.valvirex.mobile.gap.R

import mapping.ThumbnailProductMapper

import paymentsection.PaymentMethodSectionProvider

import thumbnail.ThumbnailUtils

import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Locale

/**
 * The constructor context is kept only through contextRef. The other dependencies are mappers and
 * helpers that the private builders delegate to, and onWebViewClickCallback receives the URLs
 * tapped in the terms legend.
 */
class AcceleratedReviewItemBuilder(
    context: Context,
    private val sharedFeatureFlagsHelper: FeatureFlags,
    private val spannableStringProvider: SpannableFactory,
    private val onWebViewClickCallback: (url: String) -> Unit,
    private val pointsConversionMapper: RewardsMyBagMapper,
    private val promoRewardsUiMapper: PromoRewardsMapper,
    private val thumbnailProductsMapper: ThumbnailProductMapper,
    private val thumbnailUtils: ThumbnailUtils,
    private val orderSummaryGetItByDateUIMapper: EstDeliveryTextMapper,
    private val upsMessageUiMapper: UpsLocationsTextBuilder,
    private val upsUseCase: CheckoutGroupHelper
) {
    /**
     * The weak reference keeps the builder from holding the Context alive. Public entry points
     * call get() and stop early when it is gone, while many builders resolve strings and drawables
     * through the contextRef extension helpers instead of a strong Context.
     */
    private val contextRef = WeakReference(context)

// Promo
    private fun buildPromoItem(
        adjustments: List<Adjustment>,
        savings: Double,
        wallet: Wallet?
    ): AcceleratedReviewItem.PromoAcceleratedItem {
        // The whole promo section is delegated to the promo mapper, which gets the checkout
        // adjustments, the order savings and the wallet unchanged.
        return promoRewardsUiMapper.toAcceleratedItem(adjustments, savings, wallet)
    }

// Shipping
    private fun buildShippingAddressItem(
        context: Context,
        checkout: Checkout,
        showUPSMessageState: Boolean,
    ): AcceleratedReviewItem.ShippingAddressAcceleratedItem {
        // Takes the first address flagged selected. If the list is null or nothing is selected,
        // selectedAddress is null and the name and city parts below fall back to empty text.
        val selectedAddress = checkout.shippingAddresses?.firstOrNull { it.selected == true }

        // The second address line is added with a leading comma only when present, so "12 Main St"
        // and "Apt 4" become "12 Main St, Apt 4".
        val address2 = if (selectedAddress?.address2 != null) ", ${selectedAddress.address2}" else ""
        val fullName = "${selectedAddress?.firstName?: ""} ${selectedAddress?.lastName ?: ""}"
        val preCity = "${selectedAddress?.address1}$address2"
        // Joins city, state and zip as "city, state zip". For example "Austin", "TX" and "78701"
        // give "Austin, TX 78701".
        val afterCity = "${selectedAddress?.city ?: ""}, ${selectedAddress?.state ?: ""} ${selectedAddress?.zip ?: ""}"
        // The locations message is built only when showUPSMessageState is true, and is null
        // otherwise.
        val message = if (showUPSMessageState) upsMessageUiMapper.buildUpsLocationsText() else null

        // This path always sets isUPSLocation to false. buildDeliveryAddressItem is the path that
        // sets it to true.
        return AcceleratedReviewItem.ShippingAddressAcceleratedItem(
            userName = fullName,
            address = preCity,
            cityAndZipCode = afterCity,
            buttonText = styleButtonText(context.getString(R.string.edit_cta)),
            isUPSLocation = false,
            upsMessage = message
        )
    }

// Rewards
    private fun buildRewardItem(
        context: Context,
        wallet: Wallet?,
        points: Points?,
        conversionListResponse: ConversionListItems,
        merchandiseSubTotal: Double
    ): AcceleratedReviewItem.RewardAcceleratedItem {

        // The mapper turns the raw response into selectable items. The entry with the most points
        // becomes maxConversion, and maxPoints is 0 when the list is empty.
        val conversionList = pointsConversionMapper.buildConversionList(conversionListResponse)
        val maxConversion = conversionList.maxByOrNull { it.points }
        val maxPoints = maxConversion?.points.intOrZero()

        // Active wallet points are used when the wallet chain is present. Otherwise the largest
        // conversion's points stand in, so a missing wallet with an empty list gives 0.
        val currentPoints = wallet?.mtl?.points?.activePoints ?: maxPoints
        val brand = BrandConfig.getDefault().getBrand()

        // Zero points yields the inactive variant, with no adapter and no selection. Every other
        // value, including negatives, takes the active branch.
        if (currentPoints == 0) {
            // The bold span runs from just after the first colon to the end, so "Remaining: 0"
            // bolds " 0". With no colon, indexOf gives -1, the start becomes 0, and the whole
            // label is bold.
            val remainingLabel =  contextRef.getFormattedStringOrEmpty(
                R.string.text_checkout_payment_remaining_rewards,
                currentPoints
            )
            return AcceleratedReviewItem.RewardAcceleratedItem.RewardAcceleratedInactiveItem(
                currentPoints = currentPoints,
                remainingLabel = remainingLabel.boldRange(
                    remainingLabel.indexOf(":") + 1,
                    remainingLabel.length
                ),
                currentUserRewardsNotSelected = false,
                isMaxRewardPointsAlreadySelected = false,
                rewardNotAvailableText = contextRef.getFormattedStringOrEmpty(
                    R.string.redeem_points_earn,
                    100
                ),
                switchDrawable = R.drawable.northstar_rewards_rounded_selector,
                checkboxDrawable = if (brand == Brand.OldNavy) {
                    contextRef.getDrawable(R.drawable.ic_item_checkbox_selector_accelerated_review_old_navy)
                }else{
                    contextRef.getDrawable(R.drawable.ic_item_checkbox_selector_accelerated_review_all_brands)
                }
            )
        } else {

            // Wraps conversionList in an ArrayAdapter with the donation-amount row layout, so the
            // view can bind the list directly.
            val rewardsAdapterData =
                ArrayAdapter(context, R.layout.item_wallet_rewards_donation_amount, conversionList)

            // A reward counts as already applied unless a Points object reports zero points or an
            // amount that truncates to zero. A null points object therefore counts as applied, and
            // an amount of 0.5 counts as not applied.
            val isMaxRewardPointsAlreadySelected = when {
                points != null && points.points == 0 -> false
                points != null && points.amount.toInt() == 0 -> false
                else -> true
            }

            // When points are applied, the selection is rebuilt from the applied points and
            // amount. For example, 500 points and 5.0 are formatted into the conversion-item
            // template as the currency amount without decimals and the grouped point count.
            val selectedRewardFromMtl = if (isMaxRewardPointsAlreadySelected) {
                val labelNoformated = contextRef.getStringOrEmpty(R.string.loyalty_points_conversion_item)

                val appliedRewardPoints = points?.points.intOrZero()
                val appliedRewardAmount = points?.amount.doubleOrZero()
                val formattedMoney = appliedRewardAmount.formatCurrencyNoDecimals()
                val formattedPoints = appliedRewardPoints.formatNumber()
                val label = String.format(labelNoformated, formattedMoney, formattedPoints)

                PointsConversionItem(appliedRewardPoints, appliedRewardAmount, label)
            } else {
                // This label is used only when the conversion list is empty. Otherwise
                // maxConversion is returned as the preselected option and the label is discarded.
                val labelNoformated = contextRef.getStringOrEmpty(R.string.loyalty_points_conversion_item)
                // Below 100 points the label tells how many points are still missing
                val label = if (currentPoints < 100) {
                        // Below 100 points the label shows how many points are missing. For
                        // example, 40 current points passes 60 to the earn template.
                        String.format(contextRef.getStringOrEmpty(R.string.redeem_points_earn), 100 - currentPoints)
                    } else {
                        String.format(labelNoformated, maxConversion?.amount.doubleOrZero().formatCurrencyNoDecimals(), maxConversion?.points.intOrZero().formatNumber())
                    }
                // Falls back to a zero-point item that carries only the computed label.
                // buildPreselectionLabel then shows the "none" text for it, because its points are
                // 0.
                maxConversion ?: PointsConversionItem(0, 0.0, label)
            }

            // buildPreselectionLabel runs on the chosen item, so an empty list or a zero-point
            // option gives the "none" text instead of a bolded label.
            val selectedPreTitle = selectedRewardFromMtl.buildPreselectionLabel()

            // Only points that are already applied are subtracted from the remaining balance. For
            // example, 1250 current points with 500 applied shows 750, while a preselected but
            // unapplied option subtracts nothing.
            val selectedPoints = if (isMaxRewardPointsAlreadySelected) selectedRewardFromMtl.points else 0
            val remainingRewardsLabel = contextRef.getFormattedStringOrEmpty(
                R.string.text_checkout_payment_remaining_rewards,
                (currentPoints - selectedPoints).formatNumber()
            )

            // Applied rewards show a "points redeemed" label with only the point count. Unapplied
            // ones show the applied-rewards template with both the amount and the points of the
            // preselected option.
            val appliedLabel = if (isMaxRewardPointsAlreadySelected) {
                contextRef.getFormattedStringOrEmpty(
                    R.string.text_checkout_payment_points_redeemed,
                    selectedRewardFromMtl.points.formatNumber()
                )
            } else {
                contextRef.getFormattedStringOrEmpty(
                    R.string.text_checkout_payment_applied_rewards,
                    selectedRewardFromMtl.amount.formatCurrencyNoDecimals(),
                    selectedRewardFromMtl.points.formatNumber()
                )
            }
            // Preselection needs either at least 100 points or an applied reward, and also a
            // positive merchandise subtotal. For example, 80 points with nothing applied gives
            // false, and any subtotal of 0.0 gives false.
            val preselectionState = (currentPoints >= 100 || isMaxRewardPointsAlreadySelected) && merchandiseSubTotal > 0.0

            return AcceleratedReviewItem.RewardAcceleratedItem.RewardAcceleratedActiveItem(
                currentPoints = currentPoints,
                remainingLabel = remainingRewardsLabel.boldRange(
                    remainingRewardsLabel.indexOf(":") + 1,
                    remainingRewardsLabel.length
                ),
                conversionList = rewardsAdapterData,
                rewardPreselectionState = preselectionState,
                currentUserRewardsNotSelected = isMaxRewardPointsAlreadySelected,
                selectedReward = selectedRewardFromMtl,
                selectedPreselectionTitle = selectedPreTitle,
                selectedRewardLabel = appliedLabel,
                rewardNotAvailableText = R.string.text_checkout_payment_rewards_to_redeem_hint,
                pointsConversionItems = conversionList,
                switchDrawable = R.drawable.northstar_rewards_rounded_selector,
                brand = toModel(brand),
                checkboxDrawable = if (brand == Brand.OldNavy) {
                    contextRef.getDrawable(R.drawable.ic_item_checkbox_selector_accelerated_review_old_navy)
                }else{
                    contextRef.getDrawable(R.drawable.ic_item_checkbox_selector_accelerated_review_all_brands)
                }
            )
        }
    }

    /**
     * Returns the label of the preselected rewards option with the part before the opening
     * parenthesis in bold, or the "none" text when no points are preselected.
     */
    private fun PointsConversionItem.buildPreselectionLabel(): CharSequence {
        // Falls back to the "none" text when the item has zero points or a null or empty label, so
        // a zero-point fallback item never shows a formatted label.
        return if (points == 0 || label.orEmpty() == "") {
            spannableStringProvider.toSpannable(contextRef.getStringOrEmpty(R.string.redeem_points_none))
        } else {
            // Bolds from the start up to the character before the first "(". For "$5 off (500
            // points)", indexOf("(") is 7, so characters 0 to 5, "$5 off", are bold and the space
            // before the parenthesis is not. A null label gives an empty spannable.
            label?.boldRange(
                0,
                label.orEmpty().indexOf("(") - 1
            ) ?: spannableStringProvider.toSpannable("")
        }
    }

// Shipment methods
    private fun buildShipmentMethodItems(
        context: Context,
        checkoutGroup: CheckoutGroup,
        checkout: Checkout,
        isAuthenticated: Boolean,
        onSignInClickListener: () -> Unit,
        onJoinClickListener: () -> Unit,
        isGuestSignInJoinCheckoutCTAEnabled: Boolean,
    ): List<AcceleratedReviewItem.ShippingAcceleratedItem.ShipmentMethodAcceleratedItem> {

        // The order subtotal is read once and passed to every method's sign-in text, where it is
        // checked against the 50.0 threshold.
        val merchandiseSubTotal = checkout.orderSummary.subTotal
        // When an access point is available, the methods come from the access-point group found in
        // checkout.checkoutGroups and not from the checkoutGroup argument. The groupType checks
        // below still use the argument.
        val isAccessPointAvailable = upsUseCase.isAccessPointAvailable(checkout)
        val shippingMethods = if (isAccessPointAvailable) {
            val accessPointGroup = upsUseCase.findAccessPointGroup(checkout.checkoutGroups)
            accessPointGroup?.shippingMethods
        } else {
            checkoutGroup.shippingMethods
        }

        // A null method list from either source gives an empty list, so the caller simply adds no
        // method rows for that group.
        if (shippingMethods != null) {
            // Each shipping method maps to one row, in source order. Groups of type
            // "gap-backorder" format the date with formatBackorderDate, and all other groups use
            // formatDeliveryDate.
            return shippingMethods.map { shippingMethod ->
                val deliverySubtitle = when (checkoutGroup.groupType) {
                    "gap-backorder" -> formatBackorderDate(shippingMethod.getItByDate)
                    else -> formatDeliveryDate(shippingMethod.getItByDate, "")
                }

                // Backorder groups get a fixed subtitle. Other groups fill the sub-text template
                // with the option name, or empty text when it is null, followed by the method
                // name.
                val subtitle = when (checkoutGroup.groupType) {
                    "gap-backorder" -> {
                        contextRef.getStringOrEmpty(R.string.text_shipping_method_backordered_sub_text)
                    }
                    else -> {
                        contextRef.getFormattedStringOrEmpty(
                            R.string.text_shipping_method_sub_text,
                            shippingMethod.optionName.orEmpty(),
                            shippingMethod.name
                        )
                    }
                }

                // The sign-in or join text is non-null only for the selected method and only when
                // buildSignInOrJoinText's guest, flag and subtotal conditions all hold.
                val termsText = buildSignInOrJoinText(
                    context = context,
                    isSelected = shippingMethod.selected,
                    isAuthenticated = isAuthenticated,
                    subtotal = merchandiseSubTotal,
                    onSignInClickListener = onSignInClickListener,
                    onJoinClickListener = onJoinClickListener,
                    isGuestSignInJoinCheckoutCTAEnabled = isGuestSignInJoinCheckoutCTAEnabled
                )

                // The price goes through formatShippingPrice, so a 0.0 price shows the "free"
                // string resource instead of a currency amount.
                AcceleratedReviewItem.ShippingAcceleratedItem.ShipmentMethodAcceleratedItem(
                    id = shippingMethod.id,
                    typeId = shippingMethod.typeId.orEmpty(),
                    price = shippingMethod.price.formatShippingPrice(),
                    optionName = shippingMethod.optionName.orEmpty(),
                    getItByDate = deliverySubtitle,
                    name = subtitle,
                    selected = shippingMethod.selected,
                    signInOrJoinMessage = termsText
                )
            }

        } else {
            return emptyList()
        }
    }

    /**
     * Picks the plural header by group type. Backorder groups count thumbnail cards, while
     * "3rd-party" groups and all others use the summed item quantity, and "3rd-party" also passes
     * the group title as its first format argument.
     */
    private fun buildShippingHeader(checkoutGroup: CheckoutGroup, shippingItems: List<ThumbnailProduct>, itemsCount: Int): String {
        return when (checkoutGroup.groupType) {
            "gap-backorder" -> contextRef.getQuantityStringOrEmpty(
                R.plurals.text_shipping_method_backordered_header,
                shippingItems.size,
                shippingItems.size
            )
            "3rd-party" -> contextRef.getQuantityStringOrEmpty(
                R.plurals.text_shipping_method_dropship_header,
                itemsCount,
                checkoutGroup.title.orEmpty(),
                itemsCount
            )
            else -> {
                contextRef.getQuantityStringOrEmpty(
                    R.plurals.text_shipping_method_header,
                    itemsCount,
                    itemsCount
                )
            }
        }
    }

    private fun buildShippingSection(
        context: Context,
        checkout: Checkout,
        showUPSMessageState: Boolean
    ): AcceleratedReviewItem.ShippingAddressAcceleratedItem {

        // The access-point delivery address is shown only when the checkout is eligible and an
        // access-point group exists. Otherwise the selected shipping address is built, with the
        // optional locations message.
        val hasAccessPoint = upsUseCase.hasAccessPointGroup(checkout.checkoutGroups)
        val isUpsCheckoutEligible = upsUseCase.isCheckoutEligible(checkout)
        val shouldBuildUpsShippingInfo = isUpsCheckoutEligible && hasAccessPoint

        return if (shouldBuildUpsShippingInfo) {
            buildDeliveryAddressItem(context, checkout)
        } else {
            buildShippingAddressItem(context, checkout, showUPSMessageState)
        }
    }

// String formats
    private fun String.formatGetItByDate(): String {
        // Delegates to the estimated-delivery mapper and passes the below-shipping-line flag. A
        // null result becomes empty text, so callers always get a String.
        return orderSummaryGetItByDateUIMapper.estimatedDeliveryText(
            shippingGetItByDate = this,
            estDeliveryDateEnabled = sharedFeatureFlagsHelper.isEstDeliveryDateBelowShippingLine()
        ).orEmpty()
    }

// Products details
    private fun buildShippingProductDetails(
        context: Context,
        checkout: Checkout,
        checkoutGroupItemList: CheckoutGroupItemList,
        isSingleBrandedBagAndMatchesWithCurrentBrand: Boolean,
        isAuthenticated: Boolean,
        onSignInClickListener: () -> Unit,
        onJoinClickListener: () -> Unit,
        isGuestSignInJoinCheckoutCTAEnabled: Boolean,
    ): List<AcceleratedReviewItem.ShippingProductDetailsAcceleratedItem> {

        // Produces one product-details item for each CheckoutGroups entry, in the order of
        // checkoutGroupItemList.value.
        val shippingProductDetailsList = arrayListOf<AcceleratedReviewItem.ShippingProductDetailsAcceleratedItem>()
        checkoutGroupItemList.value.forEach { cartItemToShipping: CheckoutGroups ->

            val thumbnailProductDomains =
                thumbnailUtils.buildThumbnailProducts(cartItemToShipping.cartItems, isSingleBrandedBagAndMatchesWithCurrentBrand)
            val thumbnailItemsList = mapThumbnailProducts(thumbnailProductDomains)
            val shipmentMethodsList = arrayListOf<AcceleratedReviewItem.ShippingAcceleratedItem.ShipmentMethodAcceleratedItem>()
            // Sums quantities, not line counts, so two lines with quantities 2 and 1 give 3.
            val totalShippingItems = cartItemToShipping.cartItems.sumOf { it.quantity }

            // Collects the distinct groupIds of this entry's cart items, sorts them, and looks
            // each one up in checkout.checkoutGroups. Ids with no matching group are skipped, and
            // the method rows of the matched groups are concatenated in sorted-id order.
            cartItemToShipping.cartItems.groupBy { it.groupId }.keys
                .sortedBy { it }
                .forEach { groupId ->
                    val group = checkout.checkoutGroups.firstOrNull { it.groupId == groupId }
                    group?.let {
                        shipmentMethodsList.addAll(
                            buildShipmentMethodItems(
                                context = context,
                                checkoutGroup = it,
                                checkout = checkout,
                                isAuthenticated = isAuthenticated,
                                onSignInClickListener = onSignInClickListener,
                                onJoinClickListener = onJoinClickListener,
                                isGuestSignInJoinCheckoutCTAEnabled = isGuestSignInJoinCheckoutCTAEnabled,
                            )
                        )
                    }
                }

            // The header is derived from the entry's own checkoutGroup, even though the method
            // rows may come from several groups.
            val shippingItem = AcceleratedReviewItem.ShippingProductDetailsAcceleratedItem(
                checkoutGroup = cartItemToShipping.checkoutGroup,
                shippingProductCards = thumbnailItemsList,
                shipmentMethodList = shipmentMethodsList,
                itemsCount = totalShippingItems,
                shippingMethodTitle = buildShippingHeader(cartItemToShipping.checkoutGroup, thumbnailItemsList, totalShippingItems)
            )
            shippingProductDetailsList.add(shippingItem)
        }

        return shippingProductDetailsList
    }

    /**
     * Runs the sign-in callback passed by the caller. It is wrapped in a lambda so that a tap on
     * the first annotation in the sign-in text triggers it.
     */
    private fun invokeSignInAction(function: () -> Unit) {
        function.invoke()
    }

    /**
     * Runs the join callback passed by the caller. A tap on the second annotation in the sign-in
     * text triggers it.
     */
    private fun invokeJoinAction(function: () -> Unit) {
        function.invoke()
    }

    /**
     * Maps domain thumbnails to UI thumbnails one to one, keeping their order.
     */
    private fun mapThumbnailProducts(domainThumbnailProducts: List<ThumbnailProductDomain>): List<ThumbnailProduct> {
        return domainThumbnailProducts.map { thumbnailProduct ->
            thumbnailProductsMapper.toThumbnailProduct(thumbnailProduct)
        }
    }

    private fun buildDeliveryAddressItem(
        context: Context,
        checkout: Checkout
    ): AcceleratedReviewItem.ShippingAddressAcceleratedItem {

        // The address comes from the access-point group's delivery info, so it is built even when
        // no customer address is selected, with empty parts when the group or address is missing.
        val accessPointGroup = upsUseCase.findAccessPointGroup(checkout.checkoutGroups)
        val selectedAddress = accessPointGroup?.deliveryInfo?.deliveryAddress

        val fullName = "${selectedAddress?.firstName ?: ""} ${selectedAddress?.lastName ?: ""}"
        val preCity = "${selectedAddress?.addressLine1 ?: ""}${selectedAddress?.addressLine2 ?: ""}"
        val afterCity = "${selectedAddress?.city ?: ""}, ${selectedAddress?.state ?: ""} ${selectedAddress?.postalCode ?: ""}"

        return AcceleratedReviewItem.ShippingAddressAcceleratedItem(
            userName = fullName,
            address = preCity,
            cityAndZipCode = afterCity,
            buttonText = styleButtonText(context.getString(R.string.edit_cta)),
            isUPSLocation = true
        )
    }

    /**
     * Exactly 0.0 gives null. Any other value is negated before formatting, so savings of 12.5 are
     * formatted from -12.5.
     */
    private fun Double.formatSavings(): String? {
        return if (this == 0.0) {
            null
        } else {
            (-this).formatCurrency()
        }
    }

    /**
     * Copies the text into a new spannable and bolds the range from "from" up to, but not
     * including, "to". The range must satisfy 0 <= from <= to <= length, or Android's setSpan
     * throws.
     */
    private fun String.boldRange(from: Int, to: Int): Spannable {
        return spannableStringProvider.toSpannable(this).apply {
            setSpan(StyleSpan(Typeface.BOLD), from, to, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    /**
     * Takes annotated resource text, usually from getText, and makes the n-th Annotation span
     * clickable with the n-th action, bolding and tinting the same range. The copy is built from
     * the plain string, so every span other than these three is dropped.
     */
    private fun CharSequence.linkifyAnnotations(
        color: Int,
        vararg actionsByOrder: () -> Unit
    ): CharSequence {
        return try {
            // Input that is not a SpannedString fails this cast, and the catch returns plain text
            // with no links.
            val annotated = this as SpannedString
            val spannable = spannableStringProvider.toSpannable(annotated.toString())
            // Annotations are matched to actions in the order getSpans returns them, so the
            // resource's annotation order decides which callback each link runs.
            val annotationsArray = annotated.getSpans(0, length, Annotation::class.java)

            annotationsArray.forEachIndexed { index: Int, annotation: Annotation ->
                val action = actionsByOrder.getOrNull(index) ?: return spannable
                spannable.setSpan(
                    action.createClickableSpan(),
                    annotated.getSpanStart(annotation),
                    annotated.getSpanEnd(annotation),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spannable.setSpan(
                    StyleSpan(Typeface.BOLD),
                    annotated.getSpanStart(annotation),
                    annotated.getSpanEnd(annotation),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spannable.setSpan(
                    ForegroundColorSpan(color),
                    annotated.getSpanStart(annotation),
                    annotated.getSpanEnd(annotation),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            spannable

        } catch (ignored: Exception) {
            // Any exception, including the cast failure, gives the text back as an unstyled
            // spannable.
            spannableStringProvider.toSpannable(toString())
        }
    }

    private fun String.toBrandAbbreviation(): Brand {
        return when (this) {
            "" -> Brand.Athleta
            "" -> Brand.BananaRepublic
            "" -> Brand.OldNavy
            else -> Brand.GAP
        }
    }

    /**
     * The current brand decides the button style. Two brands get bold plus underline, one gets
     * bold only, and one gets normal weight with underline. The when is a statement with no else,
     * so a Brand value without a branch leaves the text unstyled.
     */
    private fun styleButtonText(buttonText: String): CharSequence {
        val spannableString = spannableStringProvider.toSpannable(buttonText)
        val lenght = buttonText.length
        when (BrandConfig.getDefault().getBrand()) {
            Brand.GAP -> {
                spannableString.setSpan(StyleSpan(Typeface.BOLD), 0, lenght, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                spannableString.setSpan(UnderlineSpan(), 0, lenght, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }

            Brand.BananaRepublic -> {
                spannableString.setSpan(StyleSpan(Typeface.BOLD), 0, lenght, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                spannableString.setSpan(UnderlineSpan(), 0, lenght, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }

            Brand.OldNavy -> {
                spannableString.setSpan(StyleSpan(Typeface.BOLD), 0, lenght, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }

            Brand.Athleta -> {
                spannableString.setSpan(StyleSpan(Typeface.NORMAL), 0, lenght, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                spannableString.setSpan(UnderlineSpan(), 0, lenght, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }

        return spannableString
    }

    /**
     * Turns a caller lambda into a span whose click runs it. linkifyAnnotations uses it for each
     * annotated range.
     */
    private fun (() -> Unit).createClickableSpan(): ActionClickableSpan {
        return ActionClickableSpan(listener = this)
    }

    /**
     * The span only forwards clicks to its listener. updateDrawState does not call super, so
     * ClickableSpan's default link color is never applied, and the color comes from the
     * ForegroundColorSpan that linkifyAnnotations adds.
     */
    class ActionClickableSpan(private val listener: () -> Unit) : ClickableSpan() {
        override fun onClick(widget: View) {
            listener.invoke()
        }

        override fun updateDrawState(textPaint: TextPaint) {
            textPaint.isUnderlineText = true // set to false to remove underline
        }
    }

// Gift cards and messages
    private fun buildAddGiftCardItem(context: Context): AcceleratedReviewItem.GiftCardAcceleratedItem {
        // The add state carries an empty card list whose visibility is View.GONE, and an "add"
        // button styled for the brand.
        return AcceleratedReviewItem.GiftCardAcceleratedItem(
            buttonText = styleButtonText(context.getString(R.string.add_cta)),
            giftCardList = emptyList(),
            giftCardListVisibility = View.GONE
        )
    }

    /**
     * ", ".trim() is just ",", so the address is split on commas and spaces after the commas stay
     * in the parts. Four or more parts are read from the end as zip, state (word-capitalized) and
     * city. Exactly five parts use the long template with parts 0 and 1, and any other count above
     * three uses the regular template with part 0. Three or fewer parts return the input
     * unchanged.
     */
    private fun String.formatPickupAddress(): String {
        val addressArray = replace("", "").split(", ".trim())
        return if (addressArray.size > 3) {
            val cityStateZip = addressArray.last()
            val state = addressArray[addressArray.size - 2].capitalizeWords()
            val city = addressArray[addressArray.size - 3]
            if (addressArray.size > 4 && addressArray.size == 5) {
                val address = addressArray[0]
                val addressOpt = addressArray[1]
                contextRef.getFormattedStringOrEmpty(
                    R.string.text_checkout_pickup_long_address,
                    address,
                    addressOpt,
                    state,
                    city,
                    cityStateZip
                )
            } else {
                val address = addressArray[0]
                contextRef.getFormattedStringOrEmpty(
                    R.string.text_checkout_pickup_regular_address,
                    address,
                    state,
                    city,
                    cityStateZip
                )
            }
        } else {
            this
        }
    }

    /**
     * A price of exactly 0.0 shows the "free" string resource. Any other price is formatted as
     * currency.
     */
    private fun Double.formatShippingPrice(): String {
        return if (this == 0.0) {
            contextRef.getStringOrEmpty(R.string.free)
        } else {
            formatCurrency()
        }
    }

    /**
     * A single message item, added by buildReviewItems instead of any payment-method section when
     * gift cards cover the whole order.
     */
    private fun buildGiftCardCoversPaymentItem(context: Context): AcceleratedReviewItem.GiftCardCoversTotalPaymentItem {
        return AcceleratedReviewItem.GiftCardCoversTotalPaymentItem(
            context.getString(R.string.text_checkout_gift_card_covers_total_payment)
        )
    }

    private fun buildGiftCardsItem(
        context: Context,
        giftCards: List<AppliedGiftCards>
    ): AcceleratedReviewItem.GiftCardAcceleratedItem {
        // Each applied card becomes one child row with its last four digits in the title, the
        // amount it covers and its remaining balance. The list is shown with an edit button.
        val giftCardInfoList = ArrayList<AcceleratedReviewItem.GiftCardsAcceleratedItem.GiftCardChildAcceleratedItem>(giftCards.size)
        giftCards.forEach { card ->
            val giftTitle = context.getString(R.string.text_accelerated_checkout_gift_card_title_item, card.lastFour)
            val amountToCover = card.amount.formatCurrency()
            val giftCardBalance = card.balance.formatCurrency()
            val giftCardInfo = AcceleratedReviewItem.GiftCardsAcceleratedItem.GiftCardChildAcceleratedItem(
                giftCardId = card.id.orEmpty(),
                drawableRes = R.drawable.ic_gift_card,
                giftCardText = giftTitle,
                amountToCover = amountToCover,
                giftCardBalance = giftCardBalance
            )
            giftCardInfoList.add(giftCardInfo)
        }
        return AcceleratedReviewItem.GiftCardAcceleratedItem(
            buttonText = styleButtonText(context.getString(R.string.edit_cta)),
            giftCardList = giftCardInfoList,
            giftCardListVisibility = View.VISIBLE
        )
    }

    private fun buildGiftMessageItem(
        context: Context,
        giftOptions: GiftOptions?
    ): AcceleratedReviewItem.GiftMessageAcceleratedItem {
        // A null options object or a null message both become empty text, which picks the "add"
        // button. Any non-empty message picks "edit".
        val giftMessage = giftOptions?.giftMessage.orEmpty()
        val buttonText = when (giftMessage.isEmpty()) {
            true -> styleButtonText(context.getString(R.string.add_cta))
            else -> styleButtonText(context.getString(R.string.edit_cta))
        }
        return AcceleratedReviewItem.GiftMessageAcceleratedItem(giftMessage, buttonText)
    }

// Formatters
    private fun formatBackorderDate(dateToFormat: String): String {
        // Parses the date as MM/dd/yyyy in the English locale, switches to another pattern,
        // formats the parsed date and wraps it in the backordered-date template. A new formatter
        // is made on every call, so no SimpleDateFormat instance is shared.
        val simpleDateFormat = SimpleDateFormat(
            "MM/dd/yyyy",
            Locale.ENGLISH
        )
        var formattedBackOrderDate = ""
        return try {
            val date = simpleDateFormat.parse(dateToFormat)
            simpleDateFormat.applyPattern("")
            date?.let { formattedBackOrderDate = simpleDateFormat.format(it) }
            contextRef.getFormattedStringOrEmpty(
                R.string.text_shipping_method_backordered_date,
                formattedBackOrderDate
            )
        } catch (ignored: Exception) {
            // When parsing throws, the variable has not been assigned yet, so the result is empty
            // text without the template.
            formattedBackOrderDate
        }
    }

    /**
     * Sends the terms URL to the builder's web-view callback. It is bound to the first annotation
     * in the terms legend.
     */
    private fun invokeTermsAction(builder: AcceleratedReviewItemBuilder, url: String) {
        builder.onWebViewClickCallback(url)
    }

    /**
     * Sends the privacy URL to the same callback. It is bound to the second annotation in the
     * terms legend.
     */
    private fun invokePrivacyAction(builder: AcceleratedReviewItemBuilder, url: String) {
        builder.onWebViewClickCallback(url)
    }

// PickUp
    private fun String?.formatPhone(): String {
        // A null, empty or blank phone shows the "no mobile number added" text. Any other value
        // goes through formatPhoneNumber.
        return when {
            isNullOrBlank() -> contextRef.getStringOrEmpty(R.string.text_checkout_review_no_mobile_number_added)
            else -> formatPhoneNumber()
        }
    }

    private fun buildPickUpLocationItems(
        context: Context,
        checkout: Checkout,
        isSingleBrandedBagAndMatchesWithCurrentBrand: Boolean,
    ): ArrayList<AcceleratedReviewItem.PickUpLocationAcceleratedItem> {
        // Groups cart items by groupId. A null cartItems list makes the map null, and no pickup
        // locations are produced.
        val shippingCartItems = checkout.cartItems
            ?.groupBy { it.groupId }

        val cartItemsToPickup = ArrayList<CheckoutGroups>()
        val pickupItems = ArrayList<AcceleratedReviewItem.PickUpLocationAcceleratedItem>()

        // Visits group ids in sorted order and pairs each one with its checkout group. Ids with no
        // matching group are dropped.
        shippingCartItems?.keys?.sortedBy { it }?.forEach { groupId ->
            val group = checkout.checkoutGroups.firstOrNull { it.groupId == groupId }
            if (group != null) {
                val cartItems = shippingCartItems[groupId]?.map { it } ?: emptyList()
                val item = CheckoutGroups(group, cartItems)
                cartItemsToPickup.add(item)
            }
        }

        // Only groups whose type is "dralatix" become pickup location cards.
        val filteredList = cartItemsToPickup.filter { it.checkoutGroup.groupType == "dralatix" }

        filteredList.forEachIndexed { index, items ->
            val brandName = items.cartItems.first().product.brand.abbrName.toBrandAbbreviation().brandName
            val brandPickupTitle = context.getString(R.string.text_checkout_pickup_title_location_brand, brandName)
            val pickupAddress = items.checkoutGroup.storePickupInfo?.storeAddress.orEmpty().formatPickupAddress()

            val thumbnailProductDomains = thumbnailUtils.buildThumbnailProducts(items.cartItems, isSingleBrandedBagAndMatchesWithCurrentBrand)
            val thumbnailItems = mapThumbnailProducts(thumbnailProductDomains)
            // Counts cart lines, not quantities, unlike the shipping header. A single line with
            // quantity 3 gives a count of 1.
            val totalItems = items.cartItems.size
            val pickupQuantityText = contextRef.getQuantityStringOrEmpty(R.plurals.text_review_pickup_item_count, totalItems, totalItems)

            val detailsAcceleratedItem = AcceleratedReviewItem.PickUpLocationAcceleratedItem(
                storeAddress = pickupAddress,
                countItems = pickupQuantityText,
                productImages = thumbnailItems,
                brandStoreName = brandPickupTitle
            )
            pickupItems.add(detailsAcceleratedItem)
        }

        return pickupItems
    }

    private fun buildPickUpPersonItem(
        context: Context,
        person: Person
    ): AcceleratedReviewItem.PickUpPersonInfoAcceleratedItem {

        // Joins first and last name with one space. The phone text comes from formatPhone, which
        // falls back to the no-number text.
        val personName = String.format("%s %s", person.firstName, person.lastName)
        val personPhone = person.phone.formatPhone()
        val buttonText = styleButtonText(context.getString(R.string.edit_cta))

        return AcceleratedReviewItem.PickUpPersonInfoAcceleratedItem(
            userName = personName,
            cellphone = personPhone,
            buttonText = buttonText
        )
    }

    /**
     * Returns linked text only when the flag is on, the method is selected, the user is not
     * authenticated and the subtotal is at least 50.0. For example, 49.99 gives null. In the
     * resource text, the first annotation runs sign-in and the second runs join.
     */
    fun buildSignInOrJoinText(
        context: Context,
        isSelected: Boolean,
        isAuthenticated: Boolean,
        subtotal: Double,
        onSignInClickListener: () -> Unit,
        onJoinClickListener: () -> Unit,
        isGuestSignInJoinCheckoutCTAEnabled: Boolean,
    ): CharSequence? {
        return if (isGuestSignInJoinCheckoutCTAEnabled && isSelected && !isAuthenticated && subtotal >= 50.0) {
            contextRef.getTextOrEmpty(R.string.text_accelerated_sign_in_or_join_free_shipping)
                .linkifyAnnotations(
                    color = context.getThemeColor(com.appsflyer.R.attr.colorPrimary),
                    { invokeSignInAction(onSignInClickListener) },
                    { invokeJoinAction(onJoinClickListener) }
                )
        } else {
            null
        }
    }

    fun buildOrderTotalItem(checkout: Checkout, afterpayCopyState: AfterpayCopyState): AcceleratedReviewItem {
        val orderSummary = checkout.orderSummary
        val itemsCount = contextRef.getFormattedStringOrEmpty(
            R.string.text_order_summary_item_total,
            checkout.totalItemCount
        )

        val orderShipping = orderSummary.shipping

        // If any group has type "gap-items", only selected methods in those groups count.
        // Otherwise a selected method in any group counts. The loop keeps overwriting, so the last
        // match in group order wins.
        val hasStandardGapItems = checkout.checkoutGroups.any { it.groupType == "gap-items" }
        var selectedShippingMethod: ShippingMethod? = null
        for (group in checkout.checkoutGroups) {
            group.shippingMethods?.forEach { method ->
                if (method.selected && (!hasStandardGapItems || group.groupType == "gap-items")) {
                    selectedShippingMethod = method
                }
            }
        }

        val shippingOption = selectedShippingMethod?.name?.toTitleCase().orEmpty()
        // Only an explicit true from the flag uses the title without an option. False or null puts
        // the selected method's title-cased name into the option template.
        val shippingTitle = if (sharedFeatureFlagsHelper.isEstDeliveryDateBelowShippingLine() == true) {
            contextRef.getStringOrEmpty(R.string.text_order_summary_shipping_no_option)
        } else {
            contextRef.getFormattedStringOrEmpty(
                R.string.text_order_summary_shipping_option,
                shippingOption
            )
        }

        // With no selected method, empty text is passed to the delivery-date mapper.
        val shippingGetItByDate =
            (selectedShippingMethod?.getItByDate.orEmpty()).formatGetItByDate()

        // Pickup-only orders get no shipping cost. For other orders, a shipping value of exactly
        // 0.0 shows the literal "FREE" and any other value is formatted as currency.
        val formattedShippingPrice = if (checkout.pickUpOrderType.id == OrderType.ONLY_PICKUP_BAG.pickup) {
            null
        } else if (orderShipping == 0.0) {
            "FREE"
        } else {
            orderShipping.formatCurrency()
        }

        // A subtotal before gift cards of exactly 0.0 gives null. Any other value is formatted as
        // currency.
        val subTotalBeforeGiftCards = if (orderSummary.subtotalBeforeGiftCards == 0.0) {
            null
        } else {
            orderSummary.subtotalBeforeGiftCards.formatCurrency()
        }

        // The number of applied gift cards goes into the title, with 0 when the list is null.
        val giftCardsTitle = contextRef.getFormattedStringOrEmpty(
            R.string.text_order_summary_gift_cards,
            checkout.appliedGiftCards?.size.intOrZero()
        )

        // Only the between-threshold state is passed on. Every other AfterpayCopyState becomes
        // null.
        val data = afterpayCopyState as? AfterpayCopyState.AfterpayCopyBetweenThreshold

        // With the savings-breakdown flag true, markdowns, promos and rewards are shown
        // separately. Otherwise markdowns and promos are added together, so 5.0 and 10.0 give
        // formatSavings(15.0), and a combined 0.0 gives null.
        return if (sharedFeatureFlagsHelper.isSavingsBreakdownEnabled() == true) {
            AcceleratedReviewItem.OrderTotalWithSavingsBreakdownAcceleratedItem(
                itemTotalDescription = itemsCount,
                itemTotal = orderSummary.subTotal.formatCurrency(),
                savings = orderSummary.savings.formatSavings(),
                discountValue = orderSummary.savingsSummary.markdowns.formatSavings(),
                promosDescription = contextRef.getFormattedStringOrEmpty(R.string.text_order_summary_promos, orderSummary.savingsSummary.promoCount),
                promosValue = orderSummary.savingsSummary.promos.formatSavings(),
                rewardsValue = orderSummary.savingsSummary.rewards.formatSavings(),
                shippingCost = formattedShippingPrice,
                shippingOption = shippingTitle,
                shippingGetItByDateDescription = shippingGetItByDate,
                stateRegulatoryFee = orderSummary.stateRegulatoryFee?.formatCurrency(),
                tax = orderSummary.estimatedTax.formatCurrency(),
                subTotal = subTotalBeforeGiftCards,
                giftCardDescription = giftCardsTitle,
                giftCardAmount = orderSummary.giftCards.formatSavings(),
                totalCost = orderSummary.total.formatCurrency(),
                afterpayCopyState = data,
            )
        } else {
            AcceleratedReviewItem.OrderTotalAcceleratedItem(
                itemTotalDescription = itemsCount,
                itemTotal = orderSummary.subTotal.formatCurrency(),
                savings = (orderSummary.savingsSummary.markdowns + orderSummary.savingsSummary.promos).formatSavings(),
                rewardsValue = orderSummary.savingsSummary.rewards.formatSavings(),
                shippingCost = formattedShippingPrice,
                shippingOption = shippingTitle,
                shippingGetItByDateDescription = shippingGetItByDate,
                stateRegulatoryFee = orderSummary.stateRegulatoryFee?.formatCurrency(),
                tax = orderSummary.estimatedTax.formatCurrency(),
                subTotal = subTotalBeforeGiftCards,
                giftCardDescription = giftCardsTitle,
                giftCardAmount = orderSummary.giftCards.formatSavings(),
                totalCost = orderSummary.total.formatCurrency(),
                afterpayCopyState = data,
            )
        }
    }

    fun buildReviewItems(
        wallet: Wallet?,
        checkout: Checkout,
        isAuthenticated: Boolean,
        isPayPalApplied: Boolean,
        isAfterpayApplied: Boolean,
        afterpayCopyState: AfterpayCopyState,
        localPersonPickup: Person?,
        switchedToBrandedCard: Boolean,
        conversionListResponse: ConversionListItems,
        paymentSectionStrategy: PaymentMethodSectionProvider,
        uiSavingsCalculatorItem: MyBagUIModel.MyBagUISavingsCalculatorItem?,
        isSingleBrandedBagAndMatchesWithCurrentBrand: Boolean,
        onSignInClickListener: () -> Unit,
        onJoinClickListener: () -> Unit,
        isGuestSignInJoinCheckoutCTAEnabled: Boolean,
        showUPSMessageState: Boolean
    ): List<AcceleratedReviewItem> {
        // A collected Context gives an empty list, and no section is built.
        val context = contextRef.get() ?: return emptyList()

        val accelerateItems = arrayListOf<AcceleratedReviewItem>()
        val shippingData = checkout.toCheckoutGroupItemList()

        // Omni and shipping-only orders get the shipping header, the address, one product-details
        // item per group and the gift message. Other order types skip this block.
        when (checkout.pickUpOrderType) {
            is PickupOrderType.OmniOrder,
            is PickupOrderType.OnlyShipping -> {
                accelerateItems.add(
                    AcceleratedReviewItem.TitleHeaderAcceleratedItem(context.getString(R.string.text_checkout_shipping))
                )
                accelerateItems.add(buildShippingSection(context, checkout, showUPSMessageState))
                accelerateItems.addAll(
                    buildShippingProductDetails(
                        context = context,
                        checkout = checkout,
                        checkoutGroupItemList = shippingData,
                        isSingleBrandedBagAndMatchesWithCurrentBrand = isSingleBrandedBagAndMatchesWithCurrentBrand,
                        isAuthenticated = isAuthenticated,
                        onSignInClickListener = onSignInClickListener,
                        onJoinClickListener = onJoinClickListener,
                        isGuestSignInJoinCheckoutCTAEnabled = isGuestSignInJoinCheckoutCTAEnabled,
                    )
                )
                accelerateItems.add(buildGiftMessageItem(context, checkout.giftOptions))
            }
            else -> {}
        }

        // Omni and pickup-only orders get a pickup section only when there is a pickup person. A
        // locally entered person takes precedence over the one stored on the checkout.
        when (checkout.pickUpOrderType) {
            is PickupOrderType.OmniOrder,
            is PickupOrderType.OnlyPickup -> {
                val pickupPerson = localPersonPickup ?: checkout.pickUp?.person
                pickupPerson?.let {
                    accelerateItems.add(
                        AcceleratedReviewItem.TitleHeaderAcceleratedItem(context.getString(R.string.text_checkout_review_pickup_section))
                    )
                    accelerateItems.addAll(
                        buildPickUpLocationItems(
                            context = context,
                            checkout = checkout,
                            isSingleBrandedBagAndMatchesWithCurrentBrand = isSingleBrandedBagAndMatchesWithCurrentBrand
                        )
                    )
                    accelerateItems.add(buildPickUpPersonItem(context, it))
                }
            }
            else -> {}
        }

        // The payments header is always added, whatever the order type.
        accelerateItems.add(
            AcceleratedReviewItem.TitleHeaderAcceleratedItem(
                context.getString(R.string.text_accelerated_review_payments_and_savings)
            )
        )
        val paymentMethods = checkout.paymentMethods

        // The provider decides the payment-method section and may return null, which makes the
        // empty-payment item below appear.
        val accelerateSelectedItem = paymentSectionStrategy.createPaymentMethodSection(
            paymentMethods = paymentMethods,
            isPayPalApplied = isPayPalApplied,
            isAfterpayApplied = isAfterpayApplied,
            switchedToBrandedCard = switchedToBrandedCard,
            uiSavingsCalculatorItem = uiSavingsCalculatorItem,
            buttonText = styleButtonText(context.getString(R.string.edit_cta)),
        )

        // Gift cards covering the whole payment take precedence over the provider's section. When
        // neither applies, an empty item with an "add" button is shown.
        when {
            checkout.giftCardCoversOrderPayment -> {
                accelerateItems.add(buildGiftCardCoversPaymentItem(context))
            }

            accelerateSelectedItem != null -> {
                accelerateItems.add(accelerateSelectedItem)
            }

            else -> {
                accelerateItems.add(
                    AcceleratedReviewItem.EmptyPaymentMethodItem(
                        buttonText = styleButtonText(context.getString(R.string.add_cta))
                    )
                )
            }
        }

        // The gift-card section, in its list or "add" form, appears only when neither PayPal nor
        // Afterpay is applied.
        if (isPayPalApplied.not() && isAfterpayApplied.not()) {
            val appliedGiftCards = checkout.appliedGiftCards
            if (!appliedGiftCards.isNullOrEmpty()) {
                accelerateItems.add(buildGiftCardsItem(context, appliedGiftCards))
            } else {
                accelerateItems.add(buildAddGiftCardItem(context))
            }
        }

        accelerateItems.add(buildPromoItem(checkout.adjustments, checkout.orderSummary.savings, wallet))
        // The rewards section is added only for authenticated users. It receives the subtotal
        // after savings as its merchandise subtotal, which decides preselection.
        if (isAuthenticated) {
            accelerateItems.add(
                buildRewardItem(
                    context,
                    wallet,
                    checkout.points,
                    conversionListResponse,
                    checkout.orderSummary.subTotalAfterSavings
                )
            )
        }

        // The totals header and the order total always come last in the list.
        accelerateItems.add(
            AcceleratedReviewItem.TitleHeaderAcceleratedItem(context.getString(R.string.text_checkout_totals_title))
        )
        accelerateItems.add(buildOrderTotalItem(checkout, afterpayCopyState))
        return accelerateItems
    }

    /**
     * Picks the banner text depending on whether the user already has the branded card.
     */
    fun getCardMemberBannerMessage(hasBrandedCard: Boolean): String {
        return if (hasBrandedCard) {
            contextRef.getStringOrEmpty(R.string.text_card_member_exclusive_banner_message)
        }else {
            contextRef.getStringOrEmpty(R.string.text_add_card_member_exclusive_banner_message)
        }
    }

    /**
     * Users with a branded card see the use-card text and others see the add-card text. Either one
     * is underlined over its full length.
     */
    fun buildAddCardText(hasBrandedCard: Boolean): CharSequence {
        var titleRes = R.string.text_add_card
        if (hasBrandedCard) {
            titleRes = R.string.text_tender_shift_use_card
        }
        val addCardString = contextRef.getStringOrEmpty(titleRes)
        return spannableStringProvider.toSpannable(addCardString).apply {
            setSpan(UnderlineSpan(), 0, addCardString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    /**
     * Returns empty text when the Context is gone. The terms URL is resolved through a theme
     * attribute and the privacy URL from a string resource, and the first and second annotations
     * of the legend open them through onWebViewClickCallback.
     */
    fun buildTermsAndPrivacyText(): CharSequence {
        val context = contextRef.get() ?: return ""

        val termsAndConditionsUrl = context.getString(context.resolveAttributeResourceId(R.attr.termsAndConditionsUrl))
        val privacyPolicyUrl = context.getString(R.string.privacy_policy)
        val baseText = context.getText(R.string.text_checkout_review_terms_conditions_legend)

        return baseText.linkifyAnnotations(
            color = context.getThemeColor(com.appsflyer.R.attr.colorPrimary),
            { invokeTermsAction(this, termsAndConditionsUrl) },
            { invokePrivacyAction(this, privacyPolicyUrl) }
        )
    }

    /**
     * With empty payments, the add-new-payment text is shown and orderTotal is ignored. Otherwise
     * the total, or empty text when it is null, fills the place-order template.
     */
    fun buildPlaceOrderLabel(
        hasEmptyPayments: Boolean,
        orderTotal: String? = null
    ): String {
        return if (hasEmptyPayments) {
            contextRef.getStringOrEmpty(R.string.text_checkout_payment_accelerated_payment_method_add_new)
        } else {
            contextRef.getFormattedStringOrEmpty(R.string.text_checkout_review_place_order_button, orderTotal.orEmpty())
        }
    }
}
