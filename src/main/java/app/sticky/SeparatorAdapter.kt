/*
 * Shows purchase-history rows from a submitted list as line separators, space separators or an
 * empty placeholder view. The view type is chosen from each item's class, and onCreateViewHolder
 * builds the matching holder. onBindViewHolder binds only the two separator kinds, each with its
 * value.
 */
package app.sticky

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.valvirex.velmedex.databinding.ItemLineSeparatorBinding
import com.valvirex.velmedex.databinding.ItemSpaceSeparatorBinding
import items.PurchaseHistoryContent
import purchasehistory.PurchaseHistoryItem
import viewholders.LineSeparatorViewHolder
import viewholders.SpaceSeparatorViewHolder
import viewholders.UnlockBenefitsViewHolder
import views.ViewInflater

abstract class SeparatorAdapter(
    diffUtil: DiffUtil.ItemCallback<PurchaseHistoryItem>
) : ListAdapter<PurchaseHistoryItem, RecyclerView.ViewHolder>(diffUtil) {

    override fun getItemCount(): Int {
        // Counts the list last committed by submitList, which is the same list the other methods
        // index by position.
        return currentList.size
    }

    override fun getItemViewType(position: Int): Int {
        // Items come from a plain list, so unlike the paging variant there is no null placeholder;
        // any non-separator item maps to BENEFITS.
        val item = currentList[position]
        return when {
            item is PurchaseHistoryContent.LineSeparator -> LINE_SEPARATOR
            item is PurchaseHistoryContent.SpaceSeparator -> SPACE_SEPARATOR
            else -> BENEFITS
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = currentList[position]
        // These checks mirror getItemViewType so each cast meets the holder built for that type;
        // BENEFITS rows are left unbound.
        if (item is PurchaseHistoryContent.LineSeparator) {
            (holder as LineSeparatorViewHolder).bind(item.value)
        } else if (item is PurchaseHistoryContent.SpaceSeparator) {
            (holder as SpaceSeparatorViewHolder).bind(item.value)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater = ViewInflater.from(parent)
        return when (viewType) {
            LINE_SEPARATOR -> LineSeparatorViewHolder(
                ItemLineSeparatorBinding.inflate(
                    inflater,
                    parent,
                    false
                )
            )
            SPACE_SEPARATOR -> SpaceSeparatorViewHolder(
                ItemSpaceSeparatorBinding.inflate(
                    inflater,
                    parent,
                    false
                )
            )
            else -> UnlockBenefitsViewHolder(View(inflater.context))
        }
    }

    companion object {
        /**
         * BaseSeparatorAdapter uses the same three values; they only need to differ from each
         * other.
         */
        private const val LINE_SEPARATOR = 9999
        private const val SPACE_SEPARATOR = 9998
        private const val BENEFITS = 9997
    }
}
