/*
 * Shows QuickBarOption items in a RecyclerView list and passes taps to the caller's onItemClick
 * callback. Each view holder gets onOptionClick, which looks up the item at the clicked position
 * in the current list before calling onItemClick. DiffCallback treats two items as the same entry
 * when their names match.
 */
package app.quickbar.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import viewholder.QuickBarViewHolder
import com.valvirex.wallet.barclays.app.presentation.card.summary.model.QuickBarOption
import com.valvirex.wallet.barclays.databinding.ItemQuickBarBinding
import app.ui.forms.inflater as layoutInflater

class QuickBarAdapter(
    private val onItemClick: (QuickBarOption) -> Unit
) : ListAdapter<QuickBarOption, QuickBarViewHolder>(DiffCallback()) {

    private fun onOptionClick(position: Int) {
        onItemClick(getItem(position))
    }

    class DiffCallback : DiffUtil.ItemCallback<QuickBarOption>() {
        override fun areItemsTheSame(oldItem: QuickBarOption, newItem: QuickBarOption): Boolean = oldItem.name == newItem.name
        /**
         * Identity comparison means a new instance with the same name always counts as changed and
         * is rebound, even if its fields are equal.
         */
        override fun areContentsTheSame(oldItem: QuickBarOption, newItem: QuickBarOption): Boolean = oldItem === newItem
    }

    override fun onBindViewHolder(holder: QuickBarViewHolder, position: Int) {
        holder.bind((currentList[position]))
    }

    override fun getItemCount(): Int = currentList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuickBarViewHolder =
        QuickBarViewHolder(
            ItemQuickBarBinding.inflate(parent.layoutInflater, parent, false),
            ::onOptionClick
        )
}
