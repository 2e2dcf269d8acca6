/*
 * Turns checkout, order and cart data into analytics events and hands them to AnalyticsStorage.
 * Each public method builds one CheckoutEvent, PageEvent or AppEnvironment event from its inputs,
 * and most of them pass it through sendCheckoutEvent or sendBagEvent. Those two helpers stamp the
 * constructor's page type and page name onto the event just before logging. The only state shared
 * across calls is the lazily resolved Brand, which is used for page names and the checkout brand
 * field. The suspend methods read the signed-in status and must run inside a coroutine; no other
 * call order is needed.
 */
package app.checkout.analytics

import com.braze.Braze
import com.braze.models.outgoing.BrazeProperties
import com.valvirex.velmedex.domain.home.buy.cart.BagSellerType
import com.valvirex.velmedex.domain.home.mybag.cart.model.BrandData
import com.valvirex.velmedex.domain.home.buy.cart.model.CartItem
import com.valvirex.velmedex.domain.home.buy.checkout.model.Checkout
import com.valvirex.velmedex.domain.home.buy.checkout.model.CheckoutGroupItemList
import com.valvirex.velmedex.domain.home.buy.checkout.model.CheckoutGroups
import com.valvirex.velmedex.domain.home.buy.checkout.review.model.CheckoutPlaceOrder
import com.valvirex.velmedex.domain.home.shared.rewards.model.RewardType
import com.valvirex.velmedex.presentation.home.buy.checkout.model.CheckoutAnalyticsInfoParcelable
import com.google.gson.Gson
import org.json.JSONObject
import app.account.session.LoggedStatusResolver
import app.analytics.storage.AnalyticsStorage
import result.ApiError
import app.analytics.AppEnvironment
import app.ui.BrandConfig
import app.core.Brand
import di.CheckoutDisplayUtils
import analytics.checkout.CheckoutEvent
import analytics.checkout.PageEvent
import kotlin.math.absoluteValue

/**
 * When pageType or pageName is non-null, it is applied by the send helpers after a tracking method
 * has set its own page name, so the constructor value replaces the screen-derived name.
 */
