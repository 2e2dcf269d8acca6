/*
 * Maps a MyOrderDetails domain object into the UI items for the visual tracker order-details
 * screen. The four overridden builders each return one section. buildItems gives the self-service,
 * summary and call-to-action rows. buildTrackingItems gives one bought-product card per grouped
 * status. buildPaymentItems gives the shipping address and payment detail, and buildCharges gives
 * the summary of charges. Store and online orders branch apart throughout, changing the address,
 * billing, status text and button choices. Text is resolved through contextRef, and the helpers
 * that call contextRef.get() directly fall back to an empty string when it yields null.
 */
package app.orders.tracker

import android.content.Context
import app.core.fromBrandCode
import app.core.modelToConverter
import app.core.util.DateFormatUtils
import app.core.util.toTimeZone
import app.core.util.parseDate
import app.core.util.LocaleProvider
import app.core.util.formatCurrency
import app.core.util.toTitleCase
import app.extensions.isDateExpired
import app.ui.util.getFormattedStringOrEmpty
import app.ui.util.getQuantityStringOrEmpty
import com.valvirex.velmedex.domain.Brand
import com.valvirex.velmedex.common.forms.validations.card.CardValidatorImpl
import com.valvirex.velmedex.domain.home.profile.account.myorders.model.MyOrderAddress
import com.valvirex.velmedex.domain.home.profile.account.myorders.model.MyOrderDetailGroup
import com.valvirex.velmedex.domain.home.profile.account.myorders.model.MyOrderDetailGroupedStatusProduct
import com.valvirex.velmedex.domain.home.profile.account.myorders.model.MyOrderDetails
import com.valvirex.velmedex.domain.home.profile.account.myorders.model.MyOrderDetailsAppliedGiftCards
import com.valvirex.velmedex.domain.home.profile.account.myorders.model.MyOrderDetailsStoreAddress
import com.valvirex.velmedex.domain.home.profile.account.myorders.model.MyOrderPaymentTransactions
import com.valvirex.velmedex.domain.home.profile.account.myorders.model.countItems
import com.valvirex.velmedex.domain.home.profile.account.myorders.model.itemCount
import com.valvirex.velmedex.presentation.home.profile.account.myorders.MyOrderStatus.OrderStatus
import com.valvirex.velmedex.presentation.home.profile.account.myorders.MyOrderStatus.OrderStatus.CANCELLED
import com.valvirex.velmedex.presentation.home.profile.account.myorders.MyOrderStatus.OrderStatus.RETURNED
import com.valvirex.velmedex.presentation.home.profile.account.myorders.MyOrderStatus.OrderStatus.UNAVAILABLE
import com.valvirex.velmedex.presentation.home.profile.account.myorders.OrdersVisualTrackerButtonType
import com.valvirex.velmedex.presentation.home.profile.account.myorders.details.model.MyOrderDetailsItem
import com.valvirex.velmedex.presentation.home.profile.account.myorders.details.model.MyOrderDetailsItem.MyOrderDetailsVisualTrackerBoughtProduct
import com.valvirex.velmedex.presentation.home.profile.account.myorders.details.model.MyOrderDetailsItem.MyOrderDetailsVisualTrackerCtas
import com.valvirex.velmedex.presentation.home.profile.account.myorders.details.model.MyOrderDetailsItem.MyOrderDetailsVisualTrackerPaymentDetail
import com.valvirex.velmedex.presentation.home.profile.account.myorders.details.model.MyOrderDetailsItem.MyOrderDetailsVisualTrackerSelfService
import com.valvirex.velmedex.presentation.home.profile.account.myorders.details.model.MyOrderDetailsItem.MyOrderDetailsVisualTrackerSummaryOfCharges
import com.valvirex.velmedex.presentation.home.profile.account.myorders.details.model.MyOrderDetailsPaymentMethodUiModels
import com.valvirex.velmedex.presentation.home.profile.account.myorders.details.model.MyOrderDetailsProductImage
import com.valvirex.velmedex.presentation.home.profile.account.myorders.details.model.MyOrderDetailsProductItem
import com.valvirex.velmedex.presentation.home.profile.account.myorders.details.model.MyOrderDetailsTrackingInfo
import com.valvirex.mobile.gap.R
import myorders.mapper.OrderStatusMapper
import myorders.mapper.PurchaseFooterMapper
import java.text.SimpleDateFormat

