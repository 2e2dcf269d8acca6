/*
 * Shows BarclaysCardItem entries, which are title rows and card rows, through a ListAdapter that
 * diffs each submitted list with BarclaysCardDiffCallback. getItemViewType maps each item's
 * subtype to a view type. onCreateViewHolder inflates the same layout into a
 * BarclaysCardViewHolder for both types, and onBindViewHolder passes the item to it. Only card
 * rows get the click callback; title holders receive null.
 */
package app.payment.ui

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.paymentmethods.viewholder.BarclaysCardViewHolder
import com.valvirex.velmedex.databinding.ItemPaymentMethodBarclaysCardBinding
import com.valvirex.velmedex.presentation.home.profile.account.paymentmethods.model.BarclaysCardItem
import views.ViewInflater

class BarclaysCardAdapter(
    private var onBarclaysCardClick: (String) -> (Unit)
) : ListAdapter<BarclaysCardItem, RecyclerView.ViewHolder>(BarclaysCardDiffCallback()) {

    companion object {
        const val TITLE_VIEW_TYPES = 0
        const val CARD_VIEW_TYPES = 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = ViewInflater.from(parent)

        return when (viewType) {
            TITLE_VIEW_TYPES -> {
                BarclaysCardViewHolder(
                    ItemPaymentMethodBarclaysCardBinding.inflate(inflater, parent, false),
                    onBarclaysCardClick = null
                )
            }
            CARD_VIEW_TYPES -> {
                BarclaysCardViewHolder(
                    ItemPaymentMethodBarclaysCardBinding.inflate(inflater, parent, false),
                    onBarclaysCardClick = onBarclaysCardClick
                )
            }
            else -> {
                // This branch is reached only for a view type other than 0 or 1, and
                // getItemViewType never returns another value.
                throw IllegalArgumentException("${BarclaysCardAdapter::class.java.name} view type #$viewType not supported")
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        val pos = currentList[position]
        // Because the when has no else, adding a BarclaysCardItem subtype will not compile until
        // it is mapped to a view type here.
        return when (pos) {
            is BarclaysCardItem.BarclaysTitle -> {
                TITLE_VIEW_TYPES
            }
            is BarclaysCardItem.BarclaysCard -> {
                CARD_VIEW_TYPES
            }
        }
    }

    override fun getItemCount(): Int {
        // Reads currentList, which is the list the ListAdapter differ last applied.
        return currentList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val pos = currentList[position]
        if (holder is BarclaysCardViewHolder) {
            holder.bind(pos)
        }
    }

    class BarclaysCardDiffCallback : DiffUtil.ItemCallback<BarclaysCardItem>() {
        override fun areItemsTheSame(
            oldItem: BarclaysCardItem,
            newItem: BarclaysCardItem
        ): Boolean {
            // Rows match by id, so a card whose other fields change keeps its row and is rebound
            // rather than removed and reinserted.
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(
            oldItem: BarclaysCardItem,
            newItem: BarclaysCardItem
        ): Boolean {
            // Relies on equals, so any difference that equals detects triggers a rebind of the
            // matching row.
            return oldItem == newItem
        }
    }

}
