/*
 * Converts order tracking details between the domain model and its parcelable form, field by
 * field, in both directions. Only the shipped items list needs its own conversion, and that is
 * handed to the injected item mapper one item at a time. Shipped date, tracking number, tracking
 * URL and service are copied over unchanged.
 */
package ordertracking

import app.orders.tracker.MyOrderDetailItemParcelableMapper
import com.valvirex.velmedex.domain.home.profile.account.myorders.model.OrderTrackingDetails
import com.valvirex.velmedex.presentation.home.profile.account.myorders.tracking.model.OrderTrackingDetailsParcelable

class OrderTrackingMapper(private val myOrderDetailsItemParcelableMapper: MyOrderDetailItemParcelableMapper) {

    /**
     * A null shippedItems list stays null and is not turned into an empty list; an empty list maps
     * to an empty list.
     */
    fun toOrderTrackingDetails(orderTrackingDetailsParcelable: OrderTrackingDetailsParcelable): OrderTrackingDetails {
        return OrderTrackingDetails(
            shippedItems = orderTrackingDetailsParcelable.shippedItems?.map { myOrderDetailsItemParcelableMapper.toDomainItem(it) },
            shippedDate = orderTrackingDetailsParcelable.shippedDate,
            trackingNumber = orderTrackingDetailsParcelable.trackingNumber,
            trackingUrl = orderTrackingDetailsParcelable.trackingUrl,
            service = orderTrackingDetailsParcelable.service,
        )
    }

    /**
     * Mirrors toOrderTrackingDetails, converting each shipped item with the item mapper's
     * toParcelableItem.
     */
    fun toParcelable(orderTrackingDetails: OrderTrackingDetails): OrderTrackingDetailsParcelable {
        return OrderTrackingDetailsParcelable(
            shippedItems = orderTrackingDetails.shippedItems?.map { myOrderDetailsItemParcelableMapper.toParcelableItem(it) },
            shippedDate = orderTrackingDetails.shippedDate,
            trackingNumber = orderTrackingDetails.trackingNumber,
            trackingUrl = orderTrackingDetails.trackingUrl,
            service = orderTrackingDetails.service,
        )
    }
}
