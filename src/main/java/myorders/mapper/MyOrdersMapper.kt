package myorders.mapper

import android.content.Context
import app.core.util.DateFormatUtils
import com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.model.Item
import com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.model.ProductRecommendations
import com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.model.Scheme
import com.valvirex.velmedex.domain.home.profile.account.myorders.model.PurchaseHistory
import com.valvirex.velmedex.presentation.home.profile.account.myorders.MyOrdersItem
import com.valvirex.velmedex.presentation.home.shared.model.ProductRecommendationCarouselUiModel
import com.valvirex.velmedex.presentation.home.shared.model.ProductRecommendationUiModel
import com.valvirex.mobile.gap.R
import customerservice.CustomerServiceEmail
import purchasehistory.PurchaseHistoryItem
import java.lang.ref.WeakReference

/**
 * Abstract class responsible for mapping purchase history items into a format suitable for display in the UI
 * It provides functionality to append orders and product recommendations (carousels) to the list of purchase history items.
 *
 * @constructor Creates an instance of [MyOrdersMapper] with a [Context] reference.
 */
abstract class MyOrdersMapper(context: Context, private val myOrdersFooterMapper: PurchaseFooterMapper) {

    /**
     * Weak reference to the context.
     */
    protected val contextRef: WeakReference<Context> = WeakReference(context)

    /**
     * Builds the order item list which will be rendered on the screen.
     *
     * @param myOrders List of purchase history items to be mapped.
     * @param biaRecommendation Optional recommendations for displaying alongside the orders.
     * @return List of mapped [PurchaseHistoryItem]s.
     */
    fun buildHistory(
        myOrders: List<PurchaseHistory>,
        biaRecommendation: ProductRecommendations?
    ): List<PurchaseHistoryItem> {
        val orderHistoryItems = mutableListOf<PurchaseHistoryItem>()
        // Only the first scheme's items are used. Null recommendations, null resonance or schemes,
        // or no schemes all give an empty list.
        val productRecommendations = biaRecommendation.extractSchemes().extractItems()
        // With recommendations, the subclass builds the whole list. Otherwise only the orders are
        // appended, and this path never calls appendRecommendationCarousel.
        if (productRecommendations.isNotEmpty()) {
            orderHistoryItems.addAll(buildOrderItems(myOrders, productRecommendations))
        } else {
            appendOrders(myOrders, orderHistoryItems)
        }
        return orderHistoryItems
    }

    /**
     * Builds the full list when recommendations exist, typically through appendOrderHistory or
     * appendWithBia.
     */
    abstract fun buildOrderItems(
        myOrders: List<PurchaseHistory>,
        productRecommendations: List<Item>
    ): List<PurchaseHistoryItem>

    abstract fun appendOrders(
        myOrders: List<PurchaseHistory>,
        purchaseHistoryItems: MutableList<PurchaseHistoryItem>
    )

    /**
     * Called from appendRecommendationCarousel just before the carousel item is added.
     */
    abstract fun appendFooterItems(purchaseHistoryItems: MutableList<PurchaseHistoryItem>)

    protected fun appendOrderHistory(myOrders: List<PurchaseHistory>, orderHistoryItems: MutableList<PurchaseHistoryItem>, productRecommendations: List<Item>) {

            // Copied so the caller's list is not changed. removeAt(0) throws on an empty list, so
            // at least one order is required. Example: orders A, B, C give A, carousel, B, C.
            val mutableMyOrders = myOrders.toMutableList()
            appendWithBia(
                orderHistoryItems,
                listOf(mutableMyOrders.removeAt(0)),
                productRecommendations,
                mutableMyOrders
            )
    }

    /**
     * Appends order items with BIA, placing orders before and after a BIA carousel.
     * @param orderHistoryItems List to add mapped items to.
     * @param ordersBeforeBia First set of orders to append before the carousel.
     * @param biaRecommendations Recommended product items for the carousel.
     * @param ordersAfterBia Second set of orders to append after the carousel.
     */
    protected fun appendWithBia(
        orderHistoryItems: MutableList<PurchaseHistoryItem>,
        ordersBeforeBia: List<PurchaseHistory>,
        biaRecommendations: List<Item>,
        ordersAfterBia: List<PurchaseHistory>
    ) {
        // The three calls fix the on-screen order: earlier orders, then the carousel, then the
        // remaining orders.
        appendOrders(ordersBeforeBia, orderHistoryItems)
        appendRecommendationCarousel(biaRecommendations, orderHistoryItems)
        appendOrders(ordersAfterBia, orderHistoryItems)
    }

