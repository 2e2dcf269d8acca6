/*
 * Binds the header row of a tracked order: the order id, the date and an order details link.
 * bindItem stores the id and orderPurchaseType in fields. The click listener, attached once in
 * init, reads them at tap time and passes them to onOrderDetailsClick.
 */
package myorders3

import androidx.recyclerview.widget.RecyclerView
import com.valvirex.velmedex.databinding.ItemMyOrdersHistoryVisualTrackerHeaderBinding
import com.valvirex.velmedex.presentation.home.profile.account.myorders.MyOrdersItem.PurchaseHistoryVisualTrackerHeaderItem as VisualTrackerHeaderItem
import app.core.Brand
import app.ui.BrandConfig
import app.core.util.applyUnderline
import app.core.util.setDebounceClickListener

class VisualTrackerHeaderViewHolder(
    private val binding: ItemMyOrdersHistoryVisualTrackerHeaderBinding,
    private val onOrderDetailsClick: (orderId: String, orderNumber: String?) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Set by bindItem; a tap before the first bind would throw, because the property is lateinit.
     */
    private lateinit var id: String
    private var orderNumber: String? = null

    init {
        binding.viewOrderDetailsClickHelper.setDebounceClickListener {
            notifyOrderDetailsClick()
        }
        // Every brand except OldNavy shows the details text underlined; this is applied once per
        // holder in init.
        if (BrandConfig.getDefault().getBrand() != Brand.OldNavy) {
            binding.tvOrderDetails.text = binding.tvOrderDetails.text.applyUnderline()
        }
    }

    private fun notifyOrderDetailsClick() {
        onOrderDetailsClick(id, orderNumber)
    }

    fun bindItem(purchaseHistoryVisualTrackerHeaderItem: VisualTrackerHeaderItem) {
        id = purchaseHistoryVisualTrackerHeaderItem.id
        orderNumber = purchaseHistoryVisualTrackerHeaderItem.orderPurchaseType

        binding.tvOrderId.text = purchaseHistoryVisualTrackerHeaderItem.id
        binding.tvSubtitle.text = purchaseHistoryVisualTrackerHeaderItem.date
    }
}
