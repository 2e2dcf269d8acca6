package app.buy

import com.valvirex.velmedex.domain.home.mybag.cart.model.CartData
import com.valvirex.velmedex.domain.home.shared.account.store.model.PickupType

/** Whether the bag shows the PayPal button. */
class PaypalBagButtonUseCase {
    /**
     * Shown when PayPal is configured and the bag is PayPal-eligible, no line is picked up in a
     * store and no line is a card-member exclusive.
     */
    fun isPaypalAvailable(
        isPaypalConfigured: Boolean,
        isPaypalEnabledForBag: Boolean,
        cartData: CartData,
        pickupStores: Map<String, PickupType.SimpleStoreInfo?>,
        cardMemberExclusiveItemIds: Set<String>
    ): Boolean = isPaypalConfigured && isPaypalEnabledForBag &&
        cartData.cartItems.none { it.shipToNode != null && pickupStores.containsKey(it.shipToNode) } &&
        cartData.cartItems.none { it.product.id in cardMemberExclusiveItemIds }
}