    /**
     * Extracts the list of [Scheme] from the provided [ProductRecommendations].
     *
     * @receiver The optional [ProductRecommendations] to extract schemes from.
     * @return A list of [Scheme] if available, otherwise null.
     */
    private fun ProductRecommendations?.extractSchemes(): List<Scheme>? {
        return this?.resonance?.schemes
    }

    /**
     * Extracts the list of items from the given list of schemes.
     *
     * @receiver The list of schemes to extract items from.
     * @return A list of items from the first scheme, or an empty list if no schemes are present or are empty.
     */
    private fun List<Scheme>?.extractItems(): List<Item> {
        return if (this.isNullOrEmpty()) emptyList() else this.first().items
    }

    /**
     * Appends a carousel of product recommendations to the order history items
     *
     * @param items List of recommended product items to display.
     * @param purchaseHistoryItems List of [PurchaseHistoryItem] to append to.
     */
    fun appendRecommendationCarousel(
        items: List<Item>,
        purchaseHistoryItems: MutableList<PurchaseHistoryItem>
    ) {
        val context = contextRef.get()
        // The title is empty when the context is gone, and every card then carries the empty
        // title.
        val carouselTitle =
            context?.getString(R.string.text_my_order_certona_carousel_title).orEmpty()
        val count = items.size
        val productRecommendationUiModels =
            ArrayList<ProductRecommendationUiModel>(count)
        for (item in items) {
            productRecommendationUiModels += ProductRecommendationUiModel.ProductRecommendationContentsUiModel(
                item = item,
                withRemarginedContent = false,
                multipleItemLayout = true,
                carouselTitle = carouselTitle
            )
        }
        // Footer items are added before the carousel, so they sit between the earlier orders and
        // the carousel.
        appendFooterItems(purchaseHistoryItems)
        // The button text and spacing become null when the context is gone.
        val carouselButtonText =
            contextRef.get()?.getString(R.string.text_my_order_certona_carousel_view_all)
        // getDimension returns pixels as a float, and toInt truncates it. For example, 8dp at
        // density 2.625 is 21.0 px, which becomes 21.
        val carouselItemSpacing = contextRef.get()?.resources?.getDimension(R.dimen.margin_all_8)?.toInt()

        purchaseHistoryItems += MyOrdersItem.PurchaseHistoryRecommendationsCarousel(
            ProductRecommendationCarouselUiModel(
                carouselTitle = carouselTitle,
                carouselButtonText = carouselButtonText,
                carouselDataList = productRecommendationUiModels,
                carouselItemSpacing = carouselItemSpacing
            )
        )
    }

    /**
     * Formats the order date from a "yyyy-MM-dd" format to a more readable "MMMM d, yyyy" format.
     *
     * @param orderDate The order date in "yyyy-MM-dd" format.
     * @return The formatted date string.
     */
    protected fun formatOrderDate(orderDate: String): String {
        return DateFormatUtils.formatDate(orderDate, "yyyy-MM-dd", "MMMM d, yyyy")
    }

    /**
     * This also stores the phone number that every footer's click handler dials.
     */
    fun createFooter(
        customerServicePhoneNumber: String,
        customerServiceEmail: CustomerServiceEmail
    ): MyOrdersItem.PurchaseHistoryFooter {
        return MyOrdersItem.PurchaseHistoryFooter(
            spannable = myOrdersFooterMapper.buildFooter(
                customerServicePhoneNumber,
                customerServiceEmail
            )
        )
    }

    /**
     * Checks if the order is cancellable based on the cancellation window limit.
     *
     * @param status The status of the order.
     * @param cancellationWindowLimit The cancellation window limit.
     * @return `true` if the order can be cancelled, `false` otherwise.
     */
    fun isCancellable(status: String, cancellationWindowLimit: String): Boolean {
        // Requires a non-empty window limit and a non-empty status. The "Cancelled" check is
        // case-sensitive, unlike OrderStatusMapper, so "cancelled" with a window limit still
        // returns true.
        return !cancellationWindowLimit.isNullOrEmpty() && status.isNotEmpty() && status != "Cancelled"
    }


    companion object
}
