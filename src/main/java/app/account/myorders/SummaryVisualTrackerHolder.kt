package app.account.myorders

import androidx.recyclerview.widget.RecyclerView
import app.ui.text.showWithText
import com.valvirex.mobile.gap.R
import com.valvirex.velmedex.databinding.ItemMyOrdersSummaryVisualTrackerBinding
import com.valvirex.velmedex.presentation.home.profile.account.myorders.details.model.MyOrderDetailsItem

/**
 * The order details header: the order id, the date it was placed and, for an exchange, the original order.
 */
internal class SummaryVisualTrackerHolder(
    private val binding: ItemMyOrdersSummaryVisualTrackerBinding,
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: MyOrderDetailsItem.MyOrderDetailsSummaryVisualTracker) {
        binding.textOrderId.text = item.id
        binding.textOrderDate.text = itemView.context.getString(R.string.part9e_order_date, item.date)
        binding.textOriginalOrderId.showWithText(item.originalOrderId)
    }
}
