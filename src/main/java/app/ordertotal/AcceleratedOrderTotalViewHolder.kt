/*
 * Binds one order-total summary item into a constraint-layout card. Each optional row (savings,
 * rewards, shipping, state regulatory fee, gift card, Afterpay copy) is shown when its value is
 * non-null and hidden otherwise. Clicks on the fee icon and the Afterpay view go to callbacks
 * passed in by the caller. The tax row's original top anchor is captured once at construction, so
 * every bind can restore it after an earlier item moved it under the shipping row.
 */
package app.ordertotal

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.valvirex.velmedex.databinding.ItemOrderTotalAcceleratedBinding
import com.valvirex.velmedex.presentation.home.buy.acceleratedcheckout.review.model.AcceleratedReviewItem
import com.valvirex.mobile.gap.R
import app.extensions.scaleTextSize
import app.core.util.makeGone
import app.core.util.makeVisible
import app.core.util.setDebounceClickListener

class AcceleratedOrderTotalViewHolder(
    private val binding: ItemOrderTotalAcceleratedBinding,
    private val onAfterPayCopyClick: () -> Unit,
    private val onStateRegulatoryIconClick: () -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Read from the freshly inflated layout before any bind changes it, so the delivery-date
     * branch can put back the original anchor on a reused holder.
     */
    private val taxTopToBottom = (binding.textTax.layoutParams as ConstraintLayout.LayoutParams).topToBottom

    fun bindItem(orderTotalAccelerated: AcceleratedReviewItem.OrderTotalAcceleratedItem) = with(binding) {
        textItemTotal.text = orderTotalAccelerated.itemTotalDescription
        textItemTotalQty.text = orderTotalAccelerated.itemTotal
        // Each optional row is set in both directions on every bind, because a reused holder may
        // still show rows from the previous item.
        orderTotalAccelerated.savings?.let {
            textSavingsQty.text = it
            contentSavings.makeVisible()
        } ?: contentSavings.makeGone()
        orderTotalAccelerated.rewardsValue?.let {
            textRewardsQty.text = it
            contentRewards.makeVisible()
        } ?: contentRewards.makeGone()
        orderTotalAccelerated.shippingCost?.let {
            textShipping.text = orderTotalAccelerated.shippingOption
            textShippingQty.text = it
            // Both a null and an empty date string take the else branch and hide the date row.
            if (!orderTotalAccelerated.shippingGetItByDateDescription.isNullOrEmpty()) {
                textEstDeliveryDate.text = orderTotalAccelerated.shippingGetItByDateDescription
                textEstDeliveryDate.makeVisible()
                val params = textTax.layoutParams as ConstraintLayout.LayoutParams
                params.topToBottom = taxTopToBottom
                // Assigning the params back, instead of only mutating them, makes the view request
                // a new layout with the changed anchor.
                textTax.layoutParams = params
            } else {
                textEstDeliveryDate.makeGone()
                // Without a delivery date the tax row is placed directly below the shipping row
                val params = textTax.layoutParams as ConstraintLayout.LayoutParams
                params.topToBottom = textShipping.id
                textTax.layoutParams = params
            }
            contentShipping.makeVisible()
        } ?: contentShipping.makeGone()
        orderTotalAccelerated.stateRegulatoryFee?.let {
            tvStateRegulatoryFee.text = it
            iconStateRegulatoryFee.setDebounceClickListener {
                onStateRegulatoryIconClick()
            }
            stateRegulatoryGroup.makeVisible()
        } ?: stateRegulatoryGroup.makeGone()

        textTaxQty.text = orderTotalAccelerated.tax
        // The gift-card amount only decides visibility; the amount, subtotal and description shown
        // are all read from the item itself.
        orderTotalAccelerated.giftCardAmount?.let {
            tvItemSubtotal.text = orderTotalAccelerated.subTotal
            tvItemGiftCardDescription.text = orderTotalAccelerated.giftCardDescription
            tvItemGiftCardAmount.text = orderTotalAccelerated.giftCardAmount
            giftCardGroup.makeVisible()
        } ?: giftCardGroup.makeGone()

        textTotalQty.text = orderTotalAccelerated.totalCost
        orderTotalAccelerated.afterpayCopyState?.let {
            afterpayViewCopy.setState(it, onAfterPayCopyClick)
            afterpayViewCopy.makeVisible()
        } ?: afterpayViewCopy.makeGone()

        // getDimension returns pixels, and all twelve labels are scaled against that same value,
        // including rows hidden above.
        val fixedTextSize = binding.root.context.resources.getDimension(R.dimen.xs_text_size)
        textItemTotal.scaleTextSize(fixedTextSize)
        textItemTotalQty.scaleTextSize(fixedTextSize)
        textSavings.scaleTextSize(fixedTextSize)
        textSavingsQty.scaleTextSize(fixedTextSize)
        textRewards.scaleTextSize(fixedTextSize)
        textRewardsQty.scaleTextSize(fixedTextSize)
        textShipping.scaleTextSize(fixedTextSize)
        textShippingQty.scaleTextSize(fixedTextSize)
        textTotal.scaleTextSize(fixedTextSize)
        textTotalQty.scaleTextSize(fixedTextSize)
        textTax.scaleTextSize(fixedTextSize)
        textTaxQty.scaleTextSize(fixedTextSize)
    }
}
