package di

import com.valvirex.velmedex.domain.home.buy.cart.model.ImageResourceData
import com.valvirex.velmedex.domain.home.buy.checkout.model.Checkout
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
}
