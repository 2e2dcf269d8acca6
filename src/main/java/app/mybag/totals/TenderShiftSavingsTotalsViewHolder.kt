/*
 * Binds one bag totals row that includes a savings breakdown into the views of
 * ItemTotalTendershiftWithSavingsBreakdownBinding. The holder keeps the binding and the Afterpay
 * click callback from construction. bind reads a MyBagTenderShiftUITotalWithSavingsBreakdown and
 * fills the item total. It then shows or hides the savings, discount, promos, rewards and shipping
 * rows by whether their values are null, sets the Afterpay copy, scales text sizes and sets the
 * tender shift message last. RecyclerView reuses holders, so every optional row is made visible or
 * hidden on each call rather than only when it appears.
 */
package app.mybag.totals

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView

import app.core.util.makeGone
import app.core.util.makeVisible
import app.extensions.scaleTextSize

import com.valvirex.velmedex.databinding.ItemTotalTendershiftWithSavingsBreakdownBinding
import com.valvirex.velmedex.domain.home.shared.buy.model.AfterpayCopyState
import com.valvirex.velmedex.presentation.home.shared.dropship.model.MyBagUIModel
import com.valvirex.mobile.gap.R

/**
 * Holds the inflated binding for one row. onAfterpayCopyClick is not called here; it is handed to
 * the Afterpay copy view on each bind where the copy is shown.
 */
internal class TenderShiftSavingsTotalsViewHolder(
    private val binding: ItemTotalTendershiftWithSavingsBreakdownBinding,
    private val onAfterpayCopyClick: () -> Unit
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Runs straight through with no early return, so every visibility and constraint below is set
     * again on each call for whichever item the holder now shows.
     */
    fun bind(item: MyBagUIModel.MyBagTenderShiftUITotalWithSavingsBreakdown) {
        binding.textItemTotal.text = item.itemTotalDescription
        binding.textItemTotalQty.text = item.itemTotal

        binding.textSavingsQty.apply {
            // A null savingsValue hides the whole contentSavings container without clearing
            // textSavingsQty. A reused row that had a value and now gets null keeps the old text,
            // but it is not shown.
            if (item.savingsValue != null) {
                this.text = item.savingsValue
                binding.contentSavings.makeVisible()
            } else {
                binding.contentSavings.makeGone()
            }
        }

        binding.textDiscountQty.apply {
            if (item.discountPricing != null) {
                this.text = item.discountPricing
                binding.contentDiscount.makeVisible()
            } else {
                binding.contentDiscount.makeGone()
            }
        }

        // Unlike the other optional rows, promos sets both its amount and its label.
        // promosDescription is only read when promosValue is non-null.
        if (item.promosValue != null) {
            binding.textPromosQty.text = item.promosValue
            binding.textPromos.text = item.promosDescription
            binding.contentPromos.makeVisible()
        } else {
            binding.contentPromos.makeGone()
        }

        binding.textRewardsQty.apply {
            if (item.rewardsValue != null) {
                this.text = item.rewardsValue
                binding.contentRewards.makeVisible()
            } else {
                binding.contentRewards.makeGone()
            }
        }

        // Whether shipping shows depends on shippingCostValue alone; the delivery date line inside
        // it is a second, nested choice.
        if (item.shippingCostValue != null) {
            binding.textShipping.text = item.shippingDescription
            binding.textShippingQty.text = item.shippingCostValue
            // An empty description hides the date line just as null does, because isNullOrEmpty
            // treats both alike.
            if (item.shippingGetItByDateDescription.isNullOrEmpty()) {
                binding.textEstDeliveryDate.makeGone()
                // Without a delivery date, anchor the following view directly below the shipping row
                binding.viewBelowDeliveryDate.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    this.topToBottom = binding.textShipping.id
                }
            } else {
                binding.textEstDeliveryDate.text = item.shippingGetItByDateDescription
                binding.textEstDeliveryDate.makeVisible()
                // With a date shown, viewBelowDeliveryDate is anchored under the date line
                // instead. Both branches set topToBottom, so a recycled row never keeps an earlier
                // item's anchor; updateLayoutParams applies the change by setting the params back
                // on the view.
                binding.viewBelowDeliveryDate.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    this.topToBottom = binding.textEstDeliveryDate.id
                }
            }
            binding.contentShipping.makeVisible()
        } else {
            binding.contentShipping.makeGone()
        }
        binding.textTotalQty.text = item.totalCost

        // Only HideAfterpayCopy hides the copy. Any other state is passed with the click callback
        // to setState before the view is made visible.
        if (item.afterpayCopyState == AfterpayCopyState.HideAfterpayCopy) {
            binding.afterpayViewCopy.makeGone()
        } else {
            binding.afterpayViewCopy.setState(item.afterpayCopyState, onAfterpayCopyClick)
            binding.afterpayViewCopy.makeVisible()
        }

        // Text sizes are scaled on every bind from dimension resources, which getDimension returns
        // as pixel floats. Every label uses xxxxs_text_size except textTotal and textTotalQty,
        // which use small_text_size.
        binding.textItemTotal.scaleTextSize(binding.root.context.resources.getDimension(R.dimen.xxxxs_text_size))
        binding.textEstDeliveryDate.scaleTextSize(binding.root.context.resources.getDimension(R.dimen.xxxxs_text_size))
        binding.textItemTotalQty.scaleTextSize(binding.root.context.resources.getDimension(R.dimen.xxxxs_text_size))
        binding.textSavings.scaleTextSize(binding.root.context.resources.getDimension(R.dimen.xxxxs_text_size))
        binding.textSavingsQty.scaleTextSize(binding.root.context.resources.getDimension(R.dimen.xxxxs_text_size))
        binding.textDiscount.scaleTextSize(binding.root.context.resources.getDimension(R.dimen.xxxxs_text_size))
        binding.textDiscountQty.scaleTextSize(binding.root.context.resources.getDimension(R.dimen.xxxxs_text_size))
        binding.textRewards.scaleTextSize(binding.root.context.resources.getDimension(R.dimen.xxxxs_text_size))
        binding.textRewardsQty.scaleTextSize(binding.root.context.resources.getDimension(R.dimen.xxxxs_text_size))
        binding.textShipping.scaleTextSize(binding.root.context.resources.getDimension(R.dimen.xxxxs_text_size))
        binding.textPromos.scaleTextSize(binding.root.context.resources.getDimension(R.dimen.xxxxs_text_size))
        binding.textPromosQty.scaleTextSize(binding.root.context.resources.getDimension(R.dimen.xxxxs_text_size))
        binding.textShippingQty.scaleTextSize(binding.root.context.resources.getDimension(R.dimen.xxxxs_text_size))
        binding.textTotal.scaleTextSize(binding.root.context.resources.getDimension(R.dimen.small_text_size))
        binding.textTotalQty.scaleTextSize(binding.root.context.resources.getDimension(R.dimen.small_text_size))
        binding.textTax.scaleTextSize(binding.root.context.resources.getDimension(R.dimen.xxxxs_text_size))

        // The tender shift message is set last and on every bind, with no null check and no
        // visibility change.
        binding.layoutCardAppliedMessage.tvCardAppliedMessage.text = item.tenderShiftMessage
    }
}
