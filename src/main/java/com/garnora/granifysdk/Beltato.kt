package com.garnora.granifysdk

import androidx.fragment.app.FragmentActivity
import com.garnora.granifysdk.config.BeltatoConfiguration
import com.garnora.granifysdk.models.Carter
import com.garnora.granifysdk.models.DisplayStatus
import com.garnora.granifysdk.models.ErrorType
import com.garnora.granifysdk.models.MatchingGroup
import com.garnora.granifysdk.models.Navigator
import com.garnora.granifysdk.models.Order
import com.garnora.granifysdk.models.PageIdentifier
import com.garnora.granifysdk.models.Product
import com.garnora.granifysdk.models.RestrictionState
import com.garnora.granifysdk.models.ScrollableView
import com.garnora.granifysdk.models.SiteIdentifier
import com.garnora.granifysdk.models.SliderMargins
import com.garnora.granifysdk.models.WishListItem
import com.garnora.granifysdk.processor.SDKProcessor

/**
 * Every public member is called only by host apps, never inside the library, so unused-symbol
 * warnings are suppressed for the whole object.
 */
@Suppress("unused")
object Beltato {

    /**
     * One shared SDK, built once when this object is first touched, backs every call below; each
     * public method only forwards to it.
     */
    internal val instance: SDK = SDK(SDKProcessor())

    /**
     * Tracks the screen view of a region of the app.
     * @param pageIdentifier the [PageIdentifier] encapsulating the site, site region, site mode and shopper id of the varriant of the page being viewed.
     * @param activity the [Activity] whose theme will be inheritied by the slider.
     * @param navigator the [Navigator] used by message instances displayed by this track.
     * @param safeArea An optional closure that will provide dynamic margins for the slider.
     * @param scrollableView An optional instance of the [ScrollableView] being tracked. Required when the safeArea parameter is specified.
     * @param pageRestrictionState the [RestrictionState] of this screen (unrestricted = beltato is shown.
     */
    @JvmStatic
    @JvmOverloads
    fun trackPageView(
        pageIdentifier: PageIdentifier,
        activity: FragmentActivity,
        navigator: Navigator,
        safeArea: (() -> SliderMargins)? = null,
        scrollableView: ScrollableView? = null,
        pageRestrictionState: RestrictionState = RestrictionState.UNRESTRICTED
    ) {
        // The safeArea provider is forwarded as given, null included. Any margin values come from
        // calling it, not from this call.
        instance.trackPageView(
            pageIdentifier,
            activity,
            navigator,
            safeArea,
            scrollableView,
            pageRestrictionState
        )
    }

    /**
     * Tracks the screen view of a region of the app.
     * @param pageIdentifier the [PageIdentifier] encapsulating the site, site region, site mode and shopper id of the varriant of the page being viewed.
     * @param activity the [Activity] whose theme will be inheritied by the slider.
     * @param navigator the [Navigator] used by message instances displayed by this track.
     * @param safeArea An optional [SliderMargins] of the distance from each edge of the content of the view where the slider can safely be displayed.
     * @param scrollableView An optional instance of the [ScrollableView] being tracked. Required when the safeArea parameter is specified.
     * @param pageRestrictionState the [RestrictionState] of this screen (unrestricted = beltato is shown.
     */
    @JvmStatic
    @Deprecated(
        "Use the new set of parameters",
    )
    /**
     * This overload has no JvmOverloads, so Java callers see only its full six-argument form. Its
     * JVM signature takes SliderMargins where the newer one takes a Function0, so the two do not
     * clash.
     */
    fun trackPageView(
        pageIdentifier: PageIdentifier,
        activity: FragmentActivity,
        navigator: Navigator,
        safeArea: SliderMargins? = null,
        scrollableView: ScrollableView? = null,
        pageRestrictionState: RestrictionState = RestrictionState.UNRESTRICTED
    ) {
        // Fixed margins are wrapped in a closure that returns the same captured value on every
        // call. A null safeArea still becomes a non-null closure that returns null, whereas the
        // newer overload forwards null itself.
        instance.trackPageView(
            pageIdentifier,
            activity,
            navigator,
            { safeArea },
            scrollableView,
            pageRestrictionState
        )
    }

    /**
     * This method *MUST* be called exactly once at application startup.
     * @param configuration a [BeltatoConfiguration] instance holding your site-specific configuration.
     */
    @JvmStatic
    fun activateBeltato(configuration: BeltatoConfiguration) {
        // This wrapper does not itself guard against repeated calls; the once-only rule in the doc
        // comment rests on the caller.
        instance.activateBeltato(configuration)
    }

    /**
     * Clears the shopper identifier.
     */
    @JvmStatic
    fun clearShopperId() {
        instance.clearShopperId()
    }

