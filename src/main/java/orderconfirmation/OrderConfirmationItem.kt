/*
 * Models the possible entries of an order confirmation as a closed set of variants, each passing
 * its own fixed integer, one through ten, to the parent's private itemId. Data classes carry each
 * entry's content, while three entries that need no data are single instances. Because the
 * hierarchy is sealed, a when over an item can cover every variant without an else branch.
 */
package orderconfirmation

import a3.h_2
import com.valvirex.velmedex.presentation.home.buy.tallavan.common.model.ThumbnailProduct
import carousel.ProductItem2

/**
 * itemId is set only through subclass constructors, and every variant passes a different constant,
 * so items of different kinds never share one.
 */
sealed class OrderConfirmationItem(private val itemId: Int) {
    /**
     * Both separator flags default to false, so neither side is hidden unless a caller asks for
     * it.
     */
    data class OrderConfirmationSeparatorItem(
        val hideTopSeparator: Boolean = false,
        val hideBottomSeparator: Boolean = false,
        val dimenRes: h_2
    ) : OrderConfirmationItem(1)

    data class OrderConfirmationThankYouItem(
        val orderText: String,
        val header: String,
        val email: String,
        val icon: Int?
    ) : OrderConfirmationItem(2)

    /**
     * header and description are Int values, unlike the String headers of the other items.
     */
    data class OrderConfirmationPushNotificationMessageItem(
        val header: Int,
        val description: Int,
        val isCheckBoxChecked: Boolean,
        val isViewClickable: Boolean
    ) : OrderConfirmationItem(3)

    /**
     * upsAccessPoint alone defaults to null; every other field must be supplied.
     */
    data class OrderConfirmationShippingItem(
        val estimatedArrival: String,
        val address: String,
        val upsAccessPoint: String? = null,
        val shippingProductCards: List<ThumbnailProduct>,
        val totalItemsLabel: String,
        val buttonText: CharSequence,
        val verticalSpace: Float,
        val totalItemsColor: Int
    ) : OrderConfirmationItem(4)

    data class OrderConfirmationPickupStoreItem(
        val storeNameDetails: String,
        val personName: String,
        val personPhone: String?,
        val storeId: String,
        val storeAddress: String,
        val storePhone: String?,
        val totalItems: String,
        val productCards: List<ThumbnailProduct>
    ) : OrderConfirmationItem(5)

    /**
     * Amounts arrive as already formatted strings; the nullable ones may be absent, while
     * itemTotal, tax and totalCost are always required.
     */
    data class OrderConfirmationOrderSummaryItem(
        val totalPaidDescription: String,
        val paymentMethodIcon: Int?,
        val paymentMethodText: String,
        val itemTotalDescription: String,
        val itemTotal: String,
        val savings: String?,
        val discountValue: String?,
        val promosDescription: String?,
        val promosValue: String?,
        val rewardsValue: String?,
        val shippingCost: String?,
        val stateRegulatoryFee: String?,
        val tax: String,
        val subTotal: String?,
        val giftCardDescription: String,
        val giftCardAmount: String?,
        val totalCost: String

    ) : OrderConfirmationItem(6)


    /**
     * As data objects, each has a single instance, and toString yields its plain name.
     */
    data object OrderConfirmationJoinNowItem : OrderConfirmationItem(7)
    data object OrderConfirmationJoinNowDoneItem : OrderConfirmationItem(8)
    data object OrderConfirmationMakeChangeItem : OrderConfirmationItem(9)
    /**
     * This is the only variant that holds ProductItem2 entries rather than ThumbnailProduct ones.
     */
    data class OrderConfirmationCarousel(
        val header: String,
        val items: List<ProductItem2>
    ) : OrderConfirmationItem(10)
}
