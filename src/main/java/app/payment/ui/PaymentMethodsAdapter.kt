/*
 * Drives the payment methods RecyclerView from a list of PaymentMethodItem rows. Assigning items
 * fires ItemsObservableProperty, which hands the old and new lists to ItemDiffer.dispatchDiff with
 * a hash-based comparator to notify the adapter of changes. Each row's subtype picks a view type,
 * and onCreateViewHolder builds the matching holder with its callback. onBindViewHolder then casts
 * the row back to that subtype to bind it.
 */
package app.payment.ui

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.paymentmethods.viewholder.BarclaysListViewHolder
import app.paymentmethods.viewholder.PaymentMethodViewHolder
import com.valvirex.velmedex.databinding.ItemPaymentMethodBarclaysBinding
import com.valvirex.velmedex.databinding.ItemPaymentMethodBinding
import com.valvirex.velmedex.common.databinding.ItemGeneralListActionBinding
import dialog.list.ItemDiffer
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import recycler.viewholder.GeneralListActionViewHolder
import views.ViewInflater

class PaymentMethodsAdapter(
    private val onRemoveClick: (String) -> Unit,
    private val onAddCardClick: () -> Unit,
    private val onBarclaysCardClick: ((url: String) -> Unit)?,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), ItemDiffer {

    companion object {
        /**
         * These values only need to differ from one another, since they link getItemViewType to
         * onCreateViewHolder.
         */
        private const val PAYMENT_VIEW_TYPE = 101
        private const val ADD_NEW_CARD_VIEW_TYPE = 102
        private const val BARCLAYS_VIEW_TYPE = 103
    }

    /**
     * Only assigning a new list fires afterChange. The property starts empty, so the first
     * assignment is diffed against zero rows.
     */
    var items by ItemsObservableProperty(emptyList())

    private inner class ItemsObservableProperty(
        initial: List<PaymentMethodItem>
    ) : ObservableProperty<List<PaymentMethodItem>>(initial) {
        override fun afterChange(property: KProperty<*>, oldValue: List<PaymentMethodItem>, newValue: List<PaymentMethodItem>) {
            // afterChange runs after the backing value is stored, so items already returns
            // newValue while the diff notifies the adapter.
            dispatchDiff(oldValue, newValue, ItemHashComparator)
        }
    }

    private object ItemHashComparator : Function2<PaymentMethodItem, PaymentMethodItem, Boolean> {
        override fun invoke(oldItem: PaymentMethodItem, newItem: PaymentMethodItem): Boolean {
            // Rows count as the same when their hashCode values match. The subtypes are data
            // classes, so the hash comes from their properties; for example, two AddNewCard rows
            // with equal text compare as the same.
            return oldItem.hashCode() == newItem.hashCode()
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        // Because the when is exhaustive over the sealed subtypes, a new PaymentMethodItem kind
        // fails to compile until it gets a view type here.
        return when (items[position]) {
            is PaymentMethodItem.AddNewCard -> {
                ADD_NEW_CARD_VIEW_TYPE
            }
            is PaymentMethodItem.PaymentCard -> {
                PAYMENT_VIEW_TYPE
            }
            is PaymentMethodItem.BarclaysCard -> {
                BARCLAYS_VIEW_TYPE
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            PAYMENT_VIEW_TYPE -> {
                PaymentMethodViewHolder(
                    binding = ItemPaymentMethodBinding.inflate(ViewInflater.from(parent), parent, false),
                    onRemoveClick = onRemoveClick
                )
            }
            ADD_NEW_CARD_VIEW_TYPE -> {
                GeneralListActionViewHolder(
                    binding = ItemGeneralListActionBinding.inflate(ViewInflater.from(parent), parent, false),
                    onActionListener = onAddCardClick
                )
            }
            BARCLAYS_VIEW_TYPE -> {
                BarclaysListViewHolder(
                    binding = ItemPaymentMethodBarclaysBinding.inflate(ViewInflater.from(parent), parent, false),
                    onBarclaysCardClick = onBarclaysCardClick
                )
            }
            else -> {
                // This branch is reached only for a view type that getItemViewType never returns.
                throw IllegalArgumentException("${PaymentMethodsAdapter::class.java.name} view type #$viewType not supported")
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each cast matches the holder built for that position's view type. A holder of any other
        // type is left unbound.
        when (holder) {
            is PaymentMethodViewHolder -> {
                holder.bind((items[position] as PaymentMethodItem.PaymentCard).paymentMethodUiModel)
            }
            is GeneralListActionViewHolder -> {
                holder.bindDescription((items[position] as PaymentMethodItem.AddNewCard).textAddNewCard)
            }
            is BarclaysListViewHolder -> {
                holder.bindBarclays((items[position] as PaymentMethodItem.BarclaysCard).listBarclays)
            }
        }

    }
}
