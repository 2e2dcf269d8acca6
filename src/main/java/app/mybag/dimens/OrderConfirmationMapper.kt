/*
 * Turns a completed checkout into the ordered list of rows that an order confirmation screen
 * renders. buildItems is the single entry point. It resolves the weakly held context, then appends
 * a thank-you header, an optional notification message, one row per shipping group and one row per
 * pickup store. It follows these with the order summary, an optional sign-in prompt, a make-change
 * row and an optional recommendation carousel, with separator rows between them. The private
 * helpers each build one row type and call the injected collaborators for card names and icons,
 * thumbnails, access-point lookups and spannable text. Brand-specific colors, icons, punctuation
 * and button styling are chosen by when-expressions over the brand enum.
 */
package app.mybag.dimens

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import app.checkout.view.CheckoutGroupHelper
import app.config.dp16
import app.config.dp20Wide
import app.config.dp24
import app.core.Brand
import app.core.util.capitalizeWords
import app.core.util.currentLocale
import app.core.util.formatPhoneNumber
import app.core.util.orDefault
import app.core.util.orZero
import app.core.util.toTitleCase
import app.notifications.NotificationPermissionState
import app.text.html.SpannableFactory
import app.ui.BrandConfig
import app.ui.forms.formatPrice
import app.ui.forms.formatPriceText
import app.ui.util.getFormattedStringOrEmpty
import app.ui.util.getQuantityStringOrEmpty
import com.valvirex.velmedex.domain.Brand as StoreBrand
import com.valvirex.velmedex.presentation.home.browse.shop.departments.category.cdp.adapter.capitalizeFirst
import checkoututil.formatDate
import checkoututil.getItemCount
import checkoututil.groupedCheckoutGroups
import checkoututil.isAfterpay
import checkoututil.isPaypal
import com.valvirex.velmedex.common.forms.validations.card.CardValidatorImpl
import com.valvirex.velmedex.domain.home.browse.shop.departments.cdp.model.Price
import com.valvirex.velmedex.domain.home.shop.departments.cdp.model.PriceRange
import com.valvirex.velmedex.domain.home.browse.shop.departments.cdp.model.PriceSeparator
import com.valvirex.velmedex.domain.home.browse.shop.departments.cdp.model.PriceStyle
import com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.model.Scheme
import com.valvirex.velmedex.domain.home.buy.cart.model.CartItem
import com.valvirex.velmedex.domain.home.buy.checkout.model.AppliedGiftCards
import com.valvirex.velmedex.domain.home.buy.checkout.model.Checkout
import com.valvirex.velmedex.domain.home.buy.checkout.model.CheckoutGroup
import com.valvirex.velmedex.domain.home.buy.checkout.model.ShippingMethod
import com.valvirex.velmedex.domain.home.shared.account.store.model.Store
import com.valvirex.velmedex.presentation.home.buy.tallavan.common.model.OrderType
import com.valvirex.velmedex.presentation.home.buy.tallavan.common.model.ThumbnailProduct
import com.valvirex.mobile.gap.R
import mapping.ThumbnailProductMapper
import orderconfirmation.OrderConfirmationItem
import com.valvirex.velmedex.domain.home.profile.account.payment.model.PaymentMethod
import products.ProductItem
import products.ProductPageType
import products.ProductPriceInfo
import thumbnails.ThumbnailUtils
import java.lang.ref.WeakReference

/**
 * Holds no per-call state beyond the injected collaborators and the weak context reference, so
 * buildItems can be called repeatedly and each call builds a fresh list.
 */
