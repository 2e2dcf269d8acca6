/*
 * Defines the rows of the order details list as a sealed hierarchy, so code that switches over row
 * kinds can do so exhaustively. Each row is a data class, so equality compares all of its fields.
 * Together with id, which defaults to the subclass name, this lets a list diff tell rows apart by
 * kind and spot changed content. The tracking info and the CTA options are small value types used
 * by the rows and by the fragment's click handling.
 */
package com.valvirex.velmedex.presentation.home.profile.account.myorders.details.model

import android.text.Spannable
import androidx.annotation.DrawableRes
import com.valvirex.velmedex.domain.home.profile.account.myorders.model.MyOrderDetailsStoreAddress
import com.valvirex.velmedex.presentation.home.profile.account.myorders.OrdersVisualTrackerButtonType

/**
 * The rows of the order details screen.
 */
sealed class MyOrderDetailsItem {

    /** A row's identity for the list's diff: its kind (the summary row: its order id). */
    open val id: String get() = javaClass.name

    /**
     * The only row that overrides id, using the order id passed in. Every other kind shares one id
     * per class, so two rows of the same kind, such as two shipments, have equal ids.
     */
    data class MyOrderDetailsSummaryVisualTracker(
        override val id: String,
        val date: String,
        val originalOrderId: String?
    ) : MyOrderDetailsItem()

    /**
     * One shipment: its amount, status text and icon, its products, optional tracking and pickup
     * store, and the kind of button it carries.
     */
    data class MyOrderDetailsVisualTrackerBoughtProduct(
        val itemAmount: String,
        val orderStatus: String,
        @DrawableRes val iconRes: Int,
        val trackingInfo: MyOrderDetailsTrackingInfo?,
        val productItems: List<MyOrderDetailsProductItem>,
        val buttonType: OrdersVisualTrackerButtonType,
        val storeAddress: MyOrderDetailsStoreAddress?,
        val isInterimItem: Boolean
    ) : MyOrderDetailsItem()

    data class MyOrderDetailsVisualTrackerPaymentDetail(
        val listPaymentMethod: List<MyOrderDetailsPaymentMethodUiModels>?
    ) : MyOrderDetailsItem()

    data class MyOrderDetailsVisualTrackerAddress(
        val fullName: String,
        val addressFirstLine: String,
        val addressSecondLine: String
    ) : MyOrderDetailsItem()

    /**
     * Cancel and change-address links while the order can still be edited.
     */
    data class MyOrderDetailsVisualTrackerSelfService(
        val orderId: String?,
        val textTimeChangeOrder: String,
        val changeShippingAddressWindowLimit: String?,
        val cancellationWindowLimit: String?,
        val hideChangeShippingAddressWindowLimit: Boolean
    ) : MyOrderDetailsItem()

    /**
     * Amounts arrive as ready-made strings. Each has-flag sits beside the optional amount it
     * names, and merchCredit is also nullable.
     */
    data class MyOrderDetailsVisualTrackerSummaryOfCharges(
        val originalOrderId: String,
        val numberOfItems: Int,
        val subTotal: String,
        val discountAmount: String,
        val homeDeliveryCharges: String,
        val shippingAmount: String,
        val salesTaxAmount: String,
        val grandTotal: String,
        val refunded: String,
        val homePickupCharges: String,
        val hasHomePickupCharges: Boolean,
        val hasHomeDeliveryCharges: Boolean,
        val hasRefundedItems: Boolean,
        val merchCredit: String?,
        val hasMerchCredit: Boolean
    ) : MyOrderDetailsItem()

    data class MyOrderDetailsVisualTrackerCtas(
        val showReturn: Boolean
    ) : MyOrderDetailsItem()

    data class MyOrderDetailsFooter(
        val spannable: Spannable
    ) : MyOrderDetailsItem()
}

/**
 * A shipment's carrier line, number and tracking page.
 */
data class MyOrderDetailsTrackingInfo(
    val trackingService: String?,
    val trackingNumber: String,
    val trackingUrl: String?
)

/**
 * MyOrderDetailsFragment.onCtaClick acts on BARCODE only.
 */
enum class CtaOptions { BARCODE, RETURN }
