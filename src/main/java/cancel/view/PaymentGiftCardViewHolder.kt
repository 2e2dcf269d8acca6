/*
 * Fills one row of the cancellation payment breakdown from a
 * CancelPaymentDetailsUiModel.PaymentGiftCard, showing its amount as currency beside its gift card
 * text.
 */
package cancel.view

import androidx.recyclerview.widget.RecyclerView

import com.valvirex.velmedex.databinding.ItemCancelGiftCardBinding
import com.valvirex.velmedex.presentation.home.profile.account.myorders.cancel.model.CancelPaymentDetailsUiModel

import app.core.util.formatCurrency

class PaymentGiftCardViewHolder(private val binding: ItemCancelGiftCardBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * Both texts are overwritten on each bind, so reuse by RecyclerView leaves no stale amount.
     */
    fun bind(item: CancelPaymentDetailsUiModel.PaymentGiftCard) {
        binding.apply {
            b.text = item.amount.formatCurrency()
            c.text = item.textGiftCard
        }
    }
}
