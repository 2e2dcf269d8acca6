/*
 * Turns purchase history orders into the flat list of rows the my orders screen shows, by
 * overriding how the base mapper appends orders and builds the full list. buildOrderItems finds
 * the first in-process order to decide where the BIA block goes. appendOrders gives each order a
 * spacer, a header, one status row per grouped status and a closing spacer. Store orders and other
 * orders use different row builders. Both share buildProductImages for the thumbnail strip, whose
 * corner radius depends on the configured brand.
 */
package app.myorders.mapper

import android.content.Context
import app.core.Brand
import app.core.util.capitalizeWords
import app.core.util.toTitleCase
import app.extensions.dpToPx
import app.ui.BrandConfig
import app.ui.util.getFormattedStringOrEmpty
import checkout.CheckoutProvider
import com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.model.Item
import com.valvirex.velmedex.domain.home.profile.account.myorders.model.PurchaseHistory
import com.valvirex.velmedex.domain.home.profile.account.myorders.model.PurchaseHistoryGroup
import com.valvirex.velmedex.domain.home.profile.account.myorders.model.PurchaseHistoryGroupProduct
import com.valvirex.velmedex.presentation.home.profile.account.myorders.MyOrderStatus
import com.valvirex.velmedex.presentation.home.profile.account.myorders.MyOrdersItem
import com.valvirex.velmedex.presentation.home.profile.account.myorders.OrdersVisualTrackerButtonType
import com.valvirex.velmedex.presentation.home.profile.account.myorders.model.PurchaseHistoryItemImage
import com.valvirex.mobile.gap.R
import myorders.mapper.MyOrdersMapper as BaseMyOrdersMapper
import myorders.mapper.OrderStatusMapper
import myorders.mapper.PurchaseFooterMapper
import items.PurchaseHistoryContent
import purchasehistory.PurchaseHistoryItem

