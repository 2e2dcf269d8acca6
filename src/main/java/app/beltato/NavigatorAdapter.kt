/*
 * Forwards SDK Navigator requests to a NavigationHandler; with a null handler, both requests are
 * silently ignored.
 */
package app.beltato

import com.garnora.granifysdk.models.Navigator

class NavigatorAdapter(
    private val handler: NavigationHandler?,
) : Navigator {
    override fun navigateToProduct(productId: String, sku: String?) {
        handler?.onProductSelected(productId, sku)
    }

    override fun navigateToCart() {
        handler?.onCartSelected()
    }
}
