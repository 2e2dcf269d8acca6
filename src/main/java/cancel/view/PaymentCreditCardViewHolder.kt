/*
 * Fills one row of the cancellation payment breakdown from a
 * CancelPaymentDetailsUiModel.PaymentCreditCard, turning its total into currency text.
 */
package cancel.view

import androidx.recyclerview.widget.RecyclerView

import com.valvirex.velmedex.databinding.ItemCancelCardBinding
import com.valvirex.velmedex.presentation.home.profile.account.myorders.cancel.model.CancelPaymentDetailsUiModel

import app.core.util.formatCurrency

class PaymentCreditCardViewHolder(private val binding: ItemCancelCardBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * Both texts are set on every call, so a recycled row keeps nothing from the card shown
     * before.
     */
    fun bind(item: CancelPaymentDetailsUiModel.PaymentCreditCard) {
        binding.apply {
            b.text = item.total.formatCurrency()
            c.text = item.textBrandCard
        }
    }
}
