/*
 * Forwards the SDK's Carter add-to-cart callback to an AddToCartHandler's onAddToCart.
 */
package app.beltato

import com.garnora.granifysdk.models.Carter

class AddToCartAdapter(
    private val addToCartHandler: AddToCartHandler,
) : Carter {
    override fun addCurrentProductToCart() {
        addToCartHandler.onAddToCart()
    }
}
