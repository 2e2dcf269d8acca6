/*
 * Implements BeltatoApi and turns app enums into SDK ones on the way. PageCategory becomes
 * PageType through an exhaustive when. ShopperRestriction becomes RestrictionState through a
 * private extension. Extra members outside the interface configure the SDK: activateBeltato builds
 * a BeltatoConfiguration, and the others set a child site, register a group provider and subscribe
 * handlers to SDK events.
 */
package app.beltato

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.garnora.granifysdk.Beltato
import com.garnora.granifysdk.config.BeltatoConfiguration
import com.garnora.granifysdk.models.Carter
import com.garnora.granifysdk.models.DisplayStatus
import com.garnora.granifysdk.models.ErrorType
import com.garnora.granifysdk.models.MatchingGroup
import com.garnora.granifysdk.models.Order
import com.garnora.granifysdk.models.PageIdentifier
import com.garnora.granifysdk.models.PageType
import com.garnora.granifysdk.models.Product
import com.garnora.granifysdk.models.RestrictionState
import com.garnora.granifysdk.models.ScrollableView
import com.garnora.granifysdk.models.SiteIdentifier
import com.garnora.granifysdk.models.SliderMargins
import com.garnora.granifysdk.models.WishListItem

/**
 * Each call is forwarded to the static Beltato object. The only state kept here is the last
 * tracked screen name.
 */
class BeltatoApiImpl : BeltatoApi {
    /**
     * Null until the first trackPageView; each later call overwrites it, with no check that the
     * name changed.
     */
    private var currentScreen: String? = null

    /**
     * A when with no else branch, so adding a ShopperRestriction constant breaks compilation until
     * a branch is added here.
     */
    private fun ShopperRestriction.toRestrictionState(): RestrictionState {
        return when (this) {
            ShopperRestriction.UNRESTRICTED -> RestrictionState.UNRESTRICTED
            ShopperRestriction.RESTRICTED -> RestrictionState.RESTRICTED
        }
    }

    override fun trackOrder(order: Order) {
        Beltato.trackOrder(order)
    }

    /**
     * Returns the name the app passed, not anything read back from the SDK; after
     * trackPageView("Cart", ...) it returns "Cart".
     */
    override fun getCurrentScreen(): String? {
        return currentScreen
    }

    override fun setShopperId(shopperId: String) {
        Beltato.setShopperId(shopperId)
    }

    override fun setCurrentProduct(sku: String, productId: String) {
        Beltato.setCurrentProduct(sku, productId)
    }

    override fun showCampaign(campaignId: String) {
        Beltato.showCampaign(campaignId)
    }

    override fun clearShopperId() {
        Beltato.clearShopperId()
    }

    override fun trackWishList(
        wishListName: String,
        wishListItemList: List<WishListItem>
    ) {
        Beltato.trackWishList(wishListName, wishListItemList)
    }

    override fun trackCart(items: Map<Product, Int>) {
        Beltato.trackCart(items)
    }

    override fun setRestrictionState(beltatoRestrictionState: ShopperRestriction) {
        // The SDK takes RestrictionState, so the app enum is converted first; RESTRICTED becomes
        // RestrictionState.RESTRICTED.
        return Beltato.setRestrictionState(beltatoRestrictionState.toRestrictionState())
    }

    override fun trackProduct(productList: List<Product>, carter: Carter) {
        Beltato.trackProduct(productList, carter)
    }

    override fun trackPageView(
        currentScreen: String,
        page: PageCategory,
        path: String,
        activity: FragmentActivity,
        navigator: NavigatorAdapter,
        safeArea: () -> SliderMargins,
        scrollableView: ScrollableView?,
        pageRestrictionState: ShopperRestriction
    ) {
        // Assigned before the SDK call, so the new value is already stored even if
        // Beltato.trackPageView throws.
        this.currentScreen = currentScreen
        // Each branch maps to the PageType of the same name, for example PageCategory.CART to
        // PageType.CART.
        val pageType = when (page) {
            PageCategory.HOME -> PageType.HOME
            PageCategory.PRODUCT -> PageType.PRODUCT
            PageCategory.COLLECTION -> PageType.COLLECTION
            PageCategory.SEARCH -> PageType.SEARCH
            PageCategory.BLOG -> PageType.BLOG
            PageCategory.CART -> PageType.CART
            PageCategory.CHECKOUT -> PageType.CHECKOUT
            PageCategory.FLIGHTS -> PageType.FLIGHTS
            PageCategory.ACCOUNT -> PageType.ACCOUNT
            PageCategory.LOGIN -> PageType.LOGIN
            PageCategory.INFO -> PageType.INFO
            PageCategory.GUIDE -> PageType.GUIDE
            PageCategory.VIDEO -> PageType.VIDEO
            PageCategory.OTHER -> PageType.OTHER
            PageCategory.WISHLIST -> PageType.WISHLIST
            PageCategory.RECEIPT -> PageType.RECEIPT
        }
        // path joins the page type in PageIdentifier. The restriction is converted as in
        // setRestrictionState. The other arguments pass through unchanged.
        Beltato.trackPageView(
            PageIdentifier(
                pageType,
                path
            ), activity, navigator, safeArea, scrollableView, pageRestrictionState.toRestrictionState()
        )
    }

    /**
     * siteId is wrapped in SiteIdentifier, and version is sent as codeVersion.
     */
    fun activateBeltato(
        applicationContext: Context,
        siteId: String,
        version: String
    ) {
        Beltato.activateBeltato(
            configuration = BeltatoConfiguration(
                applicationContext,
                SiteIdentifier(siteId),
                codeVersion = version
            )
        )
    }

    fun setChildSiteId(childId: String) {
        // Wraps the raw id in SiteIdentifier, as activateBeltato does for siteId.
        return Beltato.setChildSiteId(SiteIdentifier(childId))
    }

    fun registerGroupAssignmentProvider(provider: () -> MatchingGroup?) {
        // The SDK gets a new lambda that calls provider each time it is invoked, so no result is
        // cached here.
        Beltato.registerGroupAssignmentProvider { provider() }
    }

    /**
     * Unlike registerGroupAssignmentProvider, this handler and the two below are handed to the SDK
     * without a wrapper.
     */
    fun subscribeErrorReporting(handler: (ErrorType, String) -> Unit) {
        Beltato.subscribeErrorReporting(handler)
    }

    fun subscribeGroupAssigned(handler: (MatchingGroup?) -> Unit) {
        Beltato.subscribeGroupAssigned(handler)
    }

    fun subscribeMessageShown(handler: (DisplayStatus) -> Unit) {
        Beltato.subscribeMessageShown(handler)
    }
}
