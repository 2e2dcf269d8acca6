/*
 * Binds one savings calculator item into a reusable row and reports Apply Now taps with that
 * item's savings and pre-approval values. The click listener is attached once in init, but it
 * reads the two fields only when tapped. Each bind overwrites those fields, so a recycled holder
 * always reports its current item. bind must run before any tap, because savingsAmount is lateinit
 * and reading it unset throws UninitializedPropertyAccessException. After filling text, image and
 * button background, ten views are scaled against one shared dimension resource.
 */
package app.mybag.holders

import android.text.method.LinkMovementMethod
import androidx.recyclerview.widget.RecyclerView
import app.core.util.setDebounceClickListener
import app.extensions.scaleTextSize
import com.fullstory.FS
import com.valvirex.velmedex.databinding.ItemMyBagSavingsCalculatorBinding
import com.valvirex.velmedex.presentation.home.shared.dropship.model.MyBagUIModel
import com.valvirex.mobile.gap.R

class SavingsCalculatorViewHolder(
    private val binding: ItemMyBagSavingsCalculatorBinding,
    onSavingCalculatorApplyNowClick: (savings: String, isPreApproved: Boolean) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Unset until bindItem runs; the click listener reads it, so a tap before the first bind
     * throws.
     */
    private lateinit var savingsAmount: String
    /**
     * Starts false and is replaced on every bind, so it never carries over from a previous item.
     */
    private var preApproved: Boolean = false

    private val onApplyNowClick = onSavingCalculatorApplyNowClick

    init {

        binding.apply {
            // Lets links inside the offer text respond to taps; set once here because it does not
            // depend on the item.
            textOfferDetails.movementMethod = LinkMovementMethod.getInstance()
            // The lambda reads savingsAmount and preApproved when the tap happens, not when the
            // listener is created, so it sees the latest bind.
            buttonSavingCalculatorApplyNow.setDebounceClickListener {
                onApplyNowClick(savingsAmount, preApproved)
            }
        }
    }

    private fun bindItem(item: MyBagUIModel.MyBagUISavingsCalculatorItem) {

        // Both fields are stored before the views are filled and are the only item state kept
        // beyond this call.
        savingsAmount = item.savings
        preApproved = item.isPreApproved

        binding.apply {
            textOfferDetails.visibility = item.offerDetailsVisibility
            FS.Resources_setImageResource(cardImage, item.cardImg)
            discountNumber.text = item.discount
            textSavingsNumber.text = item.savingsNumber
            textEstimatedTotalNumber.text = item.total
            textTotalWithCard.text = item.totalWithCard
            cardPromotionDescription.text = item.promotionDescription
            textOfferDetails.text = item.offerDetailsText
            // The button background comes from the item, so each bound item chooses its own
            // resource.
            buttonSavingCalculatorApplyNow.setBackgroundResource(item.backgroundCTA)

            // All ten calls pass the same dimension value, read again from resources for each
            // view.
            discountNumber.scaleTextSize(root.context.resources.getDimension(R.dimen.xxxs_text_size))
            cardPromotionDescription.scaleTextSize(root.context.resources.getDimension(R.dimen.xxxs_text_size))
            textOfferDetails.scaleTextSize(root.context.resources.getDimension(R.dimen.xxxs_text_size))
            textEstimatedTotal.scaleTextSize(root.context.resources.getDimension(R.dimen.xxxs_text_size))
            textEstimatedTotalNumber.scaleTextSize(root.context.resources.getDimension(R.dimen.xxxs_text_size))
            textSavings.scaleTextSize(root.context.resources.getDimension(R.dimen.xxxs_text_size))
            textSavingsNumber.scaleTextSize(root.context.resources.getDimension(R.dimen.xxxs_text_size))
            textEstimatedTotalWithCard.scaleTextSize(root.context.resources.getDimension(R.dimen.xxxs_text_size))
            textTotalWithCard.scaleTextSize(root.context.resources.getDimension(R.dimen.xxxs_text_size))
            buttonSavingCalculatorApplyNow.scaleTextSize(root.context.resources.getDimension(R.dimen.xxxs_text_size))
        }
    }

    /**
     * Public entry point that only delegates to bindItem.
     */
    fun bind(item: MyBagUIModel.MyBagUISavingsCalculatorItem) {

        bindItem(item)

    }
}
