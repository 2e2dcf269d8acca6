/*
 * Shows one saved payment method with its card and address lines and a remove link that reports
 * the method's id.
 */
package app.paymentmethods.viewholder

import androidx.recyclerview.widget.RecyclerView
import app.core.util.applyLinkStyle
import app.core.util.getThemeColor
import app.core.util.setDebounceClickListener
import com.appsflyer.R
import com.valvirex.velmedex.databinding.ItemPaymentMethodBinding
import com.valvirex.velmedex.presentation.home.account.paymentmethods.model.PaymentMethodUiModel

class PaymentMethodViewHolder(
    private val binding: ItemPaymentMethodBinding,
    private val onRemoveClick: (String) -> Unit
) : RecyclerView.ViewHolder(binding.root) {
    private lateinit var paymentMethodId: String

    init {
        // Set once per holder; it reads paymentMethodId at click time, so the id comes from the
        // latest bind.
        binding.textviewRemoveCard.setDebounceClickListener { onRemoveClick(paymentMethodId) }
    }

    fun bind(paymentMethod: PaymentMethodUiModel) {
        // Stored first so that both the click listener and the link callback built below see this
        // row's id.
        paymentMethodId = paymentMethod.id

        // Resolved from the current theme on every bind.
        val linkColor = binding.root.context.getThemeColor(R.attr.colorPrimary)
        // The label is rebuilt on each bind as an underlined link whose own callback also calls
        // onRemoveClick with the stored id.
        binding.textviewRemoveCard.text =
            binding.root.context.getText(com.valvirex.mobile.gap.R.string.remove)
                .applyLinkStyle(
                    linkColor = linkColor,
                    underline = true,
                    callback = { onRemoveClick(paymentMethodId) }
                )

        binding.textviewCardInfo.text = paymentMethod.cardInfo
        binding.textviewStreet.text = paymentMethod.street
        binding.textviewCityStateZip.text = paymentMethod.cityStateZip
    }
}
