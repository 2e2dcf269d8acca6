/*
 * Shows the order items that can be cancelled in a RecyclerView and records each item's selection
 * and cancellation reason. Assigning items runs CancelItemsObservable, which hands the old and new
 * lists to dispatchDiff with CancelItemsComparator. Each view holder reports changes through a
 * callback that updates the item in place and passes it to onItemSelected. getSelectedItems then
 * reads the chosen items back.
 */
package ordercancel

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cancel.view.CancelItemViewHolder
import com.valvirex.velmedex.databinding.ItemCancelItemsBinding
import com.valvirex.velmedex.presentation.home.profile.account.myorders.cancel.model.CancelItemsItem
import dialog.list.ItemDiffer
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import app.ui.forms.inflater as viewInflater

class CancelItemsAdapter(
    private val timeoutExpired: Boolean,
    private var onItemSelected: (CancelItemsItem) -> Unit
) : RecyclerView.Adapter<CancelItemViewHolder>(), ItemDiffer {

    // Every new list is diffed against the old one and dispatched to this adapter
    var items: List<CancelItemsItem> by CancelItemsObservable(this)

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: CancelItemViewHolder, position: Int) {
        // Every row is bound with the same timeoutExpired flag, which is fixed at construction.
        holder.bind(items[position], timeoutExpired)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CancelItemViewHolder {
        val itemsBinding =
            ItemCancelItemsBinding.inflate(
                parent.viewInflater, parent, false
            )
        return CancelItemViewHolder(itemsBinding) { index: Int, isItemSelected: Boolean, cancelReason: String ->
            items[index].isSelected = isItemSelected
            items[index].reasonForCancellation = cancelReason
            onItemSelected(items[index])
        }
    }

    class CancelItemsObservable(private val adapter: CancelItemsAdapter) :
        ObservableProperty<List<CancelItemsItem>>(emptyList()) {
        override fun afterChange(property: KProperty<*>, oldValue: List<CancelItemsItem>, newValue: List<CancelItemsItem>) {
            with(adapter) { adapter.dispatchDiff(oldValue, newValue, CancelItemsComparator.instance) }
        }
    }

    fun getSelectedItems(): List<CancelItemsItem> {
        val list = mutableListOf<CancelItemsItem>()
        // Keeps list order and returns a new list, which is empty when items is empty or nothing
        // is selected.
        items.forEach { item ->
            if (item.isSelected) {
                list.add(item)
            }
        }
        return list
    }

    class CancelItemsComparator : Function2<CancelItemsItem, CancelItemsItem, Boolean> {

        companion object {
            val instance = CancelItemsComparator()
        }

        /**
         * Two items count as the same when their hashCode values are equal.
         */
        override fun invoke(ov: CancelItemsItem, nv: CancelItemsItem) = ov.hashCode() == nv.hashCode()
    }
}
