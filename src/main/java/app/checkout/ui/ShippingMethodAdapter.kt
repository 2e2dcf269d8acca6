/*
 * Shows a list of shipment methods and keeps one of them marked as selected through a mutable
 * selected flag on each item. Binding records the position of any row whose item is flagged
 * selected. Each view holder gets a callback that, on a tap, clears the flag on the earlier
 * selected item and sets it on the tapped one. It then redraws both rows with partial
 * notifications and passes the tapped item's id, type id and price to the listener given to the
 * constructor.
 */
package app.checkout.ui

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import viewholder.ShippingMethodViewHolder
import app.ui.forms.inflateLayout as inflate
import com.valvirex.velmedex.presentation.home.buy.acceleratedcheckout.review.model.AcceleratedReviewItem
import com.valvirex.mobile.gap.R

internal class ShippingMethodAdapter(private val onUpdateShippingMethod: (id: String, typeId: String, price: String) -> Unit) :
    ListAdapter<AcceleratedReviewItem.ShippingAcceleratedItem.ShipmentMethodAcceleratedItem, RecyclerView.ViewHolder>(ShippingMethodDiffCallback()) {

    /**
     * Position of a selected row, recorded during binding; while it is null the tap handler
     * searches the list for the first flagged item instead, and -1 from that search becomes null,
     * so nothing is cleared.
     */
    private var selectedPosition: Int? = null

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val shipmentMethod = currentList[position]
        // Only a selected item writes this field, so binding an unselected row leaves the earlier
        // value in place.
        if (shipmentMethod.selected) selectedPosition = holder.absoluteAdapterPosition
        (holder as? ShippingMethodViewHolder)?.bindShipmentMethod(shipmentMethod)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ShippingMethodViewHolder(
            parent.inflate(R.layout.item_shipping_method_accelerated),
            ::onShippingMethodPositionSelected
        )
    }

    // Clears the previously selected method, then selects the new one and reports it.
    private fun onShippingMethodPositionSelected(position: Int) {
        (selectedPosition ?: currentList.indexOfFirst { it.selected }.takeIf { it >= 0 })?.let { deselectedPosition ->
            val deselectedItem = currentList[deselectedPosition]
            deselectedItem.selected = false
            // The Unit payload marks this as a partial change of the same row rather than a
            // replaced item.
            notifyItemChanged(deselectedPosition, Unit)
        }

        val item = currentList[position]
        item.selected = true
        notifyItemChanged(position, Unit)
        // The listener is called only after both rows have been told to redraw.
        onUpdateShippingMethod(item.id, item.typeId, item.price)
    }

    private class ShippingMethodDiffCallback :
        DiffUtil.ItemCallback<AcceleratedReviewItem.ShippingAcceleratedItem.ShipmentMethodAcceleratedItem>() {
        override fun areItemsTheSame(
            oldItem: AcceleratedReviewItem.ShippingAcceleratedItem.ShipmentMethodAcceleratedItem,
            newItem: AcceleratedReviewItem.ShippingAcceleratedItem.ShipmentMethodAcceleratedItem
        ) = (oldItem.id == newItem.id)

        /**
         * Rows count as unchanged when their hash codes are equal.
         */
        override fun areContentsTheSame(
            oldItem: AcceleratedReviewItem.ShippingAcceleratedItem.ShipmentMethodAcceleratedItem,
            newItem: AcceleratedReviewItem.ShippingAcceleratedItem.ShipmentMethodAcceleratedItem
        ) = (oldItem.hashCode() == newItem.hashCode())
    }
}
