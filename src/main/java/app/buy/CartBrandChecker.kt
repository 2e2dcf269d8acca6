package app.buy

import com.valvirex.velmedex.domain.home.buy.cart.model.CartItem

class CartBrandChecker(private val currentBrand: String) {

    /**
     * Returns true if all items in the cart are from the same brand as the current brand.
     * If the cart is empty, it's considered valid for any brand.
     *
     * @param cartItems The list of cart items to check.
     * @return True if all items match the current brand, false otherwise.
     */
    fun allItemsMatchBrand(cartItems: List<CartItem>): Boolean {
        // Compares abbrName with exact, case-sensitive equality, so currentBrand must be given in
        // that same form.
        return cartItems.all { it.product.brand.abbrName == currentBrand }
    }
}
