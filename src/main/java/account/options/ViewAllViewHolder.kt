/*
 * Shows the "view all" row. Margins and a debounced click listener are set once, when the holder
 * is created, because they do not depend on the item. Each bind then only replaces the label with
 * the item's viewAllText.
 */
package account.options

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.core.util.setDebounceClickListener
import app.core.util.setMargins
import com.valvirex.velmedex.databinding.AccountRedesignPurchaseHistoryViewAllButtonItemBinding
import profile.account.state.ActiveOrderState

class ViewAllViewHolder(
    private val viewAllBinding: AccountRedesignPurchaseHistoryViewAllButtonItemBinding,
    private val onViewAllButtonClicked: (() -> Unit)?
) : RecyclerView.ViewHolder(viewAllBinding.root) {
    init {
        itemView.applyPadding()
        // Invokes the callback through ?. so that a null callback makes the click do nothing.
        viewAllBinding.root.setDebounceClickListener { this.onViewAllButtonClicked?.invoke() }
    }

    fun bind(bannerItem: ActiveOrderState.ActiveOrderViewAllItem) {
        viewAllBinding.viewAll.text = bannerItem.viewAllText
    }

    private fun View.applyPadding() {
        // Sets zero left and right margins, 16 on top and 8 on the bottom.
        setMargins(0, PADDING_VERTICAL, 0, PADDING_VERTICAL_BOTTOM)
    }

    companion object {
        private const val PADDING_VERTICAL = 16
        private const val PADDING_VERTICAL_BOTTOM = 8
    }
}
