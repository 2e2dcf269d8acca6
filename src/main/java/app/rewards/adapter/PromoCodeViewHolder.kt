/*
 * Renders one applied promo code row and routes its taps. bind stores the item, then fills the
 * title, code, optional error line and formatted amount, and sets up the remove button. The remove
 * button reports the adapter position. Tapping the title sends the item's id, code and associate
 * flag to the legal info callback. Both click handlers read the lateinit item, so bind must run
 * before any click.
 */
package app.rewards.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.valvirex.velmedex.databinding.ItemPromoCodeBinding
import com.valvirex.velmedex.presentation.home.buy.rewards.model.PromoRewardsModel
import com.valvirex.velmedex.presentation.home.buy.rewards.model.PromoRewardsSideButton
import app.ui.forms.PriceFormatter
import app.core.util.makeGone
import app.core.util.makeVisible
import app.core.util.setDebounceClickListener

class PromoCodeViewHolder(
    private val binding: ItemPromoCodeBinding,
    private val callToAction: (position: Int) -> Unit,
    private val onBonusCashLegalInfoClick: (String, String, Boolean) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    private lateinit var currentPromoRewardsItem: PromoRewardsModel.PromoRewardsItem

    /**
     * Captured once at construction, before any bind recolours the amount, so a recycled holder
     * can restore the layout's original colour after it has shown a zero amount.
     */
    private val defaultAmountTextColors = binding.tvAmountValue.textColors

    init {
        binding.removeButton.setDebounceClickListener { invokeCallToAction() }
        binding.promoCodeTitle.setDebounceClickListener { invokeLegalInfoClick() }
    }

    /**
     * Passes adapterPosition at tap time rather than the position at bind, so the reported
     * position follows moves in the list.
     */
    private fun invokeCallToAction() = this.callToAction(adapterPosition)

    private fun invokeLegalInfoClick() {
        this.onBonusCashLegalInfoClick(
            currentPromoRewardsItem.id,
            currentPromoRewardsItem.code,
            currentPromoRewardsItem.associate
        )
    }

    private fun bindRemoveButton(data: PromoRewardsModel.PromoRewardsItem) {
        with(binding.removeButton) {
            // Only REMOVE_ENABLED shows and enables the button. Other values hide and disable it
            // and clear its description. For example, code "SAVE10" and amountText
            // "10.00" give the description "SAVE10 10.00".
            if (data.sideButton == PromoRewardsSideButton.REMOVE_ENABLED) {
                visibility = View.VISIBLE
                isEnabled = true
                contentDescription = data.code + " " + data.amountText
            } else {
                visibility = View.GONE
                isEnabled = false
                contentDescription = null
            }
        }
    }

    fun bind(data: PromoRewardsModel.PromoRewardsItem) {
        this.currentPromoRewardsItem = data

        with(binding) {
            promoCodeTitle.text = data.promotionDescription
            tvCodeValue.text = data.displayName
            // A null errorMessage hides the error line; otherwise the line gets the message text
            // and is shown.
            data.errorMessage?.let {
                tvErrorMessage.text = it
                tvErrorMessage.makeVisible()
            } ?: tvErrorMessage.makeGone()
            // This compares the formatted string, so it depends on PriceFormatter producing
            // exactly "$0.00". Other amounts get the view's original text colour.
            if (PriceFormatter.format(data.amountText) == "$0.00") {
                tvAmountValue.setTextColor(binding.root.context.getColor(data.zeroDiscountColor))
            } else {
                tvAmountValue.setTextColor(defaultAmountTextColors)
            }
            // The visible text is formatted, while the content description keeps the raw
            // amountText, so screen readers hear the unformatted value.
            tvAmountValue.text = PriceFormatter.format(data.amountText)
            tvAmountValue.contentDescription = data.amountText
            bindRemoveButton(data)
        }
    }
}
