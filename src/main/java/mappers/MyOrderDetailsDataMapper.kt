/*
 * Copies an order-details reply into the domain model field for field, with two reshapes. A
 * missing shipping address becomes a blank MyOrderAddress, and the order items are unwrapped from
 * their container.
 */
package mappers

import com.valvirex.velmedex.data.home.profile.account.myorders.model.MyOrderDetailsResponse
import com.valvirex.velmedex.domain.home.profile.account.myorders.model.MyOrderAddress
import com.valvirex.velmedex.domain.home.profile.account.myorders.model.MyOrderDetails

/**
 * Maps an order-details reply to the domain model. A store order has no shipping address; it
 * gets an empty one, which the screens never show for store orders.
 */
class MyOrderDetailsDataMapper(private val myOrderTrackingDataMapper: MyOrderTrackingDataMapper) {

    /**
     * with makes the reply the receiver, so each right-hand name reads the reply's field of that
     * name.
     */
    fun map(response: MyOrderDetailsResponse): MyOrderDetails = with(response) {
        // A null orderItems container gives null items, not an empty list. The blank address fills
        // its positional fields with empty strings and nulls, so code reading shippingAddress
        // always gets a non-null value.
        MyOrderDetails(
            id = id,
            orderDate = orderDate,
            status = status,
            orderPurchaseType = orderPurchaseType,
            checkoutProvider = checkoutProvider,
            subTotal = subTotal,
            totalAdjustment = totalAdjustment,
            shippingAmount = shippingAmount,
            tax = tax,
            total = total,
            totalReturned = totalReturned,
            retailDeliveryFee = retailDeliveryFee,
            homePickUpFee = homePickUpFee,
            merchandiseCredit = merchandiseCredit,
            appliedGiftCards = appliedGiftCards,
            paymentMethod = paymentMethod,
            paymentTransactions = paymentTransactions,
            shippingAddress = shippingAddress ?: MyOrderAddress(null, "", "", "", null, "", null, "", null),
            shippingAddressChanged = shippingAddressChanged,
            storeAddress = storeAddress,
            cancellationWindowLimit = cancellationWindowLimit,
            changeShippingAddressWindowLimit = changeShippingAddressWindowLimit,
            originalOrderId = originalOrderId,
            orderItems = orderItems?.items,
            exchangedItems = exchangedItems,
            groupedStatuses = groupedStatuses
        )
    }
}
