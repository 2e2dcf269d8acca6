/*
 * Binds a RecyclerView row that shows the current payment method together with a prompt to add a
 * branded card, and passes taps on the edit and add-card buttons to callbacks supplied by the
 * caller. The click listeners are attached once in init. On every call, bindItem copies the icon,
 * texts, notification state and optional branded-card message from the item into the views, and
 * applies dimension-based text scaling.
 */
package checkout.payment.holders

import androidx.recyclerview.widget.RecyclerView
import app.core.util.setDebounceClickListener
import app.extensions.scaleTextSize
import com.valvirex.velmedex.databinding.ItemPaymentMethodCardMemberExclusiveNoBrandedCardBinding
import com.valvirex.velmedex.presentation.home.buy.acceleratedcheckout.review.model.AcceleratedReviewItem
import com.valvirex.mobile.gap.R

class CardMemberExclusivePaymentViewHolder(
    private val binding: ItemPaymentMethodCardMemberExclusiveNoBrandedCardBinding,
    private var onEditPaymentMethod: () -> Unit,
    private val onAddBrandedCard: () -> Unit
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Listeners are wired once for each holder, not on each bind, so a recycled holder keeps
     * calling the same callbacks whichever item it shows.
     */
    init {
        binding.buttonEdit.setDebounceClickListener { onEditClick() }
        binding.buttonAddCard.setDebounceClickListener { onAddCardClick() }
    }

    private fun onEditClick() {
        onEditPaymentMethod()
    }

    private fun onAddCardClick() {
        onAddBrandedCard()
    }

    fun bindItem(item: AcceleratedReviewItem.CardMemberExclusivePaymentWithoutBrandedCardAcceleratedItem) {
        binding.ivCreditCardIcon.setImageResource(item.creditCardIcon)
        binding.tvPaymentMethod.text = item.paymentMethodText
        binding.buttonEdit.text = item.buttonText
        binding.tvTenderShiftMessage.scaleTextSize(
            binding.root.context.resources.getDimension(R.dimen.xxxs_text_size)
        )
        binding.buttonAddCard.scaleTextSize(
            binding.root.context.resources.getDimension(R.dimen.xxxs_text_size)
        )
        binding.tvPaymentMethod.scaleTextSize(
            binding.root.context.resources.getDimension(R.dimen.xxxxxxs_text_size)
        )
        binding.tvTitlePaymentMethod.scaleTextSize(
            binding.root.context.resources.getDimension(R.dimen.xxxs_text_size),
        )
        // Visibility always comes from the item. The notification content is filled only when
        // creditCardNotification is non-null; otherwise the view keeps the content it showed
        // before.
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
        // When the section is null, the brand icon and message text are not touched and keep their
        // earlier values.
        item.noBrandedCardMessageSection?.let {
            binding.ivBrandCardIcon.setImageResource(it.brandCardIcon)
            binding.tvTenderShiftMessage.text = it.message
        }
    }
}