class MyOrdersMapper(
    context: Context,
    myOrdersFooterMapper: PurchaseFooterMapper,
    private val myOrdersStatusUiMapper: OrderStatusMapper,
    private val brandManager: BrandConfig,
) : BaseMyOrdersMapper(context, myOrdersFooterMapper) {

    companion object {
        /**
         * Spacer height in dp. It is converted with dpToPx each time a separator is added before
         * and after an order.
         */
        const val SPACER_SIZE = 8
    }

    /**
     * Returns the position of the first order whose status matches the in-process status text,
     * ignoring case. It returns -1 when no order matches, and buildOrderItems treats -1 as "none".
     */
    private fun indexOfInProcessOrder(myOrders: List<PurchaseHistory>): Int {
        myOrders.forEachIndexed { index, purchaseHistory ->
            if (purchaseHistory.status.equals(MyOrderStatus.OrderStatus.IN_PROCESS.status, ignoreCase = true)) {
                return index
            }
        }

        return -1
    }

    /**
     * Adds one image per product with a usable URL, carrying that product's quantity. Every
     * product without one is folded into a single trailing entry with an empty URL. That entry's
     * count is the number of such products, not their quantities. For example, products with URLs
     * a, null and empty give two entries: a with its own quantity, then the empty entry with count
     * 2.
     */
    private fun buildProductImages(products: List<PurchaseHistoryGroupProduct>): List<PurchaseHistoryItemImage> {
        val productImages: MutableList<PurchaseHistoryItemImage> = mutableListOf()
        var placeholderCount = 0

        // Three brands get no corner radius. Every other brand gets the 6 radius dimension, which
        // applies to all images including the trailing entry.
        val imageRoundedCornerDimen = when (brandManager.getBrand()) {
            Brand.BananaRepublic, Brand.Athleta, Brand.GAP -> null
            else -> R.dimen.radius_corner_6
        }

        products.map { product ->
            val purchaseHistoryItemImage = product.imageUrl
                ?.takeIf { it.isNotEmpty() && it != "https://placeholder.example/1.jpeg" }
                ?.let { imageUrl ->
                    PurchaseHistoryItemImage(imageUrl, imageRoundedCornerDimen, product.quantity)
                }

            if (purchaseHistoryItemImage != null) {
                productImages.add(purchaseHistoryItemImage)
            } else {
                placeholderCount++
            }
        }

        // Only add the trailing entry when at least one product lacked an image, so an order where
        // every product has one gets no trailing entry.
        if (placeholderCount > 0) {
            productImages.add(PurchaseHistoryItemImage("", imageRoundedCornerDimen, placeholderCount))
        }

        return productImages
    }

    /**
     * Prefers a pickup label when the group has a store name, lowercasing the name and then
     * capitalising each word. Otherwise it falls back to the raw shipment method, which may itself
     * be null.
     */
    private fun pickupOrShipmentLabel(orderGroup: PurchaseHistoryGroup): String? {
        val pickupStoreName = orderGroup.pickupStoreName
        return if (pickupStoreName.isNullOrEmpty()) {
            orderGroup.shipmentMethod
        } else {
            getFormattedStringOrEmpty(
                contextRef,
                R.string.text_my_orders_pickup_at_store,
                pickupStoreName.lowercase().capitalizeWords(),
            )
        }
    }

    /**
     * Returns empty when there is no first address line. A checkout provider, when present, puts
     * its type label in front, so label L and address A give "L A".
     */
    private fun buildStoreAddress(order: PurchaseHistory): String {
        val address = order.storeAddress?.address1 ?: return ""
        return order.checkoutProvider?.let { "${CheckoutProvider.Type.fromValue(it).label} $address" } ?: address
    }

    /**
     * Adds the same prefix as buildStoreAddress, but to the title-cased store name. Returns null
     * when there is no name, so groupedOrderItem falls back to the address line.
     */
    private fun buildNamedStoreAddress(order: PurchaseHistory): String? {
        val name = order.storeAddress?.name?.toTitleCase() ?: return null
        return order.checkoutProvider?.let { "${CheckoutProvider.Type.fromValue(it).label} $name" } ?: name
    }

    private fun trackerButtonType(
        orderStatus: MyOrderStatus.OrderStatus,
        cancellationWindowLimit: String?,
    ): OrdersVisualTrackerButtonType {
        // Shipped or partially shipped wins, so such an order always gets the track button. Only
        // otherwise is the cancellation window checked, with a missing limit passed as empty.
        val isShipmentMethod = orderStatus.isOrderShippedOrPartiallyShipped()

        return if (isShipmentMethod) {
            OrdersVisualTrackerButtonType.TRACK_ORDER
        } else if (isCancellable(orderStatus.status, cancellationWindowLimit.orEmpty())) {
            OrdersVisualTrackerButtonType.CANCEL_ORDER
        } else {
            OrdersVisualTrackerButtonType.NONE
        }
    }

    /**
     * Builds the status row for a group in a non-store order. Status and icon come from the
     * group's status description, and the shown id is the order id with a leading #.
     */
    private fun buildOrderItem(
        orderId: String,
        orderGroup: PurchaseHistoryGroup,
        cancellationWindowLimit: String?,
        products: List<PurchaseHistoryGroupProduct>,
        orderPurchaseType: String?,
    ): MyOrdersItem {
        val myOrderStatus = myOrdersStatusUiMapper.toMyOrderStatus(orderGroup.statusDescription)

        val trackerButtonType = trackerButtonType(myOrderStatus.orderStatus, cancellationWindowLimit)
        val orderId = "#$orderId"
        val pickupOrShipmentValue = pickupOrShipmentLabel(orderGroup)
        val productImages = buildProductImages(products)

        return MyOrdersItem.PurchaseHistoryVisualTrackerStatusItem(
            id = orderId,
            trackUrl = orderGroup.trackingUrl,
            orderStatus = myOrderStatus.orderStatus.status,
            iconRes = myOrderStatus.iconRes,
            shippingLabel = pickupOrShipmentValue.orEmpty(),
            buttonType = trackerButtonType,
            listProducts = productImages,
            orderPurchaseType = orderPurchaseType,
        )
    }

    /**
     * Store orders use groupedOrderItem, which shows the store address and no action button. Other
     * orders use buildOrderItem, which can show track or cancel. Because each order opens and
     * closes with a spacer, two spacers sit between consecutive orders.
     */
    override fun appendOrders(myOrders: List<PurchaseHistory>, purchaseHistoryItems: MutableList<PurchaseHistoryItem>) {
        myOrders.forEach { order ->
            // add order header with spacer
            purchaseHistoryItems.add(PurchaseHistoryContent.SpaceSeparator(SPACER_SIZE.dpToPx()))
            purchaseHistoryItems.add(orderHeaderItem(order))

            // add orders for header
            if (order.isStoreOrder()) {
                order.groupedStatuses.forEach { orderGroup ->
                    purchaseHistoryItems.add(groupedOrderItem(order, orderGroup))
                }
            } else {
                order.groupedStatuses.forEach { orderGroup ->
                    purchaseHistoryItems.add(
                        buildOrderItem(
                            order.id,
                            orderGroup,
                            order.cancellationWindowLimit,
                            orderGroup.products,
                            order.orderPurchaseType,
                        ),
                    )
                }
            }

            // append spacer after orders
            purchaseHistoryItems.add(PurchaseHistoryContent.SpaceSeparator(SPACER_SIZE.dpToPx()))
        }
    }

    override fun appendFooterItems(purchaseHistoryItems: MutableList<PurchaseHistoryItem>) {
        // no footer items
    }

    /**
     * When the first in-process order is after position 0, the list is split just after it. The ++
     * makes the first slice include that order and the second slice start right after it. With
     * five orders and the match at 2, the slices are orders 0..2 and 3..4. If the match is the
     * last order, the second slice is empty.
     */
    override fun buildOrderItems(
        myOrders: List<PurchaseHistory>,
        productRecommendations: List<Item>,
    ): List<PurchaseHistoryItem> {
        val purchaseHistoryItems = mutableListOf<PurchaseHistoryItem>()

        // Insert BIA right after the first in-process order, unless it is the first order.
        var inProcessOrderIndex = indexOfInProcessOrder(myOrders)
        if (inProcessOrderIndex == -1 || inProcessOrderIndex == 0) {
            appendOrderHistory(myOrders, purchaseHistoryItems, productRecommendations)
        } else {
            appendWithBia(
                purchaseHistoryItems,
                myOrders.subList(0, ++inProcessOrderIndex),
                productRecommendations,
                myOrders.subList(inProcessOrderIndex, myOrders.size),
            )
        }

        return purchaseHistoryItems
    }

    fun orderHeaderItem(order: PurchaseHistory): MyOrdersItem {
        return MyOrdersItem.PurchaseHistoryVisualTrackerHeaderItem(
            id = "#${order.id}",
            date = formatOrderDate(order.orderDate),
            orderDate = order.orderDate,
            orderPurchaseType = order.orderPurchaseType,
        )
    }

    /**
     * Store order rows take their status text and icon from the group's raw status via
     * toDisplayStatus, with no tracking URL and no button. They show the named store address,
     * falling back to the first address line or empty.
     */
    fun groupedOrderItem(order: PurchaseHistory, groupedOrder: PurchaseHistoryGroup): MyOrdersItem {
        val (statusDescription, statusIcon) = myOrdersStatusUiMapper.toDisplayStatus(groupedOrder.status, contextRef)
        val address = buildNamedStoreAddress(order) ?: buildStoreAddress(order)
        val productImages = buildProductImages(groupedOrder.products)

        return MyOrdersItem.PurchaseHistoryVisualTrackerStatusItem(
            id = "#${order.id}",
            trackUrl = null,
            orderStatus = statusDescription,
            iconRes = statusIcon,
            shippingLabel = address,
            buttonType = OrdersVisualTrackerButtonType.NONE,
            listProducts = productImages,
            orderPurchaseType = order.orderPurchaseType,
        )
    }
}
