/*
 * Binds the bag totals row without discount or promos lines into
 * ItemTendershiftMyBagTotalsBinding. bind takes a MyBagTenderShiftUITotal and follows a fixed
 * order: item total, then savings, rewards and shipping rows toggled by null checks, then the
 * Afterpay copy, text scaling and the tender shift message. Every optional row gets a visibility
 * on each call, so a recycled holder shows only the current item's rows.
 */
package app.mybag.totals

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView

import app.core.util.makeGone
import app.core.util.makeVisible
import app.extensions.scaleTextSize

import com.valvirex.velmedex.databinding.ItemTendershiftMyBagTotalsBinding
import com.valvirex.velmedex.domain.home.shared.buy.model.AfterpayCopyState
import com.valvirex.velmedex.presentation.home.shared.dropship.model.MyBagUIModel
import com.valvirex.mobile.gap.R

/**
 * onAfterpayCopyClick is kept for the holder's lifetime and passed to the Afterpay copy view on
 * each bind that shows it.
 */
internal class TenderShiftTotalsViewHolder(
    private val binding: ItemTendershiftMyBagTotalsBinding,
    private val onAfterpayCopyClick: () -> Unit
) : RecyclerView.ViewHolder(binding.root) {
    fun bind(item: MyBagUIModel.MyBagTenderShiftUITotal) {
        binding.textItemTotal.text = item.itemTotalDescription
        binding.textItemTotalQty.text = item.itemTotal
        binding.textSavingsQty.apply {
            if (item.savingsValue != null) {
                this.text = item.savingsValue
                binding.contentSavings.makeVisible()
            } else {
                binding.contentSavings.makeGone()
            }
        }
        // The rewards amount goes into textRewardsSeparateQty while contentRewards is the
        // container toggled. The label scaled further down is textRewardsHeader.
        binding.textRewardsSeparateQty.apply {
            if (item.rewardsValue != null) {
                this.text = item.rewardsValue
                binding.contentRewards.makeVisible()
            } else {
                binding.contentRewards.makeGone()
            }
        }
        // The whole shipping block is hidden when shippingCostValue is null, whatever the
        // description or date hold.
        if (item.shippingCostValue != null) {
            binding.textShipping.text = item.shippingDescription
            binding.textShippingQty.text = item.shippingCostValue
            // A null or empty shippingGetItByDateDescription hides the date line and anchors
            // viewBelowDeliveryDate to textShipping. A non-empty one shows the date and anchors it
            // to textEstDeliveryDate instead.
            if (item.shippingGetItByDateDescription.isNullOrEmpty()) {
                binding.textEstDeliveryDate.makeGone()
                // Without a delivery date, anchor the following view directly below the shipping row
                binding.viewBelowDeliveryDate.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    this.topToBottom = binding.textShipping.id
                }
            } else {
                binding.textEstDeliveryDate.text = item.shippingGetItByDateDescription
                binding.textEstDeliveryDate.makeVisible()
                binding.viewBelowDeliveryDate.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    this.topToBottom = binding.textEstDeliveryDate.id
                }
            }
            binding.contentShipping.makeVisible()
        } else {
            binding.contentShipping.makeGone()
        }
        binding.textTotalQty.text = item.totalCost

        // HideAfterpayCopy is the only state that hides the copy; other states go to setState
        // together with the callback.
        if (item.afterpayCopyState == AfterpayCopyState.HideAfterpayCopy) {
            binding.afterpayViewCopy.makeGone()
        } else {
            binding.afterpayViewCopy.setState(item.afterpayCopyState, onAfterpayCopyClick)
            binding.afterpayViewCopy.makeVisible()
        }

        // Scaling runs after the text is set. Here the card-applied message is scaled but the
        // estimated delivery date line is not, and only textTotal and textTotalQty use
        // small_text_size.
        binding.textItemTotal.scaleTextSize(binding.root.context.resources.getDimension(R.dimen.xxxxs_text_size))
        binding.textItemTotalQty.scaleTextSize(binding.root.context.resources.getDimension(R.dimen.xxxxs_text_size))
        binding.textSavings.scaleTextSize(binding.root.context.resources.getDimension(R.dimen.xxxxs_text_size))
        binding.textSavingsQty.scaleTextSize(binding.root.context.resources.getDimension(R.dimen.xxxxs_text_size))
        binding.textRewardsHeader.scaleTextSize(binding.root.context.resources.getDimension(R.dimen.xxxxs_text_size))
        binding.textRewardsSeparateQty.scaleTextSize(binding.root.context.resources.getDimension(R.dimen.xxxxs_text_size))
        binding.textShipping.scaleTextSize(binding.root.context.resources.getDimension(R.dimen.xxxxs_text_size))
        binding.layoutCardAppliedMessage.tvCardAppliedMessage.scaleTextSize(binding.root.context.resources.getDimension(R.dimen.xxxxs_text_size))
        binding.textShippingQty.scaleTextSize(binding.root.context.resources.getDimension(R.dimen.xxxxs_text_size))
        binding.textTotal.scaleTextSize(binding.root.context.resources.getDimension(R.dimen.small_text_size))
        binding.textTotalQty.scaleTextSize(binding.root.context.resources.getDimension(R.dimen.small_text_size))
        binding.textTax.scaleTextSize(binding.root.context.resources.getDimension(R.dimen.xxxxs_text_size))

        // The message text is assigned after its size was scaled above, on every bind and without
        // a visibility toggle.
        binding.layoutCardAppliedMessage.tvCardAppliedMessage.text = item.tenderShiftMessage
    }
}
