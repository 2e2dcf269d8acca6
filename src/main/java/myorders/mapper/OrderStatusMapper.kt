package myorders.mapper

import android.content.Context
import app.ui.util.getStringOrEmpty
import com.valvirex.velmedex.presentation.home.profile.account.myorders.MyOrderStatus.OrderStatus
import com.valvirex.velmedex.presentation.home.profile.account.myorders.MyOrderStatus
import com.valvirex.mobile.gap.R
import java.lang.ref.WeakReference

/**
 * Maps various order status strings to [MyOrderStatus] objects and corresponding drawable resources.
 *
 * This class takes an order status string, compares it to predefined status constants,
 * and returns a [MyOrderStatus] object with the corresponding status and drawable resource ID.
 */
class OrderStatusMapper {

    // Drawable resource IDs for different order statuses
    private val shippedIcon = R.drawable.ic_my_orders_status_shipped
    private val orderPlacedIcon = R.drawable.ic_my_orders_status_order_placed
    private val preparingIcon = R.drawable.ic_my_orders_status_preparing_shipment
    private val awaitingCancellationIcon = R.drawable.ic_my_orders_status_awaiting_cancellation
    private val returnedIcon = R.drawable.ic_my_orders_status_returned


    /**
     * Compares two strings case-insensitively to check if they are equal.
     *
     * @param s1 The first string to compare.
     * @param s2 The second string to compare.
     * @return `true` if the strings are equal, ignoring case; `false` otherwise.
     */
    private fun strEquals(s1: String?, s2: String?): Boolean {
        // Case-insensitive and null-tolerant. A null status matches only a constant whose status
        // is also null, so null normally ends in UNAVAILABLE.
        return s2.equals(s1, ignoreCase = true)
    }

    /**
     * Maps a given order status string to a [MyOrderStatus] object.
     *
     * This function compares the provided status string with known order statuses,
     * and returns the corresponding status and drawable resource ID.
     *
     * @param status The order status string.
     * @return The corresponding [MyOrderStatus] object.
     */
    fun toMyOrderStatus(status: String?): MyOrderStatus {
        // Branches are tried top to bottom and the first match wins, so if two constants share a
        // string, the earlier one is returned. Several statuses share icons. ON_ORDER,
        // ORDER_PLACED, PREPARING_ORDER and IN_PROCESS use the order-placed icon.
        // PARTIALLY_SHIPPED, PENDING_SHIPMENT and PREPARING_FOR_SHIPMENT use the preparing icon.
        // SHIPPED, PICKED_UP, PARTIALLY_RETURNED, PARTIALLY_SHIPPED_RETURNED and DELIVERED use the
        // shipped icon.
        val (orderStatus, icon) = when {
            strEquals(status, OrderStatus.ON_ORDER.status) ->
                Pair(OrderStatus.ON_ORDER, orderPlacedIcon)

            strEquals(status, OrderStatus.ORDER_PLACED.status) ->
                Pair(OrderStatus.ORDER_PLACED, orderPlacedIcon)

            strEquals(status, OrderStatus.PREPARING_ORDER.status) ->
                Pair(OrderStatus.PREPARING_ORDER, orderPlacedIcon)

            strEquals(status, OrderStatus.IN_PROCESS.status) ->
                Pair(OrderStatus.IN_PROCESS, orderPlacedIcon)

            strEquals(status, OrderStatus.PARTIALLY_SHIPPED.status) ->
                Pair(OrderStatus.PARTIALLY_SHIPPED, preparingIcon)

            strEquals(status, OrderStatus.PENDING_SHIPMENT.status) ->
                Pair(OrderStatus.PENDING_SHIPMENT, preparingIcon)

            strEquals(status, OrderStatus.PREPARING_FOR_SHIPMENT.status) ->
                Pair(OrderStatus.PREPARING_FOR_SHIPMENT, preparingIcon)

            strEquals(status, OrderStatus.READY_FOR_PICKUP.status) ->
                Pair(OrderStatus.READY_FOR_PICKUP, R.drawable.ic_my_orders_status_ready)

            strEquals(status, OrderStatus.SHIPPED.status) ->
                Pair(OrderStatus.SHIPPED, shippedIcon)

            strEquals(status, OrderStatus.PICKED_UP.status) ->
                Pair(OrderStatus.PICKED_UP, shippedIcon)

            strEquals(status, OrderStatus.RETURNED.status) ->
                Pair(OrderStatus.RETURNED, returnedIcon)

            strEquals(status, OrderStatus.PARTIALLY_RETURNED.status) ->
                Pair(OrderStatus.PARTIALLY_RETURNED, shippedIcon)

            strEquals(status, OrderStatus.PARTIALLY_SHIPPED_RETURNED.status) ->
                Pair(OrderStatus.PARTIALLY_SHIPPED_RETURNED, shippedIcon)

            strEquals(status, OrderStatus.ACTION_NEEDED.status) ->
                Pair(OrderStatus.ACTION_NEEDED, R.drawable.ic_my_orders_status_action_needed)

            strEquals(status, OrderStatus.CANCELLED.status) ->
                Pair(OrderStatus.CANCELLED, R.drawable.ic_my_orders_status_cancelled)

            strEquals(status, OrderStatus.CANCELLATION_REQUESTED.status) ->
                Pair(OrderStatus.CANCELLATION_REQUESTED, awaitingCancellationIcon)

            strEquals(status, OrderStatus.AWAITING_CANCELLATION.status) ->
                Pair(OrderStatus.AWAITING_CANCELLATION, awaitingCancellationIcon)

            strEquals(status, OrderStatus.PARTIALLY_CANCELLED.status) ->
                Pair(
                    OrderStatus.PARTIALLY_CANCELLED,
                    R.drawable.ic_my_orders_status_partially_cancelled
                )

            strEquals(status, OrderStatus.BACKORDERED.status) ->
                Pair(OrderStatus.BACKORDERED, R.drawable.ic_my_orders_status_backordered)

            strEquals(status, OrderStatus.DELAYED.status) ->
                Pair(OrderStatus.DELAYED, R.drawable.ic_my_orders_status_delayed)

            strEquals(status, OrderStatus.DELIVERED.status) ->
                Pair(OrderStatus.DELIVERED, shippedIcon)

            else ->
                Pair(OrderStatus.UNAVAILABLE, R.drawable.ic_my_orders_status_unavailable)
        }
        return MyOrderStatus(orderStatus, icon)
    }

    /**
     * Maps a given order status string to a display format and corresponding drawable resource.
     *
     * @param status The order status string.
     * @param context A [WeakReference] to a context.
     * @return A [Pair] containing the display status string and drawable resource ID.
     */
    fun toDisplayStatus(status: String?, context: WeakReference<Context>)
    : Pair<String, Int> = when {
        // Returns the constant's own text rather than the caller's casing. For example, "returned"
        // displays as OrderStatus.RETURNED.status.
        strEquals(status, OrderStatus.RETURNED.status) ->
            Pair(OrderStatus.RETURNED.status, returnedIcon)

        // PURCHASED is replaced by a localized string read through the weakly held context.
        strEquals(status, OrderStatus.PURCHASED.status) ->
            Pair(context.getStringOrEmpty(R.string.text_my_orders_purchased), shippedIcon)

        else -> Pair(
            status ?: OrderStatus.UNAVAILABLE.status,
            R.drawable.ic_my_orders_status_unavailable
        )
    }

}