/**
 * The card validator and purchase footer mapper are only forwarded to BaseOrderDetailsMapper. The
 * order status mapper and current brand are used here for status display and image corner styling.
 */
class MyOrderVisualTrackerMapper(
    private val context: Context,
    cardValidatorImpl: CardValidatorImpl,
    myOrdersFooterMapper: PurchaseFooterMapper,
    private val orderStatusMapper: OrderStatusMapper,
    private val currentBrand: Brand,
) : BaseOrderDetailsMapper(context, cardValidatorImpl, myOrdersFooterMapper) {

    override fun buildCharges(myOrderDetails: MyOrderDetails): List<MyOrderDetailsVisualTrackerSummaryOfCharges> {
        return listOf(buildSummaryOfCharges(myOrderDetails))
    }

    /**
     * Produces one bought-product card per status group that has products; the list is empty when
     * groupedStatuses is null.
     */
    override fun buildTrackingItems(myOrderDetails: MyOrderDetails): List<MyOrderDetailsItem> =
        mutableListOf<MyOrderDetailsItem>().apply {
            addTrackedGroups(myOrderDetails)
        }

    /**
     * Store orders have no shipping address, so they get only the payment detail. Online orders
     * get the shipping address first, then the payment detail.
     */
    override fun buildPaymentItems(myOrderDetails: MyOrderDetails): List<MyOrderDetailsItem> {
        val paymentDetail = buildPaymentDetail(myOrderDetails)
        return if (myOrderDetails.isStoreOrder) {
            listOf(paymentDetail)
        } else {
            listOf(
                buildShippingAddress(
                    myOrderDetails.shippingAddress
                ), paymentDetail
            )
        }
    }

    override fun buildItems(
        myOrderDetails: MyOrderDetails,
        isChangeShippingAddressEnabled: Boolean,
    ): List<MyOrderDetailsItem> {
        // Row order is self-service (only when buildSelfService returns one), then summary, then
        // CTAs. The CTA row depends on whether self-service was shown, so self-service must be
        // built first.
        return mutableListOf<MyOrderDetailsItem>().apply {
            val selfService =
                buildSelfService(myOrderDetails, isChangeShippingAddressEnabled)?.also { add(it) }
            add(buildSummaryVisualTracker(myOrderDetails))
            add(
                buildCtas(
                    isStoreOrder = myOrderDetails.isStoreOrder,
                    status = myOrderDetails.status,
                    shouldHideSelfService = selfService == null
                )
            )
        }
    }

    /**
     * Shipping is blank for store orders and shows the "free" string only when the amount is
     * exactly 0.0. For example, 0.0 gives the free label and 5.0 gives the formatted currency.
     */
    private fun buildSummaryOfCharges(myOrderDetails: MyOrderDetails): MyOrderDetailsVisualTrackerSummaryOfCharges {
        val shippingAmount = if (myOrderDetails.isStoreOrder) {
            ""
        } else if (myOrderDetails.shippingAmount == 0.0) {
            stringOf(R.string.free)
        } else {
            myOrderDetails.shippingAmount.formatCurrency()
        }

        // Optional fees default to 0.0 before formatting, so a missing fee still renders as a
        // formatted zero; the matching has* flags decide whether the row is shown.
        return MyOrderDetailsVisualTrackerSummaryOfCharges(
            originalOrderId = myOrderDetails.originalOrderId.orEmpty(),
            numberOfItems = myOrderDetails.orderItems?.itemCount() ?: 0,
            subTotal = myOrderDetails.subTotal.formatCurrency(),
            discountAmount = "-" + myOrderDetails.totalAdjustment.formatCurrency(),
            homeDeliveryCharges = (myOrderDetails.retailDeliveryFee ?: 0.0).formatCurrency(),
            shippingAmount = shippingAmount,
            salesTaxAmount = myOrderDetails.tax.formatCurrency(),
            grandTotal = myOrderDetails.total.formatCurrency(),
            refunded = myOrderDetails.totalReturned.formatCurrency(),
            homePickupCharges = (myOrderDetails.homePickUpFee?.amount ?: 0.0).formatCurrency(),
            hasHomePickupCharges = myOrderDetails.homePickUpFee?.amount ?: 0.0 != 0.0,
            hasHomeDeliveryCharges = myOrderDetails.retailDeliveryFee ?: 0.0 != 0.0,
            hasRefundedItems = myOrderDetails.totalReturned != 0.0,
            merchCredit = myOrderDetails.merchandiseCredit?.let { it.amount.formatCurrency() },
            hasMerchCredit = (myOrderDetails.merchandiseCredit?.amount ?: 0.0) != 0.0
        )
    }

    /**
     * Uses the per-transaction list when there is at least one transaction; otherwise falls back
     * to the single payment object plus any applied gift cards.
     */
    private fun buildPaymentDetail(
        myOrderDetails: MyOrderDetails,
    ): MyOrderDetailsVisualTrackerPaymentDetail =
        if (myOrderDetails.paymentTransactions.isNullOrEmpty()) {
            buildPaymentDetailFromObject(myOrderDetails)
        } else {
            buildPaymentDetailFromTransactions(myOrderDetails)
        }

    /**
     * Builds one line per transaction according to its mode, then puts the payment-method title in
     * front only if any line was added. Card transactions without last four digits add nothing.
     */
    fun buildPaymentDetailFromTransactions(myOrderDetails: MyOrderDetails): MyOrderDetailsVisualTrackerPaymentDetail {
        val listPaymentMethod = mutableListOf<MyOrderDetailsPaymentMethodUiModels>()
        // CASH is title-cased without replacing underscores. Any unlisted mode has underscores
        // replaced by spaces before title-casing, so STORE_CREDIT becomes the title-cased "STORE
        // CREDIT".
        myOrderDetails.paymentTransactions?.forEach { paymentTransaction ->
            when (paymentTransaction.mode) {
                "CREDIT_CARD" -> addCardPayment(paymentTransaction, listPaymentMethod)
                "GIFT_CARD" -> addGiftCardPayment(
                    paymentTransaction,
                    listPaymentMethod,
                    null,
                    myOrderDetails
                )

                "CASH" -> listPaymentMethod.add(
                    MyOrderDetailsPaymentMethodUiModels.MyOrderDetailsPaymentMethod(
                        method = paymentTransaction.mode.toTitleCase(),
                        cardResource = null
                    )
                )

                else -> addOtherPayment(listPaymentMethod, paymentTransaction.mode, null)
            }
        }
        // Inserting at index 0 after the loop puts the title above every added line, including any
        // billing sections added by addCardPayment.
        if (listPaymentMethod.isNotEmpty()) {
            listPaymentMethod.add(
                0,
                MyOrderDetailsPaymentMethodUiModels.MyOrderDetailsPaymentMethodTitle(
                    title = stringOf(R.string.text_my_orders_visual_tracker_payment_method)
                )
            )
        }
        return MyOrderDetailsVisualTrackerPaymentDetail(
            listPaymentMethod = listPaymentMethod
        )
    }

    /**
     * Adds the card line only when lastFour is non-empty. The billing block follows that card, and
     * only when the billing first name is present.
     */
    private fun addCardPayment(
        paymentTransaction: MyOrderPaymentTransactions,
        list: MutableList<MyOrderDetailsPaymentMethodUiModels>,
    ) {
        if ((paymentTransaction.lastFour ?: "").isNotEmpty()) {
            list.add(
                MyOrderDetailsPaymentMethodUiModels.MyOrderDetailsPaymentMethod(
                    method = cardInfoText(
                        paymentTransaction.cardType ?: "",
                        paymentTransaction.lastFour ?: ""
                    ),
                    cardResource = cardResources().cardIconRes(paymentTransaction.cardType ?: "")
                )
            )

            val billingAddress = paymentTransaction.billingAddress
            if (!billingAddress?.firstName.isNullOrEmpty()) {
                addBillingSection(list, billingAddress)
            }
        }
    }

    /**
     * Uses the transaction's own last four when present. Otherwise it lists every applied gift
     * card that has last four digits, and if none do it falls back to the title-cased "GIFT CARD"
     * text. The icon is passed in and is null from the only caller.
     */
    private fun addGiftCardPayment(
        paymentTransaction: MyOrderPaymentTransactions,
        list: MutableList<MyOrderDetailsPaymentMethodUiModels>,
        iconCardRes: Int?,
        myOrderDetails: MyOrderDetails
    ) {
        if ((paymentTransaction.lastFour ?: "").isNotEmpty()) {
            list.add(
                MyOrderDetailsPaymentMethodUiModels.MyOrderDetailsPaymentMethod(
                    method = giftCardText(giftCardNumber = paymentTransaction.lastFour.orEmpty()),
                    cardResource = iconCardRes
                )
            )
        } else {
            val giftCardVal = giftCardsText(myOrderDetails.appliedGiftCards)
            if (giftCardVal.isNotEmpty()) {
                list.add(
                    MyOrderDetailsPaymentMethodUiModels.MyOrderDetailsPaymentMethod(
                        method = giftCardVal,
                        cardResource = iconCardRes
                    )
                )
            } else {
                list.add(
                    MyOrderDetailsPaymentMethodUiModels.MyOrderDetailsPaymentMethod(
                        method = "GIFT_CARD".replace("_", " ")
                            .toTitleCase(),
                        cardResource = iconCardRes
                    )
                )
            }
        }
    }

    /**
     * Underscores become spaces before title-casing, so multi-word mode codes read as separate
     * words.
     */
    private fun addOtherPayment(
        paymentMethodsList: MutableList<MyOrderDetailsPaymentMethodUiModels>,
        paymentMode: String,
        iconCardRes: Int?,
    ) {
        paymentMethodsList.add(
            MyOrderDetailsPaymentMethodUiModels.MyOrderDetailsPaymentMethod(
                method = paymentMode.replace("_", " ").toTitleCase(),
                cardResource = iconCardRes
            )
        )
    }

    /**
     * Fallback path when there are no transactions: adds a card line if the payment object has
     * last four digits, then one combined line for applied gift cards. The title is added in front
     * when either exists.
     */
    private fun buildPaymentDetailFromObject(myOrderDetails: MyOrderDetails): MyOrderDetailsVisualTrackerPaymentDetail {
        val listPaymentMethod = mutableListOf<MyOrderDetailsPaymentMethodUiModels>()
        myOrderDetails.paymentMethod.paymentObject.let { paymentObject ->
            if ((paymentObject.lastFour).isNotEmpty()) {
                listPaymentMethod.add(
                    MyOrderDetailsPaymentMethodUiModels.MyOrderDetailsPaymentMethod(
                        method = cardInfoText(
                            paymentObject.cardType,
                            paymentObject.lastFour
                        ),
                        cardResource = cardResources().cardIconRes(
                            paymentObject.cardType
                        )
                    )
                )
            }
        }
        // giftCardsText joins all applied gift cards into one string, so several cards appear as
        // one multi-line entry.
        val giftCardVal = giftCardsText(myOrderDetails.appliedGiftCards)
        if (giftCardVal.isNotEmpty()) {
            listPaymentMethod.add(
                MyOrderDetailsPaymentMethodUiModels.MyOrderDetailsPaymentMethod(
                    method = giftCardVal,
                    cardResource = null
                )
            )
        }
        if (listPaymentMethod.isNotEmpty()) {
            listPaymentMethod.add(
                0,
                MyOrderDetailsPaymentMethodUiModels.MyOrderDetailsPaymentMethodTitle(
                    title = stringOf(R.string.text_my_orders_visual_tracker_payment_method)
                )
            )
        }
        // The billing address comes from the payment object, whether or not a card line was added.
        val billingAddress =
            myOrderDetails.paymentMethod.paymentObject.billingAddress
        return MyOrderDetailsVisualTrackerPaymentDetail(
            listPaymentMethod = withBillingIfOnline(myOrderDetails, billingAddress, listPaymentMethod)
        )
    }

    /**
     * For store orders the whole list is replaced by null, which also drops any card or gift card
     * lines already built. For online orders a billing section is always appended, even when
     * billingAddress is null.
     */
    private fun withBillingIfOnline(
        myOrderDetails: MyOrderDetails,
        billingAddress: MyOrderAddress?,
        listPaymentMethod: MutableList<MyOrderDetailsPaymentMethodUiModels>,
    ): MutableList<MyOrderDetailsPaymentMethodUiModels>? {
        return if (myOrderDetails.isStoreOrder) {
            null
        } else {
            addBillingSection(listPaymentMethod, billingAddress)
            listPaymentMethod
        }
    }

    private fun MutableList<MyOrderDetailsItem>.addTrackedGroups(
        myOrderDetails: MyOrderDetails
    ) {
        // The comparator puts cancelled groups last and returned groups just before them.
        // sortedWith is stable, so groups of equal rank keep their received order.
        myOrderDetails.groupedStatuses?.sortedWith(StatusDescriptionComparator())?.forEach { group ->
            val trackingDetails = group.trackingNumber?.let { trackingNumber ->
                MyOrderDetailsTrackingInfo(
                    trackingService = contextRef.getFormattedStringOrEmpty(
                        R.string.text_my_orders_visual_tracking_service,
                        group.carrier.orEmpty()
                    ),
                    trackingNumber = trackingNumber,
                    trackingUrl = group.trackingUrl
                )
            }
            // Groups with a null or empty product list produce no card at all, even if they carry
            // tracking info.
            val products = group.products
            if (!products.isNullOrEmpty()) {
                add(
                    buildBoughtProduct(
                        group.statusDescription,
                        products,
                        trackingDetails,
                        isStoreOrder = myOrderDetails.isStoreOrder,
                        storeAddress = myOrderDetails.storeAddress,
                        checkoutProvider = myOrderDetails.checkoutProvider,
                    )
                )
            }
        }

    }

    /**
     * Resolves status text, icon, button and store address differently for store and online
     * orders. It then assembles the card with the item count title and the mapped product rows.
     */
    private fun buildBoughtProduct(
        groupStatusDescription: String,
        groupedStatusProducts: List<MyOrderDetailGroupedStatusProduct>,
        trackingDetails: MyOrderDetailsTrackingInfo?,
        isStoreOrder: Boolean,
        storeAddress: MyOrderDetailsStoreAddress?,
        checkoutProvider: String?,
    ): MyOrderDetailsVisualTrackerBoughtProduct {
        val displayAddress: MyOrderDetailsStoreAddress?
        val displayStatus: String
        val iconStatus: Int
        val buttonType: OrdersVisualTrackerButtonType
        // Store orders use the mapper's display status and never show a button; the address
        // depends on status and checkout provider.
        if (isStoreOrder) {
            val (status, iconRes) = orderStatusMapper.toDisplayStatus(
                groupStatusDescription,
                contextRef
            )
            displayStatus = status
            iconStatus = iconRes
            buttonType = OrdersVisualTrackerButtonType.NONE
            // Returned or unavailable store groups hide the store address.
            displayAddress = if (status == RETURNED.status || status == UNAVAILABLE.status) {
                null
            } else {
                // With no checkout provider the store address is shown unchanged. With a provider
                // and an address, the provider's brand name is prefixed to the store name and the
                // result is title-cased. A provider without an address shows nothing.
                if (checkoutProvider == null) {
                    storeAddress
                } else if (storeAddress != null) {
                    val checkoutProviderText = fromBrandCode(checkoutProvider).brandName
                    storeAddress.copy(name = "$checkoutProviderText ${storeAddress.name}".toTitleCase())
                } else {
                    null
                }
            }
        } else {
            // Online orders never show a store address; the button depends on the mapped status
            // and on the tracking URL.
            val myOrderStatus = orderStatusMapper.toMyOrderStatus(groupStatusDescription)
            displayStatus = myOrderStatus.orderStatus.status
            iconStatus = myOrderStatus.iconRes
            buttonType = buttonTypeFor(myOrderStatus.orderStatus, trackingDetails?.trackingUrl)
            displayAddress = null
        }


        // The count drives the title text through itemsTitle.
        val countItems = groupedStatusProducts.countItems()
        val itemsTitle = itemsTitle(countItems)
        return MyOrderDetailsVisualTrackerBoughtProduct(
            itemAmount = itemsTitle,
            orderStatus = displayStatus,
            iconRes = iconStatus,
            trackingInfo = trackingDetails,
            productItems = buildProductItems(groupedStatusProducts, isStoreOrder),
            buttonType = buttonType,
            storeAddress = displayAddress,
            isInterimItem = false
        )
    }

    /**
     * TRACK_ORDER is chosen only when the status is shipped or partially shipped and a non-empty
     * tracking URL exists. Otherwise the choice is NONE, including when the group has no tracking
     * info.
     */
    private fun buttonTypeFor(
        groupOrderStatus: OrderStatus,
        trackingUrl: String?,
    ): OrdersVisualTrackerButtonType {
        return if (groupOrderStatus.isOrderShippedOrPartiallyShipped() && !trackingUrl.isNullOrEmpty()) {
            OrdersVisualTrackerButtonType.TRACK_ORDER
        } else {
            OrdersVisualTrackerButtonType.NONE
        }
    }

    /**
     * Maps each product's brand code to a Brand and a placeholder image. BRFS shares the BR
     * placeholder, and any unlisted code maps to CountryUnknown with the same placeholder as
     * GAPFS.
     */
    private fun buildProductItems(
        myOrderDetailGroupedStatusProducts: List<MyOrderDetailGroupedStatusProduct>,
        isStoreOrder: Boolean,
    ) = myOrderDetailGroupedStatusProducts.map { myOrderDetailGroupedStatusProduct ->
        val (brand, brandIcon) = when (myOrderDetailGroupedStatusProduct.brand) {
            "AT" -> Brand.AtBrand to R.drawable.ic_at_order_details_placeholder_image
            "BR" -> Brand.BrBrand to R.drawable.ic_br_order_details_placeholder_image
            "BRFS" -> Brand.BrFsBrand to R.drawable.ic_br_order_details_placeholder_image
            "ON" -> Brand.CountryOn to R.drawable.ic_on_order_details_placeholder_image
            "GAPFS" -> Brand.GpFsBrand to R.drawable.ic_gap_order_details_placeholder_image

            else -> Brand.CountryUnknown to R.drawable.ic_gap_order_details_placeholder_image
        }
        // The placeholder is used when the image URL is missing, since buildProductImage turns a
        // null URL into an empty string.
        val image = buildProductImage(myOrderDetailGroupedStatusProduct.imageUrl, brandIcon)

        val sku = myOrderDetailGroupedStatusProduct.sku
        MyOrderDetailsProductItem(
            itemId = sku.id,
            skuId = contextRef.getFormattedStringOrEmpty(
                R.string.text_my_orders_sku_text,
                sku.id
            ),
            name = myOrderDetailGroupedStatusProduct.name,
            image = image,
            quantity = contextRef.getFormattedStringOrEmpty(
                R.string.text_my_orders_quantity_text,
                myOrderDetailGroupedStatusProduct.quantity
            ),
            sizeAndColor = contextRef.getFormattedStringOrEmpty(
                R.string.text_my_orders_size_and_color,
                sku.size,
                sku.color
            ),
            promoText = myOrderDetailGroupedStatusProduct.adjustments?.count()
                ?.takeIf { it > 0 }?.let { count ->
                    contextRef.getQuantityStringOrEmpty(
                        R.plurals.text_my_orders_promos_applied,
                        count,
                        count
                    )
                },
            price = sku.price,
            discountedPrice = sku.discountedPrice,
            brand = brand,
            brandIcon = if (isStoreOrder) null else squareBrandIcon(brand),
            isStoreOrder = isStoreOrder,
            externalUrl = myOrderDetailGroupedStatusProduct.factoryWebViewUrl
        )
    }

    /**
     * Only the CountryOn brand gets a rounded corner radius; every other brand gets null.
     */
    private fun buildProductImage(
        imageUrl: String?,
        placeHolderImage: Int,
    ) = MyOrderDetailsProductImage(
        url = imageUrl.orEmpty(),
        placeholderImageRes = placeHolderImage,
        cornerRadius = if (currentBrand == Brand.CountryOn) R.dimen.radius_corner_6 else null
    )

    private fun squareBrandIcon(brand: Brand) =
        modelToConverter(brand).squareBrandIcon

    /**
     * Joins first and last name with a space and puts city, state and zip on the second line
     * through cityLine.
     */
    fun buildShippingAddress(shippingAddress: MyOrderAddress) =
        MyOrderDetailsItem.MyOrderDetailsVisualTrackerAddress(
            fullName = "${shippingAddress.firstName} ${shippingAddress.lastName}",
            addressFirstLine = shippingAddress.address1,
            addressSecondLine = cityLine(shippingAddress)
        )

    /**
     * Returns an empty string when the context is gone or the address is null; otherwise formats
     * city, state and zip into one line.
     */
    private fun cityLine(myOrderAddress: MyOrderAddress?): String {
        val contextReference = contextRef.get() ?: return ""
        return myOrderAddress?.let { address ->
            contextReference.getString(
                R.string.text_my_orders_visual_tracker_address_city_line,
                address.city,
                address.state,
                address.zip
            )
        } ?: ""
    }

    /**
     * The id label uses a store or online format string depending on the order type. The original
     * order id line is omitted when that id is null or blank.
     */
    private fun buildSummaryVisualTracker(myOrderDetails: MyOrderDetails) =
        MyOrderDetailsItem.MyOrderDetailsSummaryVisualTracker(
            id = if (myOrderDetails.isStoreOrder) {
                contextRef.getFormattedStringOrEmpty(R.string.text_my_orders_store_order_id, myOrderDetails.id)
            } else {
                contextRef.getFormattedStringOrEmpty(R.string.text_my_orders_online_order_id, myOrderDetails.id)
            },
            date = DateFormatUtils.formatDate(
                sourceFormat = "yyyy-MM-dd'T'HH:mm:ss'Z'",
                targetFormat = "MMM d, yyyy",
                date = myOrderDetails.orderDate
            ),
            originalOrderId = if (myOrderDetails.originalOrderId.isNullOrBlank()) {
                null
            } else {
                contextRef.getFormattedStringOrEmpty(
                    R.string.text_my_orders_original_number_visual_tracker,
                    myOrderDetails.originalOrderId
                )
            }
        )

    /**
     * Returns null for cancelled orders (case-insensitive) and when the cancellation window is
     * missing or expired. The null check passes because null != false is true. A self-service row
     * is built only when isDateExpired() returns false.
     */
    fun buildSelfService(
        myOrderDetails: MyOrderDetails,
        isChangeShippingAddressEnabled: Boolean
    ): MyOrderDetailsVisualTrackerSelfService? {
        return if (myOrderDetails.status.equals(CANCELLED.status, true)) {
            null
        } else if (myOrderDetails.cancellationWindowLimit?.isDateExpired() != false) {
            null
        } else {
            // The cancellation limit is non-null here because the branch above returned for null,
            // so orEmpty only satisfies the type.
            val editUntil = formatEditUntil(myOrderDetails.cancellationWindowLimit.orEmpty())
            val changeShippingAddressWindowLimit = myOrderDetails.changeShippingAddressWindowLimit.orEmpty()
            // Missing shippingAddressChanged counts as not changed.
            val canChangeShippingAddress = canChangeShippingAddress(
                changeShippingAddressWindowLimit = changeShippingAddressWindowLimit,
                shippingAddressChanged = myOrderDetails.shippingAddressChanged ?: false,
                isChangeShippingAddressEnabled = isChangeShippingAddressEnabled
            )
            MyOrderDetailsVisualTrackerSelfService(
                myOrderDetails.id,
                editUntil,
                myOrderDetails.changeShippingAddressWindowLimit.orEmpty(),
                myOrderDetails.cancellationWindowLimit.orEmpty(),
                canChangeShippingAddress
            )
        }
    }

    // True when the address was already changed, the feature is disabled, or the change window has expired
    private fun canChangeShippingAddress(
        changeShippingAddressWindowLimit: String,
        shippingAddressChanged: Boolean,
        isChangeShippingAddressEnabled: Boolean
    ): Boolean {
        // Either condition short-circuits before the window date is examined.
        if (shippingAddressChanged || !isChangeShippingAddressEnabled) {
            return true
        }
        return changeShippingAddressWindowLimit.isDateExpired()
    }

    /**
     * Parses the timestamp, moves it to UTC and keeps only the time in lowercase, such as "3:45
     * PM" becoming "3:45 pm", wrapped in the edit-until string. Returns an empty string if parsing
     * fails.
     */
    fun formatEditUntil(
        cancellationWindowLimit: String,
    ): String = cancellationWindowLimit
        .parseDate("yyyy-MM-dd'T'HH:mm:ss'Z'")
        ?.toTimeZone("UTC")
        ?.let {
            val formattedDate = SimpleDateFormat(
                "h:mm a",
                LocaleProvider.getLocale()
            ).format(it.time)
                .lowercase()
            contextRef.getFormattedStringOrEmpty(R.string.text_my_order_details_edit_order_until, formattedDate)
        }
        .orEmpty()

    fun buildCtas(
        isStoreOrder: Boolean,
        status: String,
        shouldHideSelfService: Boolean
    ): MyOrderDetailsVisualTrackerCtas {
        // The request-credit button shows only for online orders that are not cancelled and have
        // no self-service row; the result is passed as showReturn.
        val showRequestCredit = !isStoreOrder &&
                (!status.equals(CANCELLED.status, true)) &&
                shouldHideSelfService
        return MyOrderDetailsVisualTrackerCtas(
            showReturn = showRequestCredit
        )
    }

    /**
     * Looks up the card brand name resource for the card type and formats it with the last four
     * digits; returns an empty string when the context is gone.
     */
    private fun cardInfoText(
        cardType: String,
        lastFour: String,
    ): String {
        val contextReference = contextRef.get() ?: return ""
        return contextReference.getString(
            R.string.text_my_orders_visual_tracker_card_info_generic,
            contextReference.getString(cardResources().cardNameRes(cardType)),
            lastFour
        )
    }

    private fun giftCardText(
        giftCardNumber: String,
    ): String = contextRef.get()?.getString(
        R.string.text_my_orders_visual_tracker_gift_card_info,
        giftCardNumber
    ) ?: ""

    /**
     * Joins the formatted text of each gift card with non-empty last four digits using newlines,
     * then removes the final newline. Two cards give text1, a newline, then text2; no qualifying
     * cards give an empty string.
     */
    private fun giftCardsText(appliedGiftCards: List<MyOrderDetailsAppliedGiftCards>?): String {
        var t = ""
        if (!appliedGiftCards.isNullOrEmpty()) {
            appliedGiftCards.forEach {
                if ((it.lastFour).isNotEmpty()) {
                    t += giftCardText(it.lastFour) + "\n"
                }
            }
            if (t.isNotEmpty()) {
                // Drop the trailing line break
                t = t.removeRange(t.length - 1, t.length)
            }
        }
        return t
    }

    /**
     * Always appends two entries, a billing title and the address. The name is built by string
     * concatenation of first and last name, and the city line is empty when the address is null.
     */
    private fun addBillingSection(
        paymentMethodsList: MutableList<MyOrderDetailsPaymentMethodUiModels>,
        billingAddress: MyOrderAddress?
    ) {
        paymentMethodsList.add(
            MyOrderDetailsPaymentMethodUiModels.MyOrderDetailsPaymentMethodTitle(
                title = stringOf(R.string.billing)
            )
        )
        paymentMethodsList.add(
            MyOrderDetailsPaymentMethodUiModels.MyOrderDetailsBillingAddress(
                personName = billingAddress?.firstName + " " + billingAddress?.lastName,
                addressInfo = billingAddress?.address1,
                cityInfo = cityLine(billingAddress),
                phone = billingAddress?.phone,
            )
        )
    }

    /**
     * Ranks groups by status description: cancelled 2, returned 1, everything else 0. Ascending
     * order therefore places active groups first and cancelled ones last.
     */
    internal class StatusDescriptionComparator : Comparator<MyOrderDetailGroup> {
        override fun compare(group1: MyOrderDetailGroup, group2: MyOrderDetailGroup): Int {
            val status1Position = when (group1.statusDescription) {
                CANCELLED.status -> 2
                RETURNED.status -> 1
                else -> 0
            }
            val status2Position = when (group2.statusDescription) {
                CANCELLED.status -> 2
                RETURNED.status -> 1
                else -> 0
            }
            // Comparing the ranks gives a negative, zero or positive result as Comparator
            // requires; equal ranks return 0 and rely on the stable sort to keep order.
            return status1Position.compareTo(status2Position)
        }
    }
}
