/*
 * Maps an order's details to the parcelable form and back, field to field under the same names.
 * Only the shipping address and the two item lists change type. The address goes through this
 * class's pair of address mappers, and the items go through MyOrderDetailItemParcelableMapper.
 * Every other field crosses as is, so both models must declare those fields with the same types.
 */
package app.orders.tracker

import com.valvirex.velmedex.domain.home.profile.account.myorders.model.MyOrderAddress
import com.valvirex.velmedex.domain.home.profile.account.myorders.model.MyOrderDetails
import com.valvirex.velmedex.presentation.home.profile.account.myorders.details.model.MyOrderAddressParcelable
import com.valvirex.velmedex.presentation.home.profile.account.myorders.details.model.MyOrderDetailsParcelable

/**
 * Converts an order's details between the domain model and the parcelable form the order screens
 * pass to each other. Keep both directions in step when fields are added.
 */
class MyOrderDetailsParcelableMapper(
    private val myOrderDetailItemParcelableMapper: MyOrderDetailItemParcelableMapper
) {

    /**
     * shippingAddress has to be non-null here, since the call resolves to the address overload.
     * Null order or exchanged item lists stay null and do not become empty.
     */
    fun toParcelable(details: MyOrderDetails): MyOrderDetailsParcelable = with(details) {
        MyOrderDetailsParcelable(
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
            shippingAddress = toParcelable(shippingAddress),
            shippingAddressChanged = shippingAddressChanged,
            storeAddress = storeAddress,
            cancellationWindowLimit = cancellationWindowLimit,
            changeShippingAddressWindowLimit = changeShippingAddressWindowLimit,
            originalOrderId = originalOrderId,
            orderItems = orderItems?.map { myOrderDetailItemParcelableMapper.toParcelableItem(it) },
            exchangedItems = exchangedItems?.map { myOrderDetailItemParcelableMapper.toParcelableItem(it) },
            groupedStatuses = groupedStatuses
        )
    }

    /**
     * Mirrors toParcelable. A field mapped in one direction but not the other is lost when the
     * order passes between screens.
     */
    fun toMyOrderDetails(parcelable: MyOrderDetailsParcelable): MyOrderDetails = with(parcelable) {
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
            shippingAddress = toMyOrderAddress(shippingAddress),
            shippingAddressChanged = shippingAddressChanged,
            storeAddress = storeAddress,
            cancellationWindowLimit = cancellationWindowLimit,
            changeShippingAddressWindowLimit = changeShippingAddressWindowLimit,
            originalOrderId = originalOrderId,
            orderItems = orderItems?.map { myOrderDetailItemParcelableMapper.toDomainItem(it) },
            exchangedItems = exchangedItems?.map { myOrderDetailItemParcelableMapper.toDomainItem(it) },
            groupedStatuses = groupedStatuses
        )
    }

    /**
     * The arguments are positional, in constructor order: id, first and last name, two address
     * lines, city, state, zip, phone.
     */
    fun toMyOrderAddress(address: MyOrderAddressParcelable): MyOrderAddress = with(address) {
        MyOrderAddress(id, firstName, lastName, address1, address2, city, state, zip, phone)
    }

    /**
     * Uses the same positional order as toMyOrderAddress. If either constructor's parameter order
     * changes, values of the same type shift into the wrong fields with no compile error.
     */
    private fun toParcelable(address: MyOrderAddress): MyOrderAddressParcelable = with(address) {
        MyOrderAddressParcelable(id, firstName, lastName, address1, address2, city, state, zip, phone)
    }
}