    @JvmStatic
    fun overrideBeltatoInlineView(label: String?) {
        // A null label is forwarded unchanged rather than replaced with a default.
        instance.overrideInlineViewLabelString(label)
    }

    /**
     * Registers a callback for the SDK to retrieve the group assigned to the shopper.
     * @param provider a closure that is responsible for returning the [MatchingGroup] that is
     * valid for this shopper using your extenal idetifier attributes provided to the SDK as a
     * shopper id via [setShopperId].
     */
    @JvmStatic
    fun registerGroupAssignmentProvider(provider: () -> MatchingGroup?) {
        // The provider is handed to the SDK to call later, not here, so its result reflects the
        // state at the time the SDK calls it.
        instance.registerGroupAssignmentProvider(provider)
    }

    /**
     * for debugging utilities only.
     * this method resets the origin and previous-page-identifier.
     * this emulates observing application for the first time
     * internal method - should not be used on production.
     */
    private fun resetSession() = instance.resetSession()

    /**
     * Sets the child site id to be used in subsequent events.
     * @param childSiteId the id of a child site.
     */
    @JvmStatic
    fun setChildSiteId(childSiteId: SiteIdentifier?) {
        instance.setChildSiteId(childSiteId)
    }

    /**
     * Sets the sku and product id of the product currently at the center of attention for the shopper.
     * @param sku the stock keeping unit of the item currently being shown to the shopper.
     * @param productId the product id of the product currently being shown to the shopper.
     */
    @JvmStatic
    fun setCurrentProduct(sku: String, productId: String) {
        instance.setCurrentProduct(sku, productId)
    }

    /**
     * Used to state the restriction level of pages for this site.
     * @param restrictionState [RestrictionState] containing the restriction level of this screen.
     */
    @JvmStatic
    fun setRestrictionState(restrictionState: RestrictionState) {
        instance.setRestrictionState(restrictionState)
    }

    /**
     * Set the shopper id to be used for future SDK calls.
     *
     * @param shopperId a string containing the shopper's id.
     */
    @JvmStatic
    fun setShopperId(shopperId: String) {
        instance.setShopperId(shopperId)
    }

    @JvmStatic
    fun showCampaign(campaignId: String) {
        instance.showCampaign(campaignId)
    }

    /**
     * Used to subscribe a callback-method to be called when the SDK encounters an error.
     * @param handler a closure that will be passed the [ErrorType] identifier and an accompanying message when triggered.
     */
    @JvmStatic
    fun subscribeErrorReporting(handler: (ErrorType, String) -> Unit) {
        // The handler is stored for later error reports and is not invoked during this call.
        instance.subscribeErrorReporting(handler)
    }

    /**
     * Used to subscribe a callback-method to be called when the SDK retrieves group assigment information.
     * @param handler a closure that will be passed the [MatchingGroup] assigned to this shopper when
     * loaded.
     */
    @JvmStatic
    fun subscribeGroupAssigned(handler: (MatchingGroup?) -> Unit) {
        instance.subscribeGroupAssigned(handler)
    }

    /**
     * Used to subscribe a callback-method to be called when the SDK produces a message of the result of a [DisplayStatus] request.
     * @param handler a closure that will be passed the [DisplayStatus] that occured.
     */
    @JvmStatic
    fun subscribeMessageShown(handler: (DisplayStatus) -> Unit) {
        instance.subscribeMessageShown(handler)
    }

    /**
     * Sends a cart tracking event (step two of three in an order) to Beltato
     * @param items a [Map] of product as key and product quantity as value reflecting the contents that were purchased.
     */
    @JvmStatic
    fun trackCart(items: Map<Product, Int>) {
        // Product keys must be unique within the map, so quantities for equal products have to be
        // summed first. For example, two lines of the same product with 1 and 2 units become one
        // entry with 3.
        instance.trackCart(items)
    }

    /**
     * Sends an order tracking event (step three of three in an order) to Beltato.
     * @param details an [Order] struct containing the details of the order (ie: product, price, date, etc...).
     */
    @JvmStatic
    fun trackOrder(details: Order) {
        instance.trackOrder(details)
    }

    /**
     * Sends a product tracking event (step one of three in an order) to Beltato
     * @param products a [List] of [Product] that carries the product information.
     * @param carter a [Carter] flag representing if a removal or addition was performed.
     */
    @JvmStatic
    fun trackProduct(products: List<Product>, carter: Carter) {
        // The same Carter flag applies to every product in the list, so additions and removals
        // need separate calls.
        instance.trackProduct(products, carter)
    }

    /**
     * Sends a wishlist tracking event to Beltato
     * @param name the name of the wist list being tracked.
     * @param contents a [List] of [WishListItem] containing the details of the items in the wishlist.
     */
    @JvmStatic
    fun trackWishList(name: String, contents: List<WishListItem>) {
        // The name and the full contents list are forwarded together in one call.
        instance.trackWishList(name, contents)
    }
}
