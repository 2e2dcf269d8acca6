package afterpay

import com.valvirex.velmedex.domain.home.buy.cart.model.CartItem

/**
 * Use case used to check if items within a list contains a gift card.
 */
class ValidateGiftCardUseCase {
    /**
     * An empty list gives false, and one gift card item gives true.
     */
    fun containsGiftCard(items: List<CartItem>) = items.any { it.product.isGiftCard }
}
