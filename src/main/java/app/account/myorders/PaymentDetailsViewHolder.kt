/*
 * Shows an order's payment methods as a nested list inside one card. bind hands the item to
 * bindPaymentDetail, which passes its payment list to a PaymentMethodAdapter. The adapter is
 * created and attached to the RecyclerView on first use and reused on later binds.
 */
package app.account.myorders

import androidx.recyclerview.widget.RecyclerView
import com.valvirex.velmedex.databinding.ItemMyOrdersVisualTrackerPaymentDetailsBinding
import com.valvirex.velmedex.presentation.home.profile.account.myorders.details.model.MyOrderDetailsItem
import com.valvirex.velmedex.presentation.home.profile.account.myorders.details.model.MyOrderDetailsPaymentMethodUiModels
import myorderdetails.PaymentMethodAdapter

internal class PaymentDetailsViewHolder(
    private val binding: ItemMyOrdersVisualTrackerPaymentDetailsBinding
) : RecyclerView.ViewHolder(binding.root) {

    private var paymentMethodAdapter: PaymentMethodAdapter? = null

    private fun bindPaymentMethods(paymentMethods: List<MyOrderDetailsPaymentMethodUiModels>) {
        // The adapter is created lazily, so a card whose payment list is always null never creates
        // one.
        if (paymentMethodAdapter == null) {
            paymentMethodAdapter = PaymentMethodAdapter()
            binding.recyclerPaymentMethods.adapter = paymentMethodAdapter
        }
        paymentMethodAdapter?.submitList(paymentMethods)
    }

    private fun bindPaymentDetail(paymentDetail: MyOrderDetailsItem.MyOrderDetailsVisualTrackerPaymentDetail) {
        // If listPaymentMethod is null, bindPaymentMethods is not called, so the adapter gets no
        // new list on this bind.
        paymentDetail.listPaymentMethod?.let { paymentMethods ->
            bindPaymentMethods(paymentMethods)
        }
    }

    fun bind(paymentDetail: MyOrderDetailsItem.MyOrderDetailsVisualTrackerPaymentDetail) {
        bindPaymentDetail(paymentDetail)
    }
}
