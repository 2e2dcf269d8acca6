/*
 * Lists order items for update in a RecyclerView, and each UpdateOrderViewHolder gets the
 * onItemChange callback when it is created. Assigning a new list to items goes through an
 * observable delegate, whose afterChange passes the old and new lists to dispatchDiff from
 * ItemDiffer. The query methods read the current list to find items marked to cancel, items
 * shipping to an address, and whether every item is one or the other.
 */
package app.updateorder

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.order.update.UpdateOrderViewHolder
import app.orderitem.UpdateOrderItem
import com.valvirex.velmedex.databinding.ItemUpdateOrderBinding
import dialog.list.ItemDiffer
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import app.ui.forms.inflater as layoutInflater

internal class UpdateOrderAdapter(private val onItemChange: () -> Unit) :
    RecyclerView.Adapter<UpdateOrderViewHolder>(), ItemDiffer {

    /**
     * Items count as unchanged when their hashCode values match, so whatever hashCode covers
     * decides which rows dispatchDiff treats as changed.
     */
    private object HashEqualityCheck : Function2<UpdateOrderItem, UpdateOrderItem, Boolean> {
        override fun invoke(oldItem: UpdateOrderItem, newItem: UpdateOrderItem) =
            oldItem.hashCode() == newItem.hashCode()
    }
    private inner class ItemsProperty(initialValue: List<UpdateOrderItem>) :
        ObservableProperty<List<UpdateOrderItem>>(initialValue) {

        override fun afterChange(
            property: KProperty<*>,
            oldValue: List<UpdateOrderItem>,
            newValue: List<UpdateOrderItem>
        ) {
            // This runs after the new list is stored, so items already returns the new list while
            // the diff is dispatched.
            this@UpdateOrderAdapter.dispatchDiff(oldValue, newValue, HashEqualityCheck)
        }

    }

    private val itemsProperty = ItemsProperty(emptyList())

    /**
     * Replace the whole list instead of changing it in place, because only an assignment triggers
     * afterChange and the diff.
     */
    var items by itemsProperty

    override fun getItemCount() = items.size

    fun getCheckedItems(): List<UpdateOrderItem> {
        return items.filter { updateOrderItem ->
            updateOrderItem.isCancelItem
        }
    }

    fun getDisabledItems(): List<UpdateOrderItem> {
        return items.filter { updateOrderItem ->
            updateOrderItem.isShipToAddress
        }
    }

    fun allResolved(): Boolean {
        // True when no item is neither cancelled nor shipped to an address, and an empty list
        // gives true. For example, [cancel, ship] gives true, while [cancel, neither] gives false.
        return items.firstOrNull { (!it.isCancelItem && !it.isShipToAddress) } == null
    }

    override fun onBindViewHolder(holder: UpdateOrderViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): UpdateOrderViewHolder {
        return UpdateOrderViewHolder(ItemUpdateOrderBinding.inflate(parent.layoutInflater, parent, false),onItemChange)
    }
}
