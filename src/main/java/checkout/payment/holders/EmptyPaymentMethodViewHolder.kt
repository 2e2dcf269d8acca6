/*
 * Binds the row shown when no payment method is set. The add button's label comes from the item,
 * and a tap calls the caller's onAddPaymentMethod callback.
 */
package checkout.payment.holders

import androidx.recyclerview.widget.RecyclerView
import app.core.util.setDebounceClickListener
import com.valvirex.velmedex.databinding.ItemEmptyPaymentMethodSectionAcceleratedBinding
import com.valvirex.velmedex.presentation.home.buy.acceleratedcheckout.review.model.AcceleratedReviewItem

class EmptyPaymentMethodViewHolder(
    private val binding: ItemEmptyPaymentMethodSectionAcceleratedBinding,
    private val onAddPaymentMethod: () -> Unit,
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * The listener is set once for each holder; bindItem only updates the label.
     */
    init {
        binding.buttonAdd.setDebounceClickListener { onAddClick() }
    }

    private fun onAddClick() {
        onAddPaymentMethod()
    }

    fun bindItem(item: AcceleratedReviewItem.EmptyPaymentMethodItem) {
        binding.buttonAdd.text = item.buttonText
    }
}
