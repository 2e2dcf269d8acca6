/*
 * Shows transaction rows in a RecyclerView. submit swaps in a new list and redraws all rows, and
 * each reused Holder fills its four texts and its background from one item.
 */
package com.valvirex.wallet.barclays.app.presentation.card.transactions

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.valvirex.velmedex.barclays.app.presentation.card.transactions.model.TransactionUiModel.TransactionItemUiModel
import com.valvirex.wallet.barclays.R

/** The card's transaction rows: merchant, place or status, day and amount. */
class TransactionsAdapter : RecyclerView.Adapter<TransactionsAdapter.Holder>() {

    private var items: List<TransactionItemUiModel> = emptyList()

    fun submit(list: List<TransactionItemUiModel>) {
        // Replaces the list whole, with no per-item diff.
        items = list
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_barclays_transaction, parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) = holder.bind(items[position])

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        // The views are looked up once per holder, not on each bind.
        private val concept: TextView = view.findViewById(R.id.transactionConcept)
        private val location: TextView = view.findViewById(R.id.transactionLocation)
        private val time: TextView = view.findViewById(R.id.transactionTime)
        private val price: TextView = view.findViewById(R.id.transactionPrice)

        fun bind(item: TransactionItemUiModel) {
            concept.text = item.concept
            location.text = item.location
            time.text = item.time
            price.text = item.price
            // colorBackground is a colour resource id, resolved against the row's context. Every
            // field is set on each bind, so no value from an earlier row stays on a reused holder.
            itemView.setBackgroundColor(ContextCompat.getColor(itemView.context, item.colorBackground))
        }
    }
}
