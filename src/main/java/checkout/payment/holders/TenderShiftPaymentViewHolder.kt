/*
 * Binds the payment-method row that carries a branded-card suggestion. The edit button goes to
 * onEditPaymentMethod, and the use-card button calls onUseBrandedCard with the suggested card's
 * id. bindItem fills the shared views and then picks one of two layouts: the tender-shift section
 * with icon, message and use-card button when the section has a card id, or a plain message view
 * when it does not. The card id is kept in a field between the bind and the tap.
 */
package checkout.payment.holders

import androidx.recyclerview.widget.RecyclerView
import app.core.util.makeGone
import app.core.util.makeVisible
import app.core.util.setDebounceClickListener
import app.extensions.scaleTextSize
import com.valvirex.velmedex.databinding.ItemPaymentMethodTenderShiftAcceleratedBinding
import com.valvirex.velmedex.presentation.home.buy.acceleratedcheckout.review.model.AcceleratedReviewItem
import com.valvirex.mobile.gap.R

class TenderShiftPaymentViewHolder(
    private val binding: ItemPaymentMethodTenderShiftAcceleratedBinding,
    private var onEditPaymentMethod: () -> Unit,
    private val onUseBrandedCard: (String) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Assigned only when the bound section has a card id. A use-card tap before any such bind
     * throws UninitializedPropertyAccessException, and after a bind without an id the field still
     * holds the earlier id.
     */
    private lateinit var itemCardId: String

    init {
        binding.buttonEdit.setDebounceClickListener { onEditClick() }
        binding.buttonUseCard.setDebounceClickListener { onUseCardClick() }
    }

    private fun onEditClick() {
        onEditPaymentMethod()
    }

    private fun onUseCardClick() {
        onUseBrandedCard(itemCardId)
    }

    fun bindItem(item: AcceleratedReviewItem.PaymentMethodWithTenderShiftMessageAcceleratedItem) {
        binding.ivCreditCardIcon.setImageResource(item.creditCardIcon)
        binding.tvPaymentMethod.text = item.paymentMethodText
        binding.buttonEdit.text = item.buttonText
        binding.tvTenderShiftMessage.scaleTextSize(
            binding.root.context.resources.getDimension(R.dimen.xxxs_text_size)
        )
        binding.buttonUseCard.scaleTextSize(
            binding.root.context.resources.getDimension(R.dimen.xxxs_text_size)
        )
        binding.tvPaymentMethod.scaleTextSize(
            binding.root.context.resources.getDimension(R.dimen.xxxxxxs_text_size)
        )
        binding.tvTitlePaymentMethod.scaleTextSize(
            binding.root.context.resources.getDimension(R.dimen.xxxs_text_size),
        )
        // Visibility always follows the item; the notification content below is replaced only when
        // creditCardNotification is non-null.
        binding.paymentMethodNotification.visibility = item.paymentMethodNotificationVisibility
        item.creditCardNotification?.let {
            binding.paymentMethodNotification.showNotification(
                imageDrawable = it.errorNotificationBackground,
                colorBackground = it.errorBackgroundColor,
                icon = it.errorIcon,
                message = it.errorNotificationText,
                contentDescription = null
            )
        }
        // If the whole section is null, neither layout is toggled, so both keep the visibility set
        // by the last bind.
        item.brandedCardMessageSection?.let {
            it.cardId?.let { cardId ->
                binding.tenderShiftSection.makeVisible()
                // Exactly one of the two layouts is visible after this branch, and the other
                // branch keeps the same rule the opposite way round.
                binding.brandedCardMessage.root.makeGone()
                binding.ivBrandCardIcon.setImageResource(it.brandCardIcon)
                binding.tvTenderShiftMessage.text = it.message
                itemCardId = cardId
            } ?: run {
                // Without a card id only the plain message is shown
                binding.brandedCardMessage.root.makeVisible()
                binding.tenderShiftSection.makeGone()
                binding.brandedCardMessage.tvMessage.text = it.message
            }
        }
    }
}
