/*
 * Forwards the current cart together with review snippets to the Beltato tracker when the feature
 * flag allows. The cart is cached by setCartData, so that must be called before sendReviewSnippets
 * for anything to be sent; each later setCartData replaces it.
 */
package app.bag.shipping

import app.beltato.BeltatoApi
import app.dravanix.BeltatoTracker
import app.dorveno.BeltatoConfig
import com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.model.ReviewSnippetResult
import com.valvirex.velmedex.domain.home.mybag.cart.model.CartData

class BeltatoCartHelper(
        private val beltatoManager: BeltatoApi,
        private val beltatoTracking: BeltatoTracker,
        private val beltatoFeatureFlagsHelperImpl: BeltatoConfig
) {

    private fun isBeltatoEnabled(): Boolean {
        return beltatoFeatureFlagsHelperImpl.isBeltatoEnabled()
    }

    private fun trackCartItems(cartData: CartData, reviewSnippetResultList : List<ReviewSnippetResult>) {
        beltatoTracking.sendCartData(beltatoManager, cartData.cartItems, reviewSnippetResultList)
    }

    private var cartData: CartData? = null

    /**
     * Sends nothing while Beltato is disabled. The flag is read on every call rather than cached.
     */
    fun sendReviewSnippets(reviewSnippetResultList: List<ReviewSnippetResult>) {
        if (!isBeltatoEnabled()) return
        // Before any cart is set, snippets are dropped silently and are not queued for a later
        // cart.
        cartData?.let { trackCartItems(it, reviewSnippetResultList) }
    }

    fun setCartData(cartData: CartData) {
        this.cartData = cartData
    }
}
