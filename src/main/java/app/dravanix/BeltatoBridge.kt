/*
 * Sends shopping events (product views, cart contents, wish lists, saved items, orders, campaigns
 * and page views) to a Beltato manager. The manager is either passed in as a nullable BeltatoApi
 * or looked up from VelmedexConfig for a Context, and a null at either step turns the call into a
 * no-op. BeltatoProductMapper turns the app's cart, product, checkout and wish-list models into
 * Beltato payloads before each call. attachNavigation must run first, because onTrackPage needs
 * the stored activity, and the navigator it hands to Beltato uses the stored NavController to open
 * product or home routes. Carousel add-to-cart actions come back to the caller's lambda through
 * AddToCartCallback.
 */
package app.dravanix

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import app.core.Brand
import app.beltato.AddToCartAdapter
import app.beltato.AddToCartHandler
import app.beltato.BeltatoApi
import app.beltato.NavigationHandler
import app.beltato.NavigatorAdapter
import app.beltato.PageCategory
import app.beltato.ShopperRestriction
import app.resources.DeepLinkRoutes
import com.valvirex.velmedex.config.VelmedexConfig
import com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.model.ReviewRollUp
import com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.model.ReviewSnippetResult
import com.valvirex.velmedex.domain.home.buy.cart.model.CartItem
import com.valvirex.velmedex.domain.home.buy.checkout.model.Checkout
import com.valvirex.velmedex.domain.home.buy.checkout.review.model.CheckoutPlaceOrder
import com.valvirex.velmedex.framework.home.browse.shop.departments.pdp.model.ProductDetailModel
import com.garnora.granifysdk.models.ScrollableView
import com.garnora.granifysdk.models.SliderMargins
import java.lang.ref.WeakReference

/**
 * Forwards app events to the Beltato manager and handles the navigation
 * requested by Beltato content.
 */
class BeltatoBridge : BeltatoTracker {

    /**
     * Both refs are lateinit, so attachNavigation must run before onTrackPage or any Beltato
     * navigation callback, or access throws. Weak references let the activity and NavController be
     * collected; get() then returns null and the call does nothing.
     */
    private lateinit var activityRef: WeakReference<FragmentActivity>
    private lateinit var navControllerRef: WeakReference<NavController>

    /**
     * A null manager makes this a no-op, as with every other BeltatoApi? parameter here.
     */
    fun releaseManager(beltatoManager: BeltatoApi?) {
        beltatoManager?.clearShopperId()
    }

    /**
     * A later call replaces both references, so the most recently attached activity and controller
     * receive all later page views and navigation.
     */
    fun attachNavigation(activity: FragmentActivity, navController: NavController) {
        activityRef = WeakReference(activity)
        navControllerRef = WeakReference(navController)
    }

    /**
     * The manager is looked up from the context's config, so a missing config or manager drops the
     * event without error.
     */
    fun trackProductView(context: Context, sku: String, productId: String) {
        val config = VelmedexConfig.getInstance(context)

        config?.beltatoManager?.setCurrentProduct(sku, productId)
    }

    fun setRestrictionState(context: Context, beltatoRestrictionState: ShopperRestriction) {
        val config = VelmedexConfig.getInstance(context)
        config?.beltatoManager?.setRestrictionState(beltatoRestrictionState)
    }

    /**
     * Pairs with releaseManager, which clears the id again on the same manager.
     */
    fun setShopperId(beltatoManager: BeltatoApi?, shopperId: String) {
        beltatoManager?.setShopperId(shopperId)
    }

    /**
     * The mapper combines each cart item with the review data, and reviewList may be null.
     */
    override fun sendCartData(
        beltatoManager: BeltatoApi?,
        cartData: List<CartItem>,
        reviewList: List<ReviewSnippetResult>?,
    ) {
        beltatoManager?.trackCart(BeltatoProductMapper.cartWithReviews(cartData, reviewList))
    }

    fun trackCampaign(context: Context, campaignId: String) {
        val config = VelmedexConfig.getInstance(context)
        config?.beltatoManager?.showCampaign(campaignId)
    }

    /**
     * The single product is turned into a wish-list payload by the mapper and tracked under
     * wishListName.
     */
    fun addWishListItem(
        beltatoManager: BeltatoApi?,
        wishListName: String,
        productId: String,
        productName: String,
        originalPrice: String?,
        discountedPrice: String?,
        imageUrl: String?,
        outOfStock: Boolean,
        brand: Brand,
        styleId: String?,
    ) {
        beltatoManager?.trackWishList(
            wishListName,
            BeltatoProductMapper.wishListFor(
                productId = productId,
                productName = productName,
                originalPrice = originalPrice,
                discountedPrice = discountedPrice,
                imageUrl = imageUrl,
                outOfStock = outOfStock,
                brand = brand,
                styleId = styleId,
            ),
        )
    }

