/*
 * Converts the checkout service's CheckoutResponse into the domain Checkout, one field at a time.
 * Most fields are copied as they are. Bag lines are handed to CartMapper only when present. Groups
 * and adjustments default to empty lists, and the pickup order type is parsed. Each adjustment and
 * each of its flags is rebuilt as a domain object.
 */
package cart

import com.valvirex.velmedex.data.home.buy.checkout.model.CheckoutResponse
import com.valvirex.velmedex.domain.home.buy.checkout.model.Adjustment
import com.valvirex.velmedex.domain.home.buy.checkout.model.Checkout
import com.valvirex.velmedex.domain.home.buy.checkout.model.Flag
import com.valvirex.velmedex.domain.home.mybag.checkout.model.PickupOrderType
import data.checkout.mapper.CartMapper

/**
 * Turns the checkout service's answer into the Checkout the screens work with; the bag lines go
 * through the cart's own mapper. An unknown pickUpOrderType fails (PickupOrderType throws).
 */
class CartStore(private val cartMapper: CartMapper) {

    /**
     * A null cartItems stays null, whereas null checkoutGroups and null adjustments become empty
     * lists. For example, two adjustments, one of them carrying three flags, give two Adjustment
     * objects, and only that one gets three Flag entries copied from type, name, code and message.
     */
    fun map(response: CheckoutResponse): Checkout = Checkout(
        id = response.id,
        cartItems = response.cartItems?.let { cartMapper.toCartItems(it) },
        itemsCount = response.itemsCount,
        totalItemCount = response.totalItemCount,
        checkoutGroups = response.checkoutGroups.orEmpty(),
        pickUpOrderType = PickupOrderType.mapPickupOrderType(response.pickUpOrderType),
        shippingAddresses = response.shippingAddresses,
        shippingMethods = response.shippingMethods,
        paymentMethods = response.paymentMethods,
        appliedGiftCards = response.appliedGiftCards,
        giftCardCoversOrderPayment = response.giftCardCoversOrderPayment,
        paymentProvider = response.paymentProvider,
        giftOptions = response.giftOptions,
        adjustments = response.adjustments.orEmpty().map { adjustment ->
            Adjustment(
                id = adjustment.id,
                amount = adjustment.amount,
                code = adjustment.code,
                plcc = adjustment.plcc,
                associate = adjustment.associate,
                orderLevel = adjustment.orderLevel,
                lineAndBrand = adjustment.lineAndBrand,
                automatic = adjustment.automatic,
                displayName = adjustment.displayName,
                promotionDescription = adjustment.promotionDescription,
                adjustmentFlags = adjustment.flags.map { Flag(it.type, it.name, it.code, it.message) }
            )
        },
        points = response.points,
        pickUp = response.pickUp,
        customer = response.customer,
        orderSummary = response.orderSummary
    )
}
