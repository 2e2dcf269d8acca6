/*
 * Paging-backed adapter that shows purchase-history rows as line separators, space separators or
 * an empty placeholder view. getItemViewType maps each item's class to a private constant, and
 * onCreateViewHolder builds the matching holder. onBindViewHolder then casts to that holder and
 * binds the item's value. Any other item gets a bare View and is not bound.
 */
package app.sticky

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.paging.PagingDataAdapter
import com.valvirex.velmedex.databinding.ItemLineSeparatorBinding
import com.valvirex.velmedex.databinding.ItemSpaceSeparatorBinding
import items.PurchaseHistoryContent
import purchasehistory.PurchaseHistoryItem
import viewholders.LineSeparatorViewHolder
import viewholders.SpaceSeparatorViewHolder
import viewholders.UnlockBenefitsViewHolder
import views.ViewInflater

/**
 * Same view types and holders as SeparatorAdapter, built on PagingDataAdapter and reading items through
 * getItem.
 */
abstract class BaseSeparatorAdapter(
    diffUtil: DiffUtil.ItemCallback<PurchaseHistoryItem>
) : PagingDataAdapter<PurchaseHistoryItem, RecyclerView.ViewHolder>(diffUtil) {

    override fun getItemViewType(position: Int): Int {
        // getItem returns null for a placeholder that has not loaded yet, and such an item falls
        // through to BENEFITS like any non-separator item.
        val item = getItem(position)
        return when {
            item is PurchaseHistoryContent.LineSeparator -> LINE_SEPARATOR
            item is PurchaseHistoryContent.SpaceSeparator -> SPACE_SEPARATOR
            else -> BENEFITS
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // These type checks mirror getItemViewType, so each cast meets the holder created for that
        // view type; changing one without the other would throw ClassCastException.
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
        // The else branch also covers BENEFITS; its holder wraps a new plain View with no inflated
        // layout.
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
        private const val LINE_SEPARATOR = 9999
        private const val SPACE_SEPARATOR = 9998
        private const val BENEFITS = 9997
    }
}
