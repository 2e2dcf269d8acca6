/*
 * Declares the cart operations, fetching and adding, that an implementer offers alongside
 * CartNotifier.
 */
package app.bag.shipping

import com.valvirex.velmedex.domain.home.mybag.cart.model.AddToCartBody

interface CartActions : CartNotifier {
    fun getCartInfo(fromBag: Boolean = false)

    fun addToCart(
            body: AddToCartBody,
            itemBrand: String?,
            imageUrl: String = "",
            itemName: String = ""
    )
}
