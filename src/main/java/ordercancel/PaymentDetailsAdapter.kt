/*
 * Shows the payment breakdown of an order cancellation as a RecyclerView with four row layouts.
 * getItemViewType maps each CancelPaymentDetailsUiModel subtype to a number. onCreateViewHolder
 * turns that number into the matching binding and view holder, and onBindViewHolder casts the item
 * back to the subtype that holder expects. Assigning items runs PaymentDetailsObservable, which
 * passes the old and new lists to dispatchDiff with PaymentDetailsComparator.
 */
package ordercancel

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cancel.view.PaymentCreditCardViewHolder
import cancel.view.PaymentGiftCardViewHolder
import cancel.view.PaymentMessageViewHolder
import cancel.view.PaymentPromotionsViewHolder
import com.valvirex.velmedex.databinding.ItemCancelCardBinding
import com.valvirex.velmedex.databinding.ItemCancelGiftCardBinding
import com.valvirex.velmedex.databinding.ItemCancelMessageBinding
import com.valvirex.velmedex.databinding.ItemCancelPromotionsBinding
import com.valvirex.velmedex.presentation.home.profile.account.myorders.cancel.model.CancelPaymentDetailsUiModel
import dialog.list.ItemDiffer
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import app.ui.forms.inflater as viewInflater

class PaymentDetailsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>(), ItemDiffer {

    // Every new list is diffed against the old one and dispatched to this adapter
    var items: List<CancelPaymentDetailsUiModel> by PaymentDetailsObservable(this)

    override fun getItemCount(): Int {
        return items.size
    }

    // View types: 1 credit card, 2 gift card, 3 promotions, 4 message
    override fun getItemViewType(position: Int): Int {
        // Any subtype other than the first three falls into type 4 and gets the message row.
        return when (items[position]) {
            is CancelPaymentDetailsUiModel.PaymentCreditCard -> 1
            is CancelPaymentDetailsUiModel.PaymentGiftCard -> 2
            is CancelPaymentDetailsUiModel.PaymentPromotions -> 3
            else -> 4
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemViewModel = items[position]

        // Each cast matches because the holder was created from this position's view type. For
        // example, a PaymentGiftCard at position 0 yields type 2, which gives a
        // PaymentGiftCardViewHolder, which then casts the item to PaymentGiftCard.
        when (holder) {
            is PaymentCreditCardViewHolder -> holder.bind(itemViewModel as CancelPaymentDetailsUiModel.PaymentCreditCard)
            is PaymentGiftCardViewHolder -> holder.bind(itemViewModel as CancelPaymentDetailsUiModel.PaymentGiftCard)
            is PaymentPromotionsViewHolder -> holder.bind(itemViewModel as CancelPaymentDetailsUiModel.PaymentPromotions)
            is PaymentMessageViewHolder -> holder.bind()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Each branch inflates its layout with attachToRoot false, because RecyclerView attaches
        // the row view itself.
        return when (viewType) {
            1 -> {
                val itemsBinding =
                    ItemCancelCardBinding.inflate(
                        parent.viewInflater, parent, false
                    )
                PaymentCreditCardViewHolder(itemsBinding)
            }
            2 -> {
                val itemsBinding =
                    ItemCancelGiftCardBinding.inflate(
                        parent.viewInflater, parent, false
                    )
                PaymentGiftCardViewHolder(itemsBinding)
            }
            3 -> {
                val itemsBinding =
                    ItemCancelPromotionsBinding.inflate(
                        parent.viewInflater, parent, false
                    )
                PaymentPromotionsViewHolder(itemsBinding)
            }
            4 -> {
                val itemsBinding =
                    ItemCancelMessageBinding.inflate(
                        parent.viewInflater, parent, false
                    )
                PaymentMessageViewHolder(itemsBinding)
            }
            else -> throw IllegalArgumentException("${PaymentDetailsAdapter::class.java.name} view type #$viewType not supported")
        }
    }

    class PaymentDetailsObservable(private val adapter: PaymentDetailsAdapter) :
        ObservableProperty<List<CancelPaymentDetailsUiModel>>(emptyList()) {
        override fun afterChange(
            property: KProperty<*>,
            oldValue: List<CancelPaymentDetailsUiModel>,
            newValue: List<CancelPaymentDetailsUiModel>
        ) {
            // Runs after every assignment to items, even when an equal list is assigned. The
            // initial value is emptyList(), so the first assignment is diffed against an empty
            // list.
            with(adapter) { adapter.dispatchDiff(oldValue, newValue, PaymentDetailsComparator.instance) }
        }
    }

    class PaymentDetailsComparator : Function2<CancelPaymentDetailsUiModel, CancelPaymentDetailsUiModel, Boolean> {

        companion object {
            val instance = PaymentDetailsComparator()
        }

        /**
         * Compares only hashCode, so two models count as the same whenever those values are equal.
         */
        override fun invoke(ov: CancelPaymentDetailsUiModel, nv: CancelPaymentDetailsUiModel) = ov.hashCode() == nv.hashCode()
    }
}