@Suppress("MagicNumber")
class OrderConfirmationMapper(
    context: Context,
    private val currentBrand: Brand,
    private val cardValidatorImpl: CardValidatorImpl,
    private val thumbnailProductsMapper: ThumbnailProductMapper,
    private val thumbnailUtils: ThumbnailUtils,
    private val spannableStringProvider: SpannableFactory,
    private val upsUseCase: CheckoutGroupHelper
) {

    // Held weakly; buildItems returns an empty list once the context is gone.
    private val contextRef = WeakReference(context)

    /**
     * Rows are appended in a fixed top-to-bottom order because the returned list is the screen
     * order. Each optional row (push notification, sign-in prompt, carousel) adds its own trailing
     * separator, so a skipped row never leaves two separators next to each other.
     */
    fun buildItems(
        checkout: Checkout,
        cachedStores: Map<String, Store>,
        signedIn: Boolean,
        pushNotificationMessageState: NotificationPermissionState,
        orderId: String,
        userEmail: String?,
        userName: String?,
        hasSignedIn: Boolean,
        isSingleBrandedBagAndMatchesWithCurrentBrand: Boolean,
        certonaSection: Scheme?
    ): List<OrderConfirmationItem> {
        // Bail out before building anything; helpers such as getQuantityStringOrEmpty also read
        // contextRef.
        val context = contextRef.get() ?: return emptyList()
        val resultList = mutableListOf<OrderConfirmationItem>()

        resultList.add(
            OrderConfirmationItem.SeparatorItem(
                horizontalMargin = dp20Wide
            )
        )

        resultList.add(
            buildOrderConfirmationHeader(
                context,
                userName,
                orderId,
                userEmail,
                signedIn
            )
        )

        resultList.add(
            OrderConfirmationItem.SeparatorItem(
                horizontalMargin = dp24
            )
        )

        // Null when notifications are already enabled and need no action; in that case neither the
        // message nor its separator is added.
        getPushNotificationMessage(pushNotificationMessageState)?.let { pushNotificationMessageType ->
            resultList.add(pushNotificationMessageType)

            resultList.add(
                OrderConfirmationItem.SeparatorItem(
                    horizontalMargin = dp16
                )
            )
        }

        // Shipping groups always come before pickup stores, and each section appends one separator
        // after every row it adds.
        addShipmentSections(context, isSingleBrandedBagAndMatchesWithCurrentBrand, checkout, resultList)
        addPickUpSections(checkout, cachedStores, isSingleBrandedBagAndMatchesWithCurrentBrand, resultList)

        // Order summary
        resultList.add(buildOrderSummary(context, checkout))
        resultList.add(
            OrderConfirmationItem.SeparatorItem(
                horizontalMargin = dp16
            )
        )

        // Register and login
        if (!signedIn || hasSignedIn) {
            // Reached when the user is signed out or signed in during this flow. signedIn=false
            // gives the join prompt, and hasSignedIn=true gives the done row. signedIn=true with
            // hasSignedIn=false skips this block entirely.
            resultList.add(getSignInPrompt(hasSignedIn))
            resultList.add(
                OrderConfirmationItem.SeparatorItem(
                    horizontalMargin = dp16
                )
            )
        }
        // Make a change
        resultList.add(OrderConfirmationItem.MakeChangeItem)
        resultList.add(
            OrderConfirmationItem.SeparatorItem(
                horizontalMargin = dp16
            )
        )

        // Null for a missing or empty scheme, so the carousel and its separator are both skipped.
        buildCarouselSection(certonaSection)?.let {
            resultList.add(it)
            resultList.add(
                OrderConfirmationItem.SeparatorItem(
                    horizontalMargin = dp20Wide
                )
            )
        }

        return resultList
    }

    /**
     * Adds one ShippingItem plus a separator for each entry in
     * groupedCheckoutGroups(checkout).value, pairing that entry's cart items with its checkout
     * group.
     */
    private fun addShipmentSections(
        context: Context,
        isSingleBrandedBagAndMatchesWithCurrentBrand: Boolean,
        checkout: Checkout,
        resultList: MutableList<OrderConfirmationItem>
    ) {
        val groupedCheckoutItems = groupedCheckoutGroups(checkout)
        groupedCheckoutItems.value.forEach { checkoutGroups ->
            val cartItems = checkoutGroups.cartItems
            val checkoutGroupItem = checkoutGroups.checkoutGroup

            // Get the shipping address
            val hasAccessPointGroup = upsUseCase.hasAccessPointGroup(checkout.checkoutGroups)

            // The address source depends on the whole checkout, not on the current group. Without
            // an access-point group the selected shipping address is used. If no address is
            // selected, the method returns, and since the check gives the same result on every
            // pass, no shipping rows are added at all.
            val (shippingAddress, cityStateZip) = if (!hasAccessPointGroup) {
                // Get address from shippingAddresses
                val address = checkout.shippingAddresses
                    ?.firstOrNull { it.selected }
                    ?: return

                address.address1 to address.city
            } else {
                // With an access-point group, its delivery address is used instead; a missing
                // address line or city falls back to an empty string rather than stopping.
                val accessPointGroup = upsUseCase.findAccessPointGroup(checkoutGroups = checkout.checkoutGroups)
                val deliveryAddress = accessPointGroup?.deliveryInfo?.deliveryAddress
                val address = deliveryAddress?.addressLine1 ?: ""
                val city = deliveryAddress?.city ?: ""
                address to city
            }

            // Based on the groupType, get the shipping method
            val shippingMethod = findSelectedShippingMethod(
                checkoutGroups = checkout.checkoutGroups,
                checkoutGroup = checkoutGroupItem.groupType
            )?.getItByDate

            // Determine message
            val message = getEstimatedArrivalText(context, shippingMethod, checkoutGroupItem)

            // Same two-step mapping as toThumbnailProducts: the utility builds domain thumbnails,
            // then the mapper converts each one to a ThumbnailProduct.
            val thumbnails = thumbnailUtils.toThumbnailProductDomains(cartItems, isSingleBrandedBagAndMatchesWithCurrentBrand).map {
                thumbnailProductsMapper.toThumbnailProduct(it)
            }
            // Sums quantities, not rows, of this group's items that have no shipToNode. For
            // example, shipped items of quantity 2 and 1 plus a pickup item of quantity 3 give 3.
            val shippingItemCount = cartItems.countQuantityByShipping(isShipping = true)

            // Joins the address line and the city with a comma; the second value holds only the
            // city.
            val estimatedArrivalFullAddress = "$shippingAddress, $cityStateZip"
            /*
            Represents your order item count header at home delivery shipping section
            item: OrderConfirmationItem.ShippingItem
             */
            resultList.add(
                OrderConfirmationItem.ShippingItem(
                    shippingItDate = message,
                    shippingAddress = estimatedArrivalFullAddress,
                    thumbnails = thumbnails,
                    itemCountHeaderText = contextRef.getQuantityStringOrEmpty(
                        R.plurals.dralatix_fulfillment_header_item,
                        shippingItemCount,
                        shippingItemCount
                    ),
                    contentStartMargin = context.resources.getDimension(R.dimen.margin_all_4),
                    buttonText = styleButtonText(context.getString(R.string.edit_cta)),
                    editButtonColorInt = context.getColor(
                        when (currentBrand) {
                            // The edit button color follows the constructor's currentBrand;
                            // because this when is an expression, every brand value must have a
                            // branch.
                            Brand.BananaRepublic, Brand.GAP -> R.color.gp_neutral
                            Brand.OldNavy -> R.color.old_navy_snackbar_color
                            Brand.Athleta -> R.color.boulder
                        }
                    )
                )
            )

            // Separator
            resultList.add(
                OrderConfirmationItem.SeparatorItem(
                    horizontalMargin = dp16
                )
            )
        }
    }

    /**
     * Groups cart items by shipToNode and adds a PickupStoreItem plus a separator for each node
     * found in cachedStores. Items with a null node match no String key and are skipped, as are
     * nodes missing from the cache.
     */
    private fun addPickUpSections(
        checkout: Checkout,
        cachedStores: Map<String, Store>,
        isSingleBrandedBagAndMatchesWithCurrentBrand: Boolean,
        resultList: MutableList<OrderConfirmationItem>
    ) {
        // Pickup stores
        checkout.cartItems?.run {
            groupBy { item ->
                item.shipToNode
            }.forEach { group ->
                val store = cachedStores[group.key]
                store?.let {
                    // Only stores with a named pickup person are shown
                    val person = checkout.pickUp?.person ?: return@forEach
                    // A missing pickup person, or a blank first or last name, skips the current
                    // store group. Since the person is read from the checkout rather than the
                    // group, the same outcome applies to every group.
                    if (person.firstName.isNullOrBlank() || person.lastName.isNullOrBlank()) return@forEach

                    /*
                    Represents your order item count header at pickup shipping section
                    item: OrderConfirmationItem.PickupStoreItem
                     */
                    resultList.add(
                        OrderConfirmationItem.PickupStoreItem(
                            formatPickupStoreName(
                                group.value.first().product.brand.abbrName,
                                store.storeName
                            ),
                            formatFullName(
                                person.firstName,
                                person.lastName
                            ),
                            person.phone?.formatPhoneNumber(),
                            store.id.toString(),
                            formatAddress(store.address.addressLines, store.address.city),
                            store.phoneNumber,
                            getItemCountText(
                                itemCount = group.value.countQuantityByShipping(
                                    isShipping = false
                                )
                            ),
                            thumbnails = toThumbnailProducts(group.value, isSingleBrandedBagAndMatchesWithCurrentBrand)
                        )
                    )

                    // Separator
                    resultList.add(
                        OrderConfirmationItem.SeparatorItem(
                            horizontalMargin = dp16
                        )
                    )
                }
            }
        }
    }

    /**
     * Capitalizes the first letter of each name using the current locale and joins the two with a
     * single space.
     */
    private fun formatFullName(firstName: String?, lastName: String?): String {
        val locale = currentLocale()
        return "${firstName?.capitalizeFirst(locale)} ${lastName?.capitalizeFirst(locale)}"
    }

    @Suppress("MagicNumber", "ComplexCondition")
    private fun buildOrderSummary(context: Context, checkout: Checkout): OrderConfirmationItem.OrderSummaryItem {
        /*
        Represents your order summary section
        item: OrderConfirmationItem.OrderSummaryItem
         */
        val orderSummary = checkout.orderSummary

        // Payment
        val paymentSummary = buildPaymentSummary(context, checkout)

        // Exactly 0.0 becomes null so the row can be hidden. Any other amount is negated before
        // formatting, so a saving of 5.0 is formatted as -5.0.
        fun formatSavings(value: Double) = if (value == 0.0) null else (-value).formatPrice()

        // Optional rows come back as null: the regulatory fee when absent, the subtotal before
        // gift cards when exactly zero, and the savings rows as decided by formatSavings.
        @Suppress("MagicNumber")
        return OrderConfirmationItem.OrderSummaryItem(
            totalPaid = context.getString(R.string.text_order_summary_total_paid, orderSummary.total.formatPrice()),
            paymentIcon = paymentSummary.paymentIcon,
            paymentMethod = paymentSummary.paymentMethod,
            itemTotal = context.getString(
                R.string.text_order_summary_item_total,
                checkout.getItemCount()
            ),
            subTotal = orderSummary.subTotal.formatPrice(),
            savingsTotal = formatSavings(orderSummary.savings),
            markDowns = formatSavings(orderSummary.savingsSummary.markdowns),
            promosCount = context.getString(
                R.string.text_order_summary_promos,
                orderSummary.savingsSummary.promoCount
            ),
            promos = formatSavings(orderSummary.savingsSummary.promos),
            rewards = formatSavings(orderSummary.savingsSummary.rewards),
            shipping = when {
                // Pickup-only orders get no shipping row (null). A zero charge shows the literal
                // FREE text, and anything else shows the formatted price.
                checkout.pickUpOrderType.id == OrderType.ONLY_PICKUP_BAG.pickup -> null
                orderSummary.shipping == 0.0 -> "FREE"
                else -> orderSummary.shipping.formatPrice()
            },
            estimatedRegulatoryFee = orderSummary.stateRegulatoryFee?.formatPrice(),
            estimatedTax = orderSummary.estimatedTax.formatPrice(),
            subtotalBeforeGiftCards = orderSummary.subtotalBeforeGiftCards.takeIf { it != 0.0 }?.formatPrice(),
            appliedGiftCardCount = context.getString(
                R.string.text_order_summary_gift_cards,
                checkout.appliedGiftCards?.size.orZero()
            ),
            giftCardsTotalAmount = formatSavings(orderSummary.giftCards),
            total = orderSummary.total.formatPrice()
        )
    }

    /**
     * Checks cases in priority order and returns the first match: the two vendor checks, gift
     * cards covering the whole order, gift cards plus a selected card, a selected card alone, and
     * otherwise an empty label with no icon. Only the vendor and card branches set paymentIcon;
     * the gift-card-only branch leaves it null.
     */
    @Suppress("NestedBlockDepth")
    private fun buildPaymentSummary(context: Context, checkout: Checkout): OrderSummaryPayment {
        val paymentMethods = checkout.paymentMethods
        // First method flagged as selected; null when the list is null or nothing is selected,
        // which rules out both card branches below.
        val selectedPayment = paymentMethods?.firstOrNull { it.isSelected }

        var paymentIcon: Int? = null
        val paymentMethod: String = if (checkout.isPaypal()) {
            paymentIcon = R.drawable.ic_payment_vendor_paypal
            context.getString(R.string.text_accelerated_review_paypal_vendor)
        } else if (checkout.isAfterpay()) {
            paymentIcon = R.drawable.ic_payment_vendor_afterpay
            context.getString(R.string.text_accelerated_review_afterpay_vendor)
        } else if (checkout.giftCardCoversOrderPayment) {
            // Gift cards alone pay the order, so only their labels are shown, with no icon.
            joinGiftCardLabels(context, checkout.appliedGiftCards)
        } else if (!checkout.appliedGiftCards.isNullOrEmpty() && selectedPayment != null) {
            // The card description is followed by one " <and> <gift card label>" segment for each
            // applied gift card.
            paymentIcon = getCardTypeIcon(selectedPayment)
            "${getCardDescription(context, selectedPayment)}${buildGiftCardLabels(context, checkout.appliedGiftCards)}"
        } else if (selectedPayment != null) {
            paymentIcon = getCardTypeIcon(selectedPayment)
            getCardDescription(context, selectedPayment)
        } else {
            ""
        }
        return OrderSummaryPayment(paymentIcon = paymentIcon, paymentMethod = paymentMethod)
    }

    // Each gift card is prefixed with " and ", as it follows the card description
    private fun buildGiftCardLabels(
        context: Context,
        appliedGiftCards: List<AppliedGiftCards>?
    ) = appliedGiftCards?.takeIf { it.isNotEmpty() }?.joinToString("") { giftCard ->
        " ${context.getString(R.string.text_order_summary_and)} ${context.getString(R.string.text_order_summary_gift_card, giftCard.lastFour)}"
    }.orEmpty()

    /**
     * Used when gift cards pay the whole order. The first label stands alone, each later one is
     * prefixed with the "and" string, and all are joined with spaces, so three cards read as
     * label, and label, and label. Null or empty input gives an empty string.
     */
    private fun joinGiftCardLabels(
        context: Context,
        appliedGiftCards: List<AppliedGiftCards>?
    ): String {
        return appliedGiftCards
            ?.takeIf { it.isNotEmpty() }
            ?.mapIndexed { index, giftCard ->
                if (index > 0) {
                    "${context.getString(R.string.text_order_summary_and)} ${context.getString(R.string.text_order_summary_gift_card, giftCard.lastFour)}"
                } else {
                    context.getString(R.string.text_order_summary_gift_card, giftCard.lastFour)
                }
            }
            ?.joinToString(" ")
            .orEmpty()
    }

    /**
     * Resolves the card type to a string resource through the validator, then appends the last
     * four digits after a space.
     */
    private fun getCardDescription(context: Context, selectedPayment: PaymentMethod): String {
        val paymentCardType = selectedPayment.card.cardType
        val cardTypeStringRes = cardValidatorImpl.getCardTypeNameRes(paymentCardType)
        val cardType = context.getString(cardTypeStringRes)
        val last4Digits = selectedPayment.card.lastFour
        return "$cardType $last4Digits"
    }

    /**
     * Icon resource for the selected card's type, looked up by the validator; the same lookup
     * serves both card branches of buildPaymentSummary.
     */
    private fun getCardTypeIcon(selectedPayment: PaymentMethod) =
        cardValidatorImpl.getCardIconRes(
            selectedPayment.card.cardType
        )

    /**
     * Value holder with hand-written equality over both fields. A null icon hashes as 0, and the
     * label's hash is folded in with a multiplier of 31, so two instances with equal fields are
     * equal and share a hash.
     */
    class OrderSummaryPayment(val paymentIcon: Int?, val paymentMethod: String) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is OrderSummaryPayment) return false
            if (paymentIcon != other.paymentIcon) return false
            if (paymentMethod != other.paymentMethod) return false

            return true
        }

        override fun hashCode(): Int {
            var result = paymentIcon ?: 0
            result = 31 * result + paymentMethod.hashCode()
            return result
        }

        override fun toString(): String {
            return "OrderSummaryPayment(paymentIcon=$paymentIcon, paymentMethod=$paymentMethod)"
        }
    }

    /**
     * Wraps the edit label in a spannable and styles the whole text, from 0 to its length, by
     * brand: two brands get bold plus underline, one gets bold only, and one gets a normal-weight
     * span plus underline. Spans are exclusive at both ends, so text inserted at either edge is
     * not styled. The brand here comes from BrandConfig's default, not from currentBrand.
     */
    private fun styleButtonText(buttonText: String): CharSequence {
        val editCtaSpannableText = spannableStringProvider.toSpannable(buttonText)
        val editCtaTextLength = buttonText.length
        val brandId = BrandConfig.getDefault().getBrand()
        when (brandId) {
            Brand.BananaRepublic, Brand.GAP -> {
                editCtaSpannableText.setSpan(
                    StyleSpan(Typeface.BOLD),
                    0,
                    editCtaTextLength,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                editCtaSpannableText.setSpan(
                    UnderlineSpan(),
                    0,
                    editCtaTextLength,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }

            Brand.OldNavy -> {
                editCtaSpannableText.setSpan(
                    StyleSpan(Typeface.BOLD),
                    0,
                    editCtaTextLength,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }

            Brand.Athleta -> {
                editCtaSpannableText.setSpan(
                    StyleSpan(Typeface.NORMAL),
                    0,
                    editCtaTextLength,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                editCtaSpannableText.setSpan(
                    UnderlineSpan(),
                    0,
                    editCtaTextLength,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
        return editCtaSpannableText
    }

    /**
     * Three brands have a thank-you icon; any other brand gets null, leaving the header without an
     * icon.
     */
    private fun getThankYouIcon(): Int? {
        return when (currentBrand) {
            Brand.BananaRepublic -> R.drawable.ic_thank_you_br
            Brand.GAP -> R.drawable.ic_thank_you_gap
            Brand.OldNavy -> R.drawable.ic_thank_you_on
            else -> null
        }
    }

    /**
     * The header placeholder receives ", <name>" only when the user is signed in and the name is
     * non-null, followed by the brand's punctuation. A signed-in user therefore sees ", <name>!"
     * and a guest sees just "!", or "." for the one brand that uses it. The email message is the
     * email with a trailing period, or empty when the email is null.
     */
    private fun buildOrderConfirmationHeader(
        context: Context,
        userName: String?,
        orderId: String,
        userEmail: String?,
        signedIn: Boolean
    ): OrderConfirmationItem.ThankYouItem {
        return OrderConfirmationItem.ThankYouItem(
            orderNumber = context.getString(
                R.string.text_order_confirmation_thank_you_order,
                orderId
            ),
            headerText = context.getString(
                R.string.text_order_confirmation_thank_you_header,
                buildString {
                    userName?.let {
                        append(
                            if (signedIn) {
                                ", $userName"
                            } else {
                                ""
                            }
                        )
                    }
                    append(
                        if (currentBrand == Brand.Athleta) {
                            "."
                        } else {
                            "!"
                        }
                    )
                }
            ),
            icon = getThankYouIcon(),
            emailMessage = userEmail?.let {
                "$it."
            } ?: ""
        )
    }

    /**
     * Only one brand gets its own "you are in" title; every other brand shares the default one.
     */
    private fun getPushNotificationsTitle() = if (currentBrand == Brand.Athleta) {
        R.string.text_order_confirmation_push_notifications_you_are_in_at
    } else {
        R.string.text_order_confirmation_push_notifications_you_are_in
    }

    /**
     * Maps each permission state to an optional message row, and because the when is an
     * expression, any new state must be handled here. Asking to enable shows no switch and
     * requests a separator. Enabled from settings shows the switch without a separator and uses
     * the brand-dependent title.
     */
    private fun getPushNotificationMessage(pushNotificationMessageState: NotificationPermissionState) =
        when (pushNotificationMessageState) {
            NotificationPermissionState.EnabledNoActionRequired -> {
                null
            }

            NotificationPermissionState.RequestToEnableNotifications -> {
                OrderConfirmationItem.PushNotificationMessageItem(
                    title = R.string.text_order_confirmation_push_notifications_stay_in_the_know,
                    message = R.string.text_order_confirmation_push_notifications_get_order_updates,
                    showSwitch = false,
                    showSeparator = true
                )
            }

            NotificationPermissionState.EnabledFromSettings -> {
                OrderConfirmationItem.PushNotificationMessageItem(
                    title = getPushNotificationsTitle(),
                    message = R.string.text_order_confirmation_push_notifications_you_will_get_order_updated,
                    showSwitch = true,
                    showSeparator = false
                )
            }
        }

    /**
     * Returns null for a missing or empty scheme. The box title is lowercased before word
     * capitalization, so an all-caps title comes out in title case.
     */
    private fun buildCarouselSection(carouselSection: Scheme?): OrderConfirmationItem.CarouselItem? {
        if (carouselSection == null || carouselSection.items.isEmpty()) {
            return null
        }

        return OrderConfirmationItem.CarouselItem(
            title = carouselSection.boxTitle.lowercase().capitalizeWords(),
            products = carouselSection.items.map {
                val currentPrice = it.currentPrice.formatPriceText()
                // The raw original price is kept only when it is non-empty and differs from the
                // already formatted current price, and it is then formatted itself. Otherwise it
                // is null, which buildPriceRange treats as a regular price.
                val originalPrice = it.originalPrice.takeIf { op -> op.isNotEmpty() && op != currentPrice }?.formatPriceText()

                ProductItem(
                    product = it,
                    pageTypePrivateDataCapture = ProductPriceInfo(
                        pageType = ProductPageType.ORDER_CONFIRMATION,
                        priceRange = buildPriceRange(currentPrice, originalPrice)
                    ),
                    width = cardWidth,
                    height = cardHeight,
                    categoryTitle = carouselSection.boxTitle,
                    null
                )
            }
        )
    }

    /**
     * Takes the first group whose groupType equals the given one, then that group's first selected
     * method. Returns null when either is missing, which leaves the arrival date blank.
     */
    private fun findSelectedShippingMethod(
        checkoutGroups: List<CheckoutGroup>,
        checkoutGroup: String?
    ): ShippingMethod? {
        val selectedShippingMethod = checkoutGroups
            .firstOrNull { checkout -> checkout.groupType == checkoutGroup }
            ?.shippingMethods
            ?.firstOrNull { it.selected }
        return selectedShippingMethod
    }

    /**
     * Converts cart items to thumbnails for a pickup row: the utility builds domain objects, which
     * the mapper then maps one by one.
     */
    private fun toThumbnailProducts(
        cartItems: List<CartItem>,
        isSingleBrandedBagAndMatchesWithCurrentBrand: Boolean
    ): List<ThumbnailProduct> {
        return thumbnailUtils.toThumbnailProductDomains(cartItems, isSingleBrandedBagAndMatchesWithCurrentBrand).map {
            thumbnailProductsMapper.toThumbnailProduct(it)
        }
    }

    /**
     * The count both selects the plural form and fills the string's placeholder.
     */
    private fun getItemCountText(itemCount: Int): String {
        return contextRef.getQuantityStringOrEmpty(
            R.plurals.dralatix_fulfillment_header_item,
            itemCount,
            itemCount
        )
    }

    /**
     * The brand abbreviation selects a StoreBrand whose display name is used, and the store name
     * is title-cased; both fill a format string read through contextRef.
     */
    private fun formatPickupStoreName(abbrName: String, storeName: String?) =
        getFormattedStringOrEmpty(
            contextRef,
            R.string.text_order_confirmation_text_pickup_store_name,
            abbrName.getCountryByAbbr().displayName,
            storeName.toTitleCase()
        )

    /**
     * Three known abbreviations map to their StoreBrand values; any other string falls back to
     * CountryUnknown.
     */
    private fun String.getCountryByAbbr(): StoreBrand =
        when (this) {
            "BR" -> StoreBrand.BrBrand
            "ON" -> StoreBrand.CountryOn
            "AT" -> StoreBrand.AtBrand
            else -> StoreBrand.CountryUnknown
        }

    /**
     * Joins the first address line and the city with a comma; returns an empty string when there
     * are no address lines.
     */
    private fun formatAddress(addressLines: List<String>?, city: String?) =
        addressLines?.firstOrNull()?.let {
            "$it, $city"
        } ?: ""

    /**
     * Formats the date as the full weekday name, abbreviated month and day number, then picks a
     * string by group type: backorder, third-party (which also inserts the group title) or the
     * default. A null date fills the placeholder with an empty string.
     */
    private fun getEstimatedArrivalText(
        context: Context,
        date: String?,
        checkoutGroup: CheckoutGroup
    ): String {
        val formattedDate = date?.formatDate("EEEE, MMM d")

        return when (checkoutGroup.groupType) {
            "gap-backorder" ->
                context.getString(R.string.text_order_confirmation_text_backorder_estimated_arrival, formattedDate.orDefault(""))

            "3rd-party" ->
                context.getString(R.string.text_order_confirmation_text_dropship_estimated_arrival, checkoutGroup.title.orEmpty(), formattedDate.orDefault(""))

            else -> context.getString(R.string.text_order_confirmation_text_estimated_arrival, formattedDate.orDefault(""))
        }
    }

    /**
     * A null list counts as 0. With isShipping true, only items without a shipToNode are counted;
     * otherwise only items with one. Quantities are summed, so items of quantity 2 and 3 give 5.
     */
    private fun List<CartItem>?.countQuantityByShipping(isShipping: Boolean): Int =
        this?.filter { if (isShipping) it.shipToNode == null else it.shipToNode != null }?.sumOf { it.quantity } ?: 0

    /**
     * Done row when the user signed in during this flow; otherwise the join prompt.
     */
    private fun getSignInPrompt(hasSignedIn: Boolean): OrderConfirmationItem {
        return if (hasSignedIn) {
            OrderConfirmationItem.JoinNowDoneItem
        } else {
            OrderConfirmationItem.JoinNowItem
        }
    }

    /**
     * The sale style, the strike-through original and the space separator all depend on the same
     * test: an original price that exists and differs from the current one. A current price of 10
     * with an original of 15 gives SALE plus a strike-through 15; a null original gives NORMAL
     * with no original and no separator.
     */
    private fun buildPriceRange(
        currentPrice: String,
        originalPrice: String?
    ) = PriceRange(
        currentPrice = Price(
            text = currentPrice,
            priceStyle = if (originalPrice != null && currentPrice != originalPrice) {
                PriceStyle.SALE
            } else {
                PriceStyle.NORMAL
            }
        ),
        originalPrice = if (originalPrice != null && currentPrice != originalPrice) {
            Price(
                text = originalPrice,
                priceStyle = PriceStyle.STRIKE_THROUGH
            )
        } else {
            null
        },
        priceSeparator = if (originalPrice != null && currentPrice != originalPrice) {
            PriceSeparator.SPACE
        } else {
            null
        }
    )
}