class CheckoutAnalyticsTracker2(
    private val analyticsService: AnalyticsStorage,
    private val pageType: String? = null,
    private val pageName: String? = null,
) : CheckoutAnalyticsTracker {

    /**
     * Resolved on first access and then reused for the life of this tracker instance.
     */
    private val brandConfig by lazy { createBrandConfig() }

    /**
     * Turns the seller mix into the order seller type label; for example MIXED gives "Omni", and
     * any value not listed gives "Unknown".
     */
    private fun bagSellerTypeLabel(bagSellerType: BagSellerType): String = when (bagSellerType) {
        BagSellerType.GAP -> { "Brand" }
        BagSellerType.MIXED -> { "Omni" }
        BagSellerType.THIRD_PARTY -> { "Dropship" }
        else -> { "Unknown" }
    }

    /**
     * Reached only through the lazy brandConfig, so the default BrandConfig is read once per
     * instance.
     */
    private fun createBrandConfig(): Brand {
        return BrandConfig.getDefault().getBrand()
    }

    /**
     * Matches card type codes as exact strings, so "30" gives the BARCLAYS_BR_PLCC value while
     * "01", "10" or an empty string fall to "Unknown".
     */
    private fun mapCardType(cardType: String): String = when (cardType) {
        "1" -> CheckoutEvent.PaymentCardType.VISA.value
        "2" -> CheckoutEvent.PaymentCardType.MASTERCARD.value
        "3" -> CheckoutEvent.PaymentCardType.AMERICAN_EXPRESS.value
        "4" -> CheckoutEvent.PaymentCardType.DISCOVER.value
        "5" -> CheckoutEvent.PaymentCardType.BR_PLCC.value
        "6" -> CheckoutEvent.PaymentCardType.JCB.value
        "7" -> CheckoutEvent.PaymentCardType.ON_PLCC.value
        "8" -> CheckoutEvent.PaymentCardType.GAP_PLCC.value
        "9" -> CheckoutEvent.PaymentCardType.DINERS.value
        "30" -> CheckoutEvent.PaymentCardType.BARCLAYS_BR_PLCC.value
        "31" -> CheckoutEvent.PaymentCardType.BARCLAYS_ON_PLCC.value
        "32" -> CheckoutEvent.PaymentCardType.BARCLAYS_GAP_PLCC.value
        "33" -> CheckoutEvent.PaymentCardType.BARCLAYS_ATHLETA_PLCC.value
        "34" -> CheckoutEvent.PaymentCardType.BARCLAYS_BR_CBCC_MASTERCARD.value
        "35" -> CheckoutEvent.PaymentCardType.BARCLAYS_ON_CBCC_MASTERCARD.value
        "36" -> CheckoutEvent.PaymentCardType.BARCLAYS_GAP_CBCC_MASTERCARD.value
        "37" -> CheckoutEvent.PaymentCardType.BARCLAYS_ATHLETA_CBCC_MASTERCARD.value
        "11" -> CheckoutEvent.PaymentCardType.ATHLETA_PLCC.value
        else -> "Unknown"
    }

    /**
     * Gives the absolute amount when the flag holds and "0" otherwise; for example true with -5.5
     * gives "5.5" and false with -5.5 gives "0".
     */
    private fun formatAmountOrZero(condition: Boolean, value: Double): String = when {
        condition -> value.absoluteValue.toString()
        else -> "0"
    }

    /**
     * Only the abbreviation equal to Brand.GAP's code is swapped for that brand's short name;
     * every other abbreviation is returned unchanged.
     */
    private fun resolveBrandShortName(brand: BrandData): String {
        return if (brand.abbrName == Brand.GAP.brandCode) {
            Brand.GAP.brandShortName
        } else {
            brand.abbrName
        }
    }

    /**
     * A null or unlisted RewardType maps to Point.
     */
    private fun mapRewardType(rewardsType: RewardType?) = when(rewardsType) {
        RewardType.GAP_CASH -> CheckoutEvent.RewardsType.GapCash
        RewardType.SUPER_CASH -> CheckoutEvent.RewardsType.SuperCash
        RewardType.GAP_INC_CARD -> CheckoutEvent.RewardsType.GapCreditCardRewards
        RewardType.MTL -> CheckoutEvent.RewardsType.LoyaltyRewards
        else -> CheckoutEvent.RewardsType.Point
    }

    /**
     * Gives an empty string when the resolver is null or the fetched status has no recognition
     * value.
     */
    private suspend fun getSessionStatus(signedInStatusUseCase: LoggedStatusResolver?): String {
        return signedInStatusUseCase?.fetchSignedInStatus()
            ?.sessionRecognitionStatusAnalytics
            ?: ""
    }

    /**
     * Buckets cart items by groupId, sorts the ids with StringComparator and pairs each id with
     * the checkout group of the same id. Ids with no matching checkout group are dropped. Null
     * cartItems gives an empty list. For example, items with ids "b", "a", "b" give group a with
     * one item, then group b with two.
     */
    private fun groupCartItems(checkout: Checkout): CheckoutGroupItemList {

        val groupedItems = checkout.cartItems?.groupBy { it.groupId }

        val groupsList = mutableListOf<CheckoutGroups>()
        groupedItems?.keys?.sortedWith(StringComparator())?.forEach { groupId ->
            checkout.checkoutGroups.find { it.groupId == groupId }?.let { group ->
                groupsList.add(CheckoutGroups(group, groupedItems[groupId].orEmpty()))
            }
        }

        return CheckoutGroupItemList(groupsList)

    }

    /**
     * Walks the groups in the sorted order from groupCartItems, so entries follow group order
     * rather than cart order; for example a two-item group with one selected method at 5.0 yields
     * "5.0", "5.0".
     */
    private fun getShippingPrices(checkout: Checkout): List<String> {
        val allCartItems = mutableListOf<String>()

        groupCartItems(checkout).value.forEach { items ->
            // One entry per cart item in the group
            repeat(items.cartItems.size) {
                // "dralatix" groups always add one free entry per item. Other groups add one entry
                // per selected method per item, so no selection adds nothing and two selections
                // add two.
                if (items.checkoutGroup.groupType == "dralatix") {
                    allCartItems.add("0.0")
                } else {
                    items.checkoutGroup.shippingMethods?.filter { it.selected }?.forEach {
                        allCartItems.add(it.price.toString())
                    }
                }
            }
        }
        return allCartItems
    }

    /**
     * Mirrors getShippingPrices but records names: "Pickup" for "dralatix" groups, and an empty
     * string for a selected method without an optionName.
     */
    private fun getShippingOptionNames(checkout: Checkout): List<String> {
        val allCartItems = mutableListOf<String>()

        groupCartItems(checkout).value.forEach { items ->
            // One entry per cart item in the group
            repeat(items.cartItems.size) {
                if (items.checkoutGroup.groupType == "dralatix") {
                    allCartItems.add("Pickup")
                } else {
                    items.checkoutGroup.shippingMethods?.filter { shippingMethod -> shippingMethod.selected }?.forEach {
                        allCartItems.add(it.optionName.orEmpty())
                    }
                }
            }
        }

        return allCartItems
    }

    /**
     * Adds one "True" or "False" per cart item; an item is "True" when any display message of any
     * product flag contains the flag text as a substring. A null flag list counts as "False", and
     * a null item list gives an empty result.
     */
    private fun getItemFlags(items: List<CartItem>?, flag: String): List<String> {
        return mutableListOf<String>().apply {
            items?.forEach { cartItem ->
                val hasDisplayMessages = cartItem.product.productFlags?.flatMap { it.displayMessages }
                    .orEmpty()
                    .any { it.contains(flag) }
                add(if (hasDisplayMessages) "True" else "False")
            }
        }
    }

    /**
     * Adds one flag per cart item, "True" when thirdPartyDetails is present.
     */
    private fun getThirdPartyFlags(items: List<CartItem>?): List<String> {
        return mutableListOf<String>().apply {
            items?.forEach { cartItem ->
                add(if (cartItem.thirdPartyDetails != null) "True" else "False")
            }
        }
    }

    /**
     * Page fields are set before logEvent so the logged bag event carries them.
     */
    private fun sendBagEvent(bagEvent: AppEnvironment) {
        pageType?.let(bagEvent::setPageType)
        pageName?.let(bagEvent::setPageName)
        analyticsService.logEvent(bagEvent)
    }

    /**
     * Runs after each tracking method has set its own page name, so a non-null constructor
     * pageName wins.
     */
    private fun sendCheckoutEvent(checkoutEvent: CheckoutEvent) {
        pageType?.let(checkoutEvent::setPageType)
        pageName?.let(checkoutEvent::setPageName)
        analyticsService.logEvent(checkoutEvent)
    }

    /**
     * Rounds to two decimals, for example 3.456 becomes "3.46".
     */
    private fun Double.formatPrice(): String =  "%.2f".format(this)

    override suspend fun trackPageView(
        pageName: String,
        productCCIdApp: List<String>,
        productPageType: List<String>,
        loyaltyTierStatus: String?
    ) {
        // Goes to logView directly, so the constructor pageType and pageName are not applied to
        // this view.
        analyticsService.logView(
            PageEvent.OrderConfirmationScreen(
                pageName = pageName,
                productCCIdApp = productCCIdApp,
                productPageType = productPageType,
                loyaltyTierStatus = loyaltyTierStatus
            )
        )
    }

    override fun trackError(errorCode: String, errorMessage: String, navigationFrom: String) {
        // Sent through sendCheckoutEvent, so the constructor page fields are applied.
        sendCheckoutEvent(CheckoutEvent.PaymentErrorViewed(errorCode, errorMessage, navigationFrom))
    }

    override suspend fun trackRewardsScreen(screen: String, rewardsType: RewardType?, loyaltyTierStatus: String) {
        // Null rewardsType is reported as Point through mapRewardType.
        val event = CheckoutEvent.RewardsRedemptionSuccess(
            loyaltyTierStatus,
            mapRewardType(rewardsType),
            screen
        )

        // Only the exact text "Checkout - Payment" selects the Payment module; any other screen
        // string gets Review. With short name "xx" the Payment name is
        // "xx:checkout:Checkout:module:Payment".
        when(screen) {
            "Checkout - Payment" -> {
                event.setPageName("${brandConfig.brandShortName}:checkout:Checkout:module:Payment")
            }
            else -> event.setPageName("${brandConfig.brandShortName}:checkout:Checkout:module:Review")
        }
        sendCheckoutEvent(event)
    }

    override fun trackEvent(code: String, screen: String) {
        val event = CheckoutEvent.CouponApplied(code, screen)
        // Uses the same screen-to-page-name rule as trackRewardsScreen.
        when(screen) {
            "Checkout - Payment" -> {
                event.setPageName("${brandConfig.brandShortName}:checkout:Checkout:module:Payment")
            }

            else -> event.setPageName("${brandConfig.brandShortName}:checkout:Checkout:module:Review")
        }
        sendCheckoutEvent(event)
    }

    override fun trackErrorWithMessage(
        code: String,
        errorCode: String,
        errorMessage: String?,
        screen: String
    ) {
        // A null message is replaced by the fixed fallback sentence before the event is built.
        val event = CheckoutEvent.CouponDenied(
            code,
            errorCode,
            errorMessage ?: "We are unable to apply this code right now.",
            screen
        )

        when(screen) {
            "Checkout - Payment" -> {
                event.setPageName("${brandConfig.brandShortName}:checkout:Checkout:module:Payment")
            }

            else -> event.setPageName("${brandConfig.brandShortName}:checkout:Checkout:module:Review")
        }
        sendCheckoutEvent(event)
    }

    override suspend fun trackCheckoutStep(checkoutStep: String, signedInStatusUseCase: LoggedStatusResolver) {
        // The session status is fetched before the event is created, and it is empty when the
        // resolver returns no status.
        sendCheckoutEvent(CheckoutEvent.CheckoutStepViewed(checkoutStep, getSessionStatus(signedInStatusUseCase)))
    }

    override suspend fun trackScreenError(
        screen: String,
        error: ApiError,
        rewardsType: RewardType?,
        loyaltyTierStatus: String
    ) {
        // The error code is sent as text, and a null error message falls back to the same sentence
        // used for denied coupons.
        val event = CheckoutEvent.RewardsRedemptionFailure(
            errorCode = error.code.toString(),
            loyaltyTierStatus = loyaltyTierStatus,
            reason = error.message ?: "We are unable to apply this code right now.",
            screen = screen,
            rewardsType = mapRewardType(rewardsType)
        )

        when(screen) {
            "Checkout - Payment" -> {
                event.setPageName("${brandConfig.brandShortName}:checkout:Checkout:module:Payment")
            }

            else -> event.setPageName("${brandConfig.brandShortName}:checkout:Checkout:module:Review")
        }
        sendCheckoutEvent(event)
    }

    override suspend fun trackPlaceOrder(
        order: CheckoutPlaceOrder,
        checkout: Checkout,
        bagSellerType: BagSellerType,
        brazeEvent: Braze?,
        loyaltyTierStatus: String?
    ) {
        // One store id per cart item, with "none" for items that have no ship-to node.
        val pickupIds = checkout.cartItems?.map { it.shipToNode ?: "none" }
        val categories = order.productsAnalytics.map { it.dralatix }
        val categoryNames = order.productsAnalytics.map { it.category }
        // Distinct category names, reported as the brands set.
        val productType = categoryNames.toSet()
        // Sums the three discounts of every product and negates the total; for example 2.0, 1.0
        // and 0.5 on one product give "-3.50".
        val productDiscounts = order.productsAnalytics.sumOf {
            -(it.productLineAndBrandDiscount
            .plus(it.productOrderLevelDiscount)
            .plus(it.productPlccLevelDiscount))
        }.formatPrice()

        val titles = order.productsAnalytics.map { it.name }
        // The last selected payment method decides the card type
        var cardType = ""
        checkout.paymentMethods?.forEach { card ->
            if (card.isSelected) cardType = mapCardType(card.card.cardType.orEmpty())
        }

        // The branches are checked top to bottom, so the isPaypal check wins over a gift card, a
        // full gift-card cover wins over a split, and only the fallback uses the card type alone.
        val paymentMethod = when {
            CheckoutDisplayUtils.isPaypal(checkout) -> "Paypal"
            checkout.giftCardCoversOrderPayment -> "GiftCard"
            // A split payment joins the card type and the gift card, for example a VISA value
            // followed by ":GiftCard".
            CheckoutDisplayUtils.isGiftCardSplitPayment(checkout) -> "$cardType:GiftCard"
            CheckoutDisplayUtils.isAfterpay(checkout) -> "Afterpay"
            else -> cardType
        }

        val promoCode = checkout.adjustments.map { it.code.orEmpty() }

        val items = checkout.itemsCount.toString()
        // The last selected shipping method wins; with none selected both values end up as empty
        // strings.
        var selectedShippingPrice: String? = null
        var selectedShippingName: String? = null
        checkout.shippingMethods?.forEach {
            if (it.selected) {
                selectedShippingPrice = it.price.toString()
                selectedShippingName = it.name
            }
        }

        val shippingPrice = selectedShippingPrice.orEmpty()
        val shippingOption = selectedShippingName.orEmpty()
        val tax = checkout.orderSummary.estimatedTax.toString()
        val deliveryOption = checkout.pickUpOrderType.id

        val productColor = order.productsAnalytics.map { it.productColor }
        val productFit = order.productsAnalytics.map { it.productFit }
        val productFitCCID = order.productsAnalytics.map { it.productPageType }
        val productSize = order.productsAnalytics.map { it.productSize }
        // Falls back to productId when styleId is null or empty.
        val productETCCID = order.productsAnalytics.map { if (it.styleId.isNullOrEmpty()) it.productId else it.styleId }
        val productPWPDiscount = order.productsAnalytics.map { "${it.pwpDiscountProductLevel}" }
        val productMarkdown = order.productsAnalytics.map { "${it.productMarkdownAmount}" }
        val productMultipleUnitPrice = order.productsAnalytics.map { "${it.multipleUnitPriceDiscount}" }
        val quantity = order.productsAnalytics.map { "${it.quantity}" }
        val productIds = order.productsAnalytics.map { it.sku.orEmpty() }
        // Gross revenue before discounts; for example 10.0 x 2 plus 5.0 x 1 gives "25.00".
        val revenue = order.productsAnalytics.sumOf { it.price*it.quantity }.formatPrice()

        val shipToNodes = pickupIds.orEmpty()
        val pricesList = order.productsAnalytics.map { it.price.toString() }

        // Per-product line totals in unformatted Double text, for example "20.0".
        val listPrices = order.productsAnalytics.map { (it.price * it.quantity).toString() }
        // This list holds the line-and-brand discount and is passed to
        // productLineAndBrandLevelDiscount, while the next list holds the order-level discount.
        val orderLevelDiscounts = order.productsAnalytics.map { it.productLineAndBrandDiscount.toString() }
        val productLevelDiscounts = order.productsAnalytics.map { it.productOrderLevelDiscount.toString() }
        val plccDiscounts = order.productsAnalytics.map { it.productPlccLevelDiscount.toString() }

        // Net demand for one brand category: price times quantity minus the three discounts,
        // summed, or "0" when no product matches. For example price 20.0, quantity 2 and discounts
        // 3.0 and 1.0 give "36.00".
        val athleteInCarts = order.productsAnalytics.filter { it.category == Brand.Athleta.brandShortName }
        val athletaCartPrice = if (athleteInCarts.isEmpty()) {
            "0"
        } else {
            athleteInCarts.sumOf {
                it.price * it.quantity -
                    (it.productPlccLevelDiscount + it.productOrderLevelDiscount + it.productLineAndBrandDiscount)
            }.formatPrice()
        }
        val brInCarts = order.productsAnalytics.filter { it.category == Brand.BananaRepublic.brandShortName }
        val brCartPrice = if (brInCarts.isEmpty()) {
            "0"
        } else {
            brInCarts.sumOf {
                it.price * it.quantity -
                    (it.productPlccLevelDiscount + it.productOrderLevelDiscount + it.productLineAndBrandDiscount)
            }.formatPrice()
        }
        val gapInCarts = order.productsAnalytics.filter { it.category == Brand.GAP.brandShortName }
        val gapCartPrice = if (gapInCarts.isEmpty()) {
            "0"
        } else {
            gapInCarts.sumOf {
                it.price * it.quantity -
                    (it.productPlccLevelDiscount + it.productOrderLevelDiscount + it.productLineAndBrandDiscount)
            }.formatPrice()
        }
        // The same net-demand rule, applied to the Brand.OldNavy short name.
        val oldNavyPrice = order.productsAnalytics.filter { it.category == Brand.OldNavy.brandShortName }
        val oldNavyCartPrice = if (oldNavyPrice.isEmpty()) {
            "0"
        } else {
            oldNavyPrice.sumOf {
                it.price * it.quantity -
                    (it.productPlccLevelDiscount + it.productOrderLevelDiscount + it.productLineAndBrandDiscount)
            }.formatPrice()
        }

        val isThirdParty = getThirdPartyFlags(checkout.cartItems)
        val isFinalSale = getItemFlags(checkout.cartItems, "Final Sale")

        val isMto = getItemFlags(checkout.cartItems, "Made-To-Order")
        // Null cartItems gives a one-element list holding an empty string, not an empty list.
        val vendorNames = checkout.cartItems?.map {
            it.thirdPartyDetails?.webVendorName ?: it.product.brand.abbrName
        } ?: listOf("")

        val vendorIds = checkout.cartItems?.map {
            it.thirdPartyDetails?.vendorId ?: it.product.brand.id
        } ?: listOf("")

        // Both shipping lists come from grouped items and selected methods, so their length and
        // order can differ from the cart item lists.
        val shippingOptions = getShippingOptionNames(checkout)
        val shippingPrices = getShippingPrices(checkout)
        // A missing state regulatory fee is sent as "0"; otherwise it is rounded to two decimals.
        val srf = "${checkout.orderSummary.stateRegulatoryFee?.formatPrice() ?: "0"}".orEmpty()
        // Here styleId carries productId, while productsCCIdApp carries the styleId-or-productId
        // fallback.
        val styleIds = order.productsAnalytics.map { it.productId }

        // Currency is fixed to "USD", and the item count is sent as a one-element list.
        val event = CheckoutEvent.OrderCompleted(
            atolNetDemandTotal = athletaCartPrice,
            dralatix = categories,
            brNetDemandTotal = brCartPrice,
            brands = productType,
            category = categoryNames,
            checkoutBrand = brandConfig.brandShortName,
            currencyCode = "USD",
            discount = productDiscounts,
            gapNetDemandTotal = gapCartPrice,
            names = titles,
            onNetDemandTotal = oldNavyCartPrice,
            orderId = order.id,
            orderPaymentType = paymentMethod,
            orderPromoCode = promoCode,
            orderQuantity = listOf(items),
            orderShipping = shippingPrice,
            orderShippingType = shippingOption,
            orderTax = tax,
            orderType = deliveryOption,
            priceTotal = listPrices,
            productColor = productColor,
            productFit = productFit,
            productPageType = productFitCCID,
            productSize = productSize,
            quantity = quantity,
            revenue = revenue,
            sku = productIds,
            storeId = shipToNodes,
            price = pricesList,
            productLineAndBrandLevelDiscount = orderLevelDiscounts,
            productOrderLevelDiscount = productLevelDiscounts,
            productPlccLevelDiscount = plccDiscounts,
            productDropship = isThirdParty,
            productFinalSale = isFinalSale,
            productMadeToOrder = isMto,
            productSellerName = vendorNames,
            productSellerId = vendorIds,
            productShippingOptions = shippingOptions,
            productShippingCost = shippingPrices,
            orderSellerType = bagSellerTypeLabel(bagSellerType),
            productPwpLevelDiscountApp = productPWPDiscount,
            productMarkdownAmount = productMarkdown,
            multipleUnitPriceDiscount = productMultipleUnitPrice,
            stateRegulatoryFeeApp = srf,
            styleId = styleIds,
            productsCCIdApp = productETCCID,
            loyaltyTierStatus = loyaltyTierStatus
        )
        // The analytics event is logged before Braze, so it goes out even when brazeEvent is null.
        sendCheckoutEvent(event)

        // Gson serializes the finished event, so the Braze properties carry the event's serialized
        // field names and values, including any page fields set by sendCheckoutEvent.
        brazeEvent?.logCustomEvent("Order Completed", BrazeProperties(JSONObject(Gson().toJson(event))))
    }

    /**
     * Builds a CheckoutStarted event from the live checkout plus per-product pricing from
     * analyticsInfo, which is keyed by product id.
     */
    fun trackCheckoutInfo(checkout: Checkout, analyticsInfo: CheckoutAnalyticsInfoParcelable) {
        // "true" or "false" per cart item, depending on whether a ship-to node is set.
        val pickupIds = checkout.cartItems?.map { if (it.shipToNode == null) "false" else "true" }
        val brandNames = checkout.cartItems?.map { item ->
            resolveBrandShortName(item.product.brand)
        }
        val productType = brandNames?.toSet()

        // Negates the absolute value of every adjustment, so amounts 5.0 and -3.0 give "-8.00"
        // whatever their sign.
        val productDiscounts = checkout.adjustments.sumOf { -it.amount.absoluteValue }.formatPrice()
        val titles = checkout.cartItems?.map { it.product.name }
        val promoCode = checkout.adjustments.map { it.code.orEmpty() }
        val items = checkout.itemsCount.toString()
        var selectedShippingPrice: String? = null
        var selectedShippingName: String? = null
        checkout.shippingMethods?.forEach {
            if (it.selected) {
                selectedShippingPrice = it.price.toString()
                selectedShippingName = it.name
            }
        }

        val shippingPrice = selectedShippingPrice.orEmpty()
        val shippingOption = selectedShippingName.orEmpty()
        val tax = checkout.orderSummary.estimatedTax.toString()
        val deliveryOption = checkout.pickUpOrderType.id

        val productColor = checkout.cartItems?.map { it.sku.color }
        val productSize = checkout.cartItems?.map { it.sku.size }
        val productIds = checkout.cartItems?.map { it.product.id }
        val quantity = checkout.cartItems?.map { it.quantity.toString() }
        val productETCCID = checkout.cartItems?.map { it.sku.id }


        val pricesList = mutableListOf<String>()
        val lineLevelDiscount = mutableListOf<String>()
        val orderLevelDiscount = mutableListOf<String>()
        val plccDiscounts = mutableListOf<String>()

        // Products missing from productsInfo add nothing, and a product with several adjustments
        // adds one entry per adjustment, so these lists need not match the cart item count.
        checkout.cartItems?.map {
            it.product.id
        }?.forEach { productId ->
            analyticsInfo.productsInfo[productId]?.let { product ->
                val priceInfo = product.salePrice?.toString() ?: product.price.toString()
                pricesList.add(priceInfo)
                if (product.adjustments.isEmpty()) {
                    lineLevelDiscount.add("0")
                    orderLevelDiscount.add("0")
                    plccDiscounts.add("0")
                } else {
                    product.adjustments.forEach {
                        // Every adjustment adds to all three lists; for example amount -4.0 with
                        // only lineAndBrand set adds "4.0", "0" and "0".
                        lineLevelDiscount.add(formatAmountOrZero(it.lineAndBrand, it.amount))
                        orderLevelDiscount.add(formatAmountOrZero(it.orderLevel, it.amount))
                        plccDiscounts.add(formatAmountOrZero(it.plcc, it.amount))
                    }
                }
            }
        }

        // An empty string stands in for each item without a styleId.
        val styleIds = checkout.cartItems?.map { it.product.styleId.orEmpty() }

        val isThirdParty = getThirdPartyFlags(checkout.cartItems)
        val isFinalSale = getItemFlags(checkout.cartItems, "Final Sale")
        val isMto = getItemFlags(checkout.cartItems, "Made-To-Order")

        // Third-party items use the vendor name and others the brand abbreviation, as in trackPlaceOrder.
        val vendorNames = checkout.cartItems?.map {
            it.thirdPartyDetails?.webVendorName ?: it.product.brand.abbrName
        } ?: listOf("")

        val vendorIds = checkout.cartItems?.map {
            it.thirdPartyDetails?.vendorId ?: it.product.brand.id
        } ?: listOf("")

        // The arguments are positional, so their order must match the CheckoutStarted constructor.
        val event = CheckoutEvent.CheckoutStarted(
            pickupIds.orEmpty(),
            productType.orEmpty(),
            brandNames.orEmpty(),
            brandConfig.brandShortName,
            "USD",
            productDiscounts,
            titles.orEmpty(),
            promoCode,
            listOf(items),
            shippingPrice,
            shippingOption,
            tax,
            deliveryOption,
            pricesList,
            productColor.orEmpty(),
            productSize?.filterNotNull().orEmpty(),
            styleIds.orEmpty(),
            productSize?.filterNotNull().orEmpty(),
            quantity.orEmpty(),
            productETCCID.orEmpty(),
            lineLevelDiscount,
            orderLevelDiscount,
            plccDiscounts,
            isThirdParty,
            isFinalSale,
            isMto,
            vendorNames,
            vendorIds
        )

        sendCheckoutEvent(event)

    }

    /**
     * Sends the session status resolved by getSessionStatus, which is empty when the resolver
     * returns no status.
     */
    suspend fun trackSignedInStatus(signedInStatusUseCase: LoggedStatusResolver) {
        val signedInStatus = getSessionStatus(signedInStatusUseCase)
        sendCheckoutEvent(CheckoutEvent.CheckoutTypeSelected(signedInStatus))
    }

    /**
     * Goes through sendBagEvent, so the constructor page fields are stamped onto
     * PaypalTappedEvent.
     */
    fun trackBagView() {
        sendBagEvent(AppEnvironment.PaypalTappedEvent)
    }
}
