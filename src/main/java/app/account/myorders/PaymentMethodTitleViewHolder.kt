/*
 * Shows a payment-method section title by setting the model's title as the text of one view on
 * each bind.
 */
package app.account.myorders

import androidx.recyclerview.widget.RecyclerView
import com.valvirex.velmedex.databinding.ItemMyOrdersVisualSubtitlePaymentDetailBinding
import com.valvirex.velmedex.presentation.home.profile.account.myorders.details.model.MyOrderDetailsPaymentMethodUiModels

class PaymentMethodTitleViewHolder(
    private val binding: ItemMyOrdersVisualSubtitlePaymentDetailBinding,
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(
        myOrderDetailsSubtitle: MyOrderDetailsPaymentMethodUiModels.MyOrderDetailsPaymentMethodTitle
    ) {
        // run only provides a receiver scope here, and its result is discarded.
        binding.b.run {
            text = myOrderDetailsSubtitle.title
        }
    }
}
