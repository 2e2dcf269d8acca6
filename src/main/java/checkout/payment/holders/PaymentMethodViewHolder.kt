/*
 * Binds the selected-payment-method row and, when the item carries one, an embedded savings
 * calculator card. Click listeners are attached once in init. bindItem fills the main views and
 * then either shows and binds the calculator or hides it. bindSavingsCalculator stores the savings
 * amount and pre-approval flag in fields, so a later Apply Now tap passes the values from the most
 * recent calculator bind to onSavingCalculatorApplyNowClick.
 */
package checkout.payment.holders

import android.text.method.LinkMovementMethod
import androidx.recyclerview.widget.RecyclerView
import app.core.util.makeGone
import app.core.util.makeVisible
import app.core.util.setDebounceClickListener
import app.extensions.scaleTextSize
import com.valvirex.velmedex.databinding.ItemPaymentMethodAcceleratedBinding
import com.valvirex.velmedex.presentation.home.buy.acceleratedcheckout.review.model.AcceleratedReviewItem
import com.valvirex.velmedex.presentation.home.shared.dropship.model.MyBagUIModel
import com.valvirex.mobile.gap.R

class PaymentMethodViewHolder(
    private val binding: ItemPaymentMethodAcceleratedBinding,
    private var onEditPaymentMethod: () -> Unit,
    private val onSavingCalculatorApplyNowClick: (String, Boolean) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Assigned only in bindSavingsCalculator. Being lateinit, reading it before any calculator
     * item has been bound throws UninitializedPropertyAccessException.
     */
    private lateinit var savingsAmount: String
    private var preApproved: Boolean = false

    init {
        // LinkMovementMethod makes clickable spans in the offer details text respond to taps;
        // without it, links in that text would not react.
        binding.savingsCalculator.textOfferDetails.movementMethod = LinkMovementMethod.getInstance()
        binding.buttonEdit.setDebounceClickListener { onEditClick() }
        binding.savingsCalculator.buttonSavingCalculatorApplyNow.setDebounceClickListener { onApplyNowClick() }
    }

    private fun onEditClick() {
        onEditPaymentMethod()
    }

    private fun onApplyNowClick() {
        onSavingCalculatorApplyNowClick(savingsAmount, preApproved)
    }

    private fun bindSavingsCalculator(item: MyBagUIModel.MyBagUISavingsCalculatorItem) {
        savingsAmount = item.savings
        preApproved = item.isPreApproved
        val savingsCalculatorBinding = binding.savingsCalculator
        with(savingsCalculatorBinding) {
            textOfferDetails.visibility = item.offerDetailsVisibility
            ivCardImage.setImageResource(item.cardImg)
            discountNumber.text = item.discount
            cardPromotionDescription.text = item.promotionDescription
            textOfferDetails.text = item.offerDetailsText
            // One dimension is read once and reused for three views, while the discount number is
            // scaled from a different dimension.
            val textSize = binding.root.context.resources.getDimension(R.dimen.xxxxs_text_size)
            textOfferDetails.scaleTextSize(textSize)
            cardPromotionDescription.scaleTextSize(textSize)
            buttonSavingCalculatorApplyNow.scaleTextSize(textSize)
            discountNumber.scaleTextSize(
                binding.root.context.resources.getDimension(R.dimen.xxxxxxs_text_size)
            )
            // The CTA background comes from the item, so each bind can restyle the Apply Now
            // button.
            buttonSavingCalculatorApplyNow.setBackgroundResource(item.backgroundCTA)
        }
    }

    fun bindItem(item: AcceleratedReviewItem.PaymentMethodAcceleratedItem) {
        binding.ivCreditCardIcon.setImageResource(item.creditCardIcon)
        binding.tvPaymentMethod.text = item.paymentMethodText
        binding.buttonEdit.text = item.buttonText
        binding.tvPaymentMethod.scaleTextSize(
            binding.root.context.resources.getDimension(R.dimen.xxxxxxs_text_size)
        )
        binding.tvTitlePaymentMethod.scaleTextSize(
            binding.root.context.resources.getDimension(R.dimen.xxxs_text_size)
        )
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
        // bindSavingsCalculator returns Unit, so the let block never yields null and the elvis
        // branch runs only when uiSavingsCalculatorItem is null. In that case the calculator is
        // hidden, and savingsAmount and preApproved keep their earlier values.
        item.uiSavingsCalculatorItem?.let {
            binding.savingsCalculator.root.makeVisible()
            bindSavingsCalculator(it)
        } ?: binding.savingsCalculator.root.makeGone()
    }
}
