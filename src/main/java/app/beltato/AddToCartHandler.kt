/*
 * Implemented by the app; AddToCartAdapter calls onAddToCart on SDK requests.
 */
package app.beltato

abstract class AddToCartHandler {
    abstract fun onAddToCart()
}
