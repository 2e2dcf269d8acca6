/*
 * Binds the order-total row with a savings breakdown in the accelerated checkout review list. Each
 * optional amount on the item controls its own row: a value fills and shows the row, null hides
 * it. The shipping block also moves the tax row's top constraint depending on whether a delivery
 * date is shown. The two constructor callbacks are wired to the Afterpay copy and the state
 * regulatory fee icon. After binding, a fixed set of labels is scaled to one text size.
 */
package app.ordertotal

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.valvirex.velmedex.databinding.ItemOrderTotalAcceleratedWithSavingsBreakdownBinding
import com.valvirex.velmedex.presentation.home.buy.acceleratedcheckout.review.model.AcceleratedReviewItem
import com.valvirex.mobile.gap.R
import app.extensions.scaleTextSize
import app.core.util.makeGone
import app.core.util.makeVisible
import app.core.util.setDebounceClickListener

class AcceleratedOrderTotalViewHolder2(
    private val binding: ItemOrderTotalAcceleratedWithSavingsBreakdownBinding,
    private val onAfterPayCopyClick: () -> Unit,
    private val onStateRegulatoryIconClick: () -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Every optional row is explicitly shown or hidden on each call, so a recycled holder never
     * keeps rows left over from a previously bound item.
     */
    @Suppress("LongMethod")
    fun bind(item: AcceleratedReviewItem.OrderTotalWithSavingsBreakdownAcceleratedItem) {
        with(binding) {
            textItemTotal.text = item.itemTotalDescription
            textItemTotalQty.text = item.itemTotal
            item.savings?.let {
                textSavingsQty.text = it
                contentSavings.makeVisible()
            } ?: contentSavings.makeGone()
            item.discountValue?.let {
                textDiscountQty.text = it
                contentDiscount.makeVisible()
            } ?: contentDiscount.makeGone()
            // The promos label is taken from the item too, but only when a promos value exists.
            item.promosValue?.let {
                textPromosQty.text = it
                textPromos.text = item.promosDescription
                contentPromos.makeVisible()
            } ?: contentPromos.makeGone()
            item.rewardsValue?.let {
                textRewardsQty.text = it
                contentRewards.makeVisible()
            } ?: contentRewards.makeGone()
            // The tax row is re-anchored only when shipping is present; without shipping it keeps
            // whatever constraint it had from its last bind or from the layout.
            item.shippingCost?.let {
                textShipping.text = item.shippingOption
                textShippingQty.text = it
                // A null date and an empty date are handled the same way: the date line is hidden.
                if (!item.shippingGetItByDateDescription.isNullOrEmpty()) {
                    textEstDeliveryDate.text = item.shippingGetItByDateDescription
                    textEstDeliveryDate.makeVisible()
                    // With a delivery date, the tax row is anchored below the delivery date
                    (textTax.layoutParams as ConstraintLayout.LayoutParams).apply {
                        topToBottom = textEstDeliveryDate.id
                    }.also {
                        textTax.layoutParams = it
                    }
                } else {
                    textEstDeliveryDate.makeGone()
                    // Without a delivery date, the tax row is anchored below the shipping row
                    (textTax.layoutParams as ConstraintLayout.LayoutParams).apply {
                        topToBottom = textShipping.id
                    }.also {
                        textTax.layoutParams = it
                    }
                }
                contentShipping.makeVisible()
            } ?: contentShipping.makeGone()
            item.stateRegulatoryFee?.let {
                textStateRegulatoryFeeQty.text = it
                // The listener is set again on each bind, so the click always reaches this
                // holder's callback.
                iconStateRegulatoryFee.setDebounceClickListener {
                    onStateRegulatoryIconClick.invoke()
                }
                stateRegulatoryGroup.makeVisible()
            } ?: stateRegulatoryGroup.makeGone()
            // Tax and total are always set, with no visibility toggle.
            textTaxQty.text = item.tax
            // The subtotal line belongs to the gift card group and is filled only when a gift card
            // amount exists.
            item.giftCardAmount?.let {
                textSubTotalQty.text = item.subTotal
                textGiftCard.text = item.giftCardDescription
                textGiftCardQty.text = item.giftCardAmount
                giftCardGroup.makeVisible()
            } ?: giftCardGroup.makeGone()
            textTotalQty.text = item.totalCost
            item.afterpayCopyState?.let {
                afterpayViewCopy.setState(it, onAfterPayCopyClick)
                afterpayViewCopy.makeVisible()
            } ?: afterpayViewCopy.makeGone()
            // getDimension returns pixels already scaled for the display; the one size is passed
            // to each listed label, while the discount, promos, fee and gift card rows are not
            // scaled here.
            val dimensPixelSize = root.context.resources.getDimension(R.dimen.xs_text_size)
            textItemTotal.scaleTextSize(dimensPixelSize)
            textItemTotalQty.scaleTextSize(dimensPixelSize)
            textSavings.scaleTextSize(dimensPixelSize)
            textSavingsQty.scaleTextSize(dimensPixelSize)
            textRewards.scaleTextSize(dimensPixelSize)
            textRewardsQty.scaleTextSize(dimensPixelSize)
            textShipping.scaleTextSize(dimensPixelSize)
            textShippingQty.scaleTextSize(dimensPixelSize)
            textTotal.scaleTextSize(dimensPixelSize)
            textTotalQty.scaleTextSize(dimensPixelSize)
            textTax.scaleTextSize(dimensPixelSize)
            textTaxQty.scaleTextSize(dimensPixelSize)
        }
    }
}
