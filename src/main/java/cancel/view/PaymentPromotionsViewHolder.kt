/*
 * Fills a promotions row of the cancellation payment breakdown from a
 * CancelPaymentDetailsUiModel.PaymentPromotions, showing only its amount as currency text.
 */
package cancel.view

import androidx.recyclerview.widget.RecyclerView

import com.valvirex.velmedex.databinding.ItemCancelPromotionsBinding
import com.valvirex.velmedex.presentation.home.profile.account.myorders.cancel.model.CancelPaymentDetailsUiModel

import app.core.util.formatCurrency

class PaymentPromotionsViewHolder(private val binding: ItemCancelPromotionsBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * The amount is rewritten on every bind, replacing what a reused row held.
     */
    fun bind(item: CancelPaymentDetailsUiModel.PaymentPromotions) {
        binding.apply {
            b.text = item.amount.formatCurrency()
        }
    }
}
