/*
 * Binds the enhanced order-totals row of the bag list: item total, optional savings, rewards and
 * shipping blocks, the grand total and an Afterpay copy block. Each optional block is shown when
 * its value is non-null and hidden through makeGone when it is null. Visibility is set in both
 * directions because a recycled holder would otherwise keep the previous row's state. The view
 * below shipping is anchored under the delivery date when there is one, or else under the shipping
 * label. Every label is then passed through scaleTextSize with one of two dimension resources.
 */
package app.bag.adapter2

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.core.util.makeGone
import app.core.util.makeVisible
import app.extensions.scaleTextSize
import com.valvirex.velmedex.databinding.ItemEnhancementMyBagTotalsBinding
import com.valvirex.velmedex.domain.home.shared.buy.model.AfterpayCopyState
import com.valvirex.velmedex.presentation.home.shared.dropship.model.MyBagUIModel
import com.valvirex.mobile.gap.R

/**
 * The binding is kept for the holder's whole life, and onAfterpayCopyClick is handed to the
 * Afterpay view on each bind that shows that copy.
 */
class MyBagEnhancementTotalsViewHolder(
    private val binding: ItemEnhancementMyBagTotalsBinding,
    private val onAfterpayCopyClick: () -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: MyBagUIModel.MyBagEnhancementsUITotal) {
        binding.textItemTotal.setText(item.itemTotalDescription)
        binding.textItemTotalQty.setText(item.itemTotal)
        // setText returns Unit, so the let result is non-null whenever savingsValue is. The elvis
        // branch, and so makeGone, runs only when savingsValue is null. The rewards chain below
        // works the same way.
        item.savingsValue?.let { binding.textSavingsQty.setText(it) }
            ?.also { binding.contentSavings.makeVisible() }
            ?: binding.contentSavings.makeGone()
        item.rewardsValue?.let { binding.textRewardsSeparateQty.setText(it) }
            ?.also { binding.contentRewards.makeVisible() }
            ?: binding.contentRewards.makeGone()
        // A null shippingCostValue hides the whole shipping block, including the label, even if a
        // description or delivery date is present.
        item.shippingCostValue?.let {
            binding.textShipping.setText(item.shippingDescription)
            binding.textShippingQty.setText(it)
            if (!item.shippingGetItByDateDescription.isNullOrEmpty()) {
                binding.textEstDeliveryDate.setText(item.shippingGetItByDateDescription)
                binding.textEstDeliveryDate.makeVisible()
                // With a delivery date, anchor the following view right below the delivery date
                (binding.viewBelowShipping.layoutParams as ConstraintLayout.LayoutParams).apply {
                    // Writing the params back through layoutParams, rather than only mutating
                    // them, makes the view request a new layout so the changed anchor takes
                    // effect.
                    this.topToBottom = binding.textEstDeliveryDate.id
                }.also { binding.viewBelowShipping.layoutParams = it }
            } else {
                binding.textEstDeliveryDate.makeGone()
                // Without a delivery date, anchor the following view right below the shipping label
                (binding.viewBelowShipping.layoutParams as ConstraintLayout.LayoutParams).apply {
                    this.topToBottom = binding.textShipping.id
                }.also { binding.viewBelowShipping.layoutParams = it }
            }
            binding.contentShipping.makeVisible()
        } ?: binding.contentShipping.makeGone()
        binding.textTotalQty.text = item.totalCost
        // Only HideAfterpayCopy hides the block; any other state goes to setState together with
        // the click callback.
        if (item.afterpayCopyState == AfterpayCopyState.HideAfterpayCopy) {
            binding.afterpayViewCopy.makeGone()
        } else {
            binding.afterpayViewCopy.setState(item.afterpayCopyState, onAfterpayCopyClick)
            binding.afterpayViewCopy.makeVisible()
        }
        // getDimension returns the dimension in pixels as a float, and that value is what each
        // scaleTextSize call receives.
        val textClusterOneFont = binding.root.context.resources.getDimension(R.dimen.xxxxs_text_size)

        binding.textItemTotal.scaleTextSize(textClusterOneFont)
        binding.textItemTotalQty.scaleTextSize(textClusterOneFont)
        binding.textSavings.scaleTextSize(textClusterOneFont)
        binding.textSavingsQty.scaleTextSize(textClusterOneFont)
        binding.textRewardsHeader.scaleTextSize(textClusterOneFont)
        binding.textRewardsSeparateQty.scaleTextSize(textClusterOneFont)
        binding.textShipping.scaleTextSize(textClusterOneFont)
        binding.textShippingQty.scaleTextSize(textClusterOneFont)
        val textClusterTwoFont = binding.root.context.resources.getDimension(R.dimen.small_text_size)
        binding.textTotal.scaleTextSize(textClusterTwoFont)
        binding.textTotalQty.scaleTextSize(textClusterTwoFont)
        // The tax label uses the first cluster's size, not the total's second size.
        binding.textTax.scaleTextSize(textClusterOneFont)
    }
}
