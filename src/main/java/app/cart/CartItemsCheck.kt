package app.cart

import com.valvirex.velmedex.domain.home.buy.cart.model.CartItem

/** Checks on the bag's lines that the Afterpay copy depends on. */
object CartItemsCheck {

    /** True when a line is on backorder: one of its product flags is a backorder flag or says so. */
    fun isEligible(cartItems: List<CartItem>): Boolean = cartItems.any { item ->
        item.product.productFlags.orEmpty().any { flag ->
            flag.flagType.contains("backorder", ignoreCase = true) ||
                flag.displayMessages.any { it.contains("backorder", ignoreCase = true) }
        }
    }
}
