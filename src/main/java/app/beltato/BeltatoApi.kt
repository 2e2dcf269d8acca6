/*
 * Declares the tracking, shopper, campaign and restriction operations. SDK model types such as
 * Order, Product and SliderMargins pass through as they are. The app-side enums PageCategory and
 * ShopperRestriction take the place of the SDK's page and restriction types.
 */
package app.beltato

import androidx.fragment.app.FragmentActivity
import com.garnora.granifysdk.models.Carter
import com.garnora.granifysdk.models.Order
import com.garnora.granifysdk.models.Product
import com.garnora.granifysdk.models.ScrollableView
import com.garnora.granifysdk.models.SliderMargins
import com.garnora.granifysdk.models.WishListItem

/**
 * Callers depend on this interface instead of the static Beltato object, so the SDK can be
 * replaced behind it.
 */
interface BeltatoApi {
    fun trackOrder(order: Order)
    /**
     * In BeltatoApiImpl this returns the screen name from the last trackPageView call, or null
     * before any.
     */
    fun getCurrentScreen(): String?
    fun setShopperId(shopperId: String)
    fun setCurrentProduct(sku: String, productId: String)
    fun showCampaign(campaignId: String)
    /**
     * safeArea is passed as a function, so the SDK, not the caller, decides when the margins are
     * computed.
     */
    fun trackPageView(
        currentScreen: String,
        page: PageCategory,
        path: String,
        activity: FragmentActivity,
        navigator: NavigatorAdapter,
        safeArea: () -> SliderMargins,
        scrollableView: ScrollableView?,
        pageRestrictionState: ShopperRestriction
    )

    fun clearShopperId()
    fun trackWishList(wishListName: String, wishListItemList: List<WishListItem>)
    fun trackCart(items: Map<Product, Int>)
    fun setRestrictionState(beltatoRestrictionState: ShopperRestriction)
    fun trackProduct(productList: List<Product>, carter: Carter)
}