    /**
     * The placed order and the checkout are merged into one Beltato order.
     */
    fun sendOrderPlaced(beltatoManager: BeltatoApi?, order: CheckoutPlaceOrder, checkout: Checkout) {
        beltatoManager?.trackOrder(
            BeltatoProductMapper.toBeltatoOrder(
                order,
                checkout,
            ),
        )
    }

    override fun onTrackPage(
        context: Context,
        currentScreenName: String,
        page: PageCategory,
        path: String,
        sliderMargin: SliderMargins?,
        scrollableView: ScrollableView?,
        restrictionState: ShopperRestriction,
    ) {
        // If the activity has been collected, nothing is tracked, and no navigator is created for
        // this page.
        activityRef.get()?.let { activity ->
            val slider = sliderMargin?.takeIf { it != null } ?: SliderMargins(0, 0, 0, 0)
            val config = context.let {
                VelmedexConfig.getInstance(it)
            }

            // The safeArea lambda returns the slider captured for this call, so every time Beltato
            // reads it, it gets the same margins.
            config?.beltatoManager?.trackPageView(
                currentScreen = currentScreenName,
                page = page,
                path = path,
                activity = activity,
                navigator = NavigatorAdapter(
                    object : NavigationHandler() {
                        // Runs when the shopper picks a product inside Beltato content.
                        override fun onProductSelected(productId: String, sku: String?) {
                            // This uses the context passed to onTrackPage, captured when the page
                            // was tracked.
                            navigateToProductPage(context, productId)
                        }

                        override fun onCartSelected() {
                            // A cart selection inside Beltato content opens the home route rather
                            // than a cart screen.
                            navigateToFallback()
                        }
                    },
                ),
                safeArea = { slider },
                scrollableView = scrollableView,
                pageRestrictionState = restrictionState,
            )
        }
    }

    fun showProductCarousel(
        context: Context,
        productDetailModel: ProductDetailModel,
        reviewRollUp: ReviewRollUp?,
        categoryName: String?,
        subcategoryName: String?,
        brandCode: String?,
        onAddToCartClick: () -> Unit,
    ) {
        // The product's SKUs, together with the review roll-up and category, subcategory and brand
        // values, become the list of Beltato products.
        val products = BeltatoProductMapper.skusToProducts(
            productDetailModel = productDetailModel,
            reviewRollUpModel = reviewRollUp,
            productCategoryName = categoryName,
            productSubcategoryName = subcategoryName,
            brandCode = brandCode,
        )

        val config = VelmedexConfig.getInstance(context)

        // Beltato's add-to-cart action is routed back to the caller through onAddToCartClick.
        config?.beltatoManager?.trackProduct(products, AddToCartAdapter(AddToCartCallback(onAddToCartClick)))
    }

    /**
     * The bag's saved items are mapped into one wish-list payload under wishListName.
     */
    fun addSavedItems(beltatoManager: BeltatoApi?, wishListName: String, myBagSavedItemsList: List<CartItem>) {
        beltatoManager?.trackWishList(wishListName, BeltatoProductMapper.savedItemsToWishList(myBagSavedItemsList))
    }

    /**
     * Adapts a plain lambda to Beltato's AddToCartHandler so that onAddToCart runs the caller's
     * code.
     */
    private class AddToCartCallback(
        private val onAddToCartClick: () -> Unit,
    ) : AddToCartHandler() {
        override fun onAddToCart() {
            onAddToCartClick()
        }
    }

    private fun navigateToProductPage(context: Context, productId: String) {
        val config = VelmedexConfig.getInstance(context)
        // The enabled flag selects the route: true opens productPageBeltato and false opens
        // productPage, and both get the same productId.
        val isBeltatoReady = config.isBeltatoEnabled()

        // "Beltato" is passed as the source of the product page navigation
        if (isBeltatoReady) {
            // A collected NavController makes either navigation silently do nothing.
            navControllerRef.get()?.navigate(DeepLinkRoutes.productPageBeltato(productId, "Beltato"))
        } else {
            navControllerRef.get()?.navigate(DeepLinkRoutes.productPage(productId, "Beltato"))
        }
    }

    private fun navigateToFallback() {
        navControllerRef.get()?.navigate(DeepLinkRoutes.home())
    }
}
