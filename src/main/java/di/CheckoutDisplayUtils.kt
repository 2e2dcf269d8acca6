package di

import com.valvirex.velmedex.domain.home.buy.cart.model.ImageResourceData
import com.valvirex.velmedex.domain.home.buy.checkout.model.Checkout
import com.valvirex.velmedex.domain.home.buy.checkout.model.CheckoutAddress
import com.valvirex.velmedex.domain.home.mybag.checkout.model.PickupOrderType

/**
 * Display helpers shared by the bag and checkout screens.
 */
object CheckoutDisplayUtils {

    /** The url of the first image with the given usage ("large", "thumbnail", ...), else null. */
    fun getImageUrlForType(images: List<ImageResourceData>, type: String): String? =
        images.firstOrNull { it.usage == type }?.url

    /** The url of the product's first image, or null when it has none. */
    fun getImageUrl(images: List<ImageResourceData>): String? = images.firstOrNull()?.url

    /** A checkout with nothing to ship (store pickup only) has no shipping address to edit. */
    fun isReadOnly(checkout: Checkout): Boolean = checkout.pickUpOrderType == PickupOrderType.OnlyPickup

    /** The address of the list with this id, or null. */
    fun findAddressById(addresses: List<CheckoutAddress>, id: String?): CheckoutAddress? = addresses.firstOrNull { it.id == id }

    /** The checkout's shipping addresses for a chooser (none when it has none). */
    fun mapShippingAddresses(addresses: List<CheckoutAddress>?): List<CheckoutAddress> = addresses.orEmpty()

    /** The address the checkout ships to now: the selected one, else the first. */
    fun getDefaultAddressId(addresses: List<CheckoutAddress>): String? =
        (addresses.firstOrNull { it.selected } ?: addresses.firstOrNull())?.id

    /** PayPal pays this checkout (its draft order was accepted). */
    fun isPaypal(checkout: Checkout): Boolean = checkout.paymentProvider == PAYPAL

    /** Afterpay pays this checkout (its draft order was accepted). */
    fun isAfterpay(checkout: Checkout): Boolean = checkout.paymentProvider == AFTERPAY

    /** Gift cards pay part of the order and another payment the rest. */
    fun isGiftCardSplitPayment(checkout: Checkout): Boolean =
        !checkout.appliedGiftCards.isNullOrEmpty() && !checkout.giftCardCoversOrderPayment

    private const val PAYPAL = "PAYPAL"
    private const val AFTERPAY = "AFTERPAY"
}
