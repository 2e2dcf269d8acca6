/*
 * NavigatorAdapter forwards SDK product and cart navigation requests to these callbacks.
 */
package app.beltato

abstract class NavigationHandler{
    abstract fun onProductSelected(productId: String, sku: String?)
    abstract fun onCartSelected()
}
