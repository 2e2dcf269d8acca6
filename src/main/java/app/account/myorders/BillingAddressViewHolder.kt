/*
 * Fills a billing-address row by copying the model's person name, address line and city line into
 * three text views, and keeps no state of its own.
 */
package app.account.myorders

import androidx.recyclerview.widget.RecyclerView
import com.valvirex.velmedex.databinding.ItemMyOrdersVisualAddressBinding
import com.valvirex.velmedex.presentation.home.profile.account.myorders.details.model.MyOrderDetailsPaymentMethodUiModels

class BillingAddressViewHolder(
    private val binding: ItemMyOrdersVisualAddressBinding,
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(myOrderDetailsAddress: MyOrderDetailsPaymentMethodUiModels.MyOrderDetailsBillingAddress) {
        // All three fields are written on every bind, so a recycled row never keeps old text.
        binding.run {
            d.text = myOrderDetailsAddress.personName
            b.text = myOrderDetailsAddress.addressInfo
            c.text = myOrderDetailsAddress.cityInfo
        }
    }
}
