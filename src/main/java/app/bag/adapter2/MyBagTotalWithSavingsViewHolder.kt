/*
 * Binds the bag totals row with a savings breakdown: item total, then optional savings, discount,
 * promos, rewards and shipping blocks, the grand total and an Afterpay copy block. Each optional
 * block is shown when its value is non-null and hidden through makeGone when it is null. Both
 * directions are always set because RecyclerView reuses holders across rows. When shipping carries
 * a get-it-by date, the view below shipping is anchored under that date, otherwise under the
 * shipping label. All labels are then passed through scaleTextSize, with the grand total using a
 * separate dimension.
 */
package app.bag.adapter2

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.core.util.makeGone
import app.core.util.makeVisible
import app.extensions.scaleTextSize
import com.valvirex.velmedex.databinding.ItemMyBagTotalWithSavingsBreakdownBinding
import com.valvirex.velmedex.domain.home.shared.buy.model.AfterpayCopyState
import com.valvirex.velmedex.presentation.home.shared.dropship.model.MyBagUIModel
import com.valvirex.mobile.gap.R

class MyBagTotalWithSavingsViewHolder(
    private val binding: ItemMyBagTotalWithSavingsBreakdownBinding,
    private val onAfterpayCopyClick: () -> Unit
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * The order of the steps does not matter for layout, since each block is independent; only the
     * font pass at the end relies on every text having been set first.
     */
    fun bind(item: MyBagUIModel.MyBagUITotalWithSavingsBreakdown) {
        binding.textItemTotal.setText(item.itemTotalDescription)
        binding.textItemTotalQty.setText(item.itemTotal)
        item.savingsValue?.let { binding.textSavingsQty.setText(it) }
            ?.also { binding.contentSavings.makeVisible() }
            ?: binding.contentSavings.makeGone()

        // setText returns Unit, so the chain reaches makeGone only when discountPricing is null;
        // the savings chain above and the rewards chain below follow the same rule.
        item.discountPricing?.let { binding.textDiscountQty.setText(it) }
            ?.also { binding.contentDiscount.makeVisible() }
            ?: binding.contentDiscount.makeGone()

        // The promos label text comes from the item as well, so both label and amount are
        // refreshed together whenever promosValue is non-null.
        item.promosValue?.let {
            binding.textPromosQty.text = it
            binding.textPromos.text = item.promosDescription
            binding.contentPromos.makeVisible()
        } ?: binding.contentPromos.makeGone()

        item.rewardsValue?.let { binding.textRewardsQty.text = it }
            ?.also { binding.contentRewards.makeVisible() }
            ?: binding.contentRewards.makeGone()
        item.shippingCostValue?.let {
            binding.textShipping.setText(item.shippingDescription)
            binding.textShippingQty.setText(it)
            // isNullOrEmpty treats both null and "" as having no date, and either one takes the
            // else branch and anchors below the shipping label.
            if (!item.shippingGetItByDateDescription.isNullOrEmpty()) {
                binding.textEstDeliveryDate.text = item.shippingGetItByDateDescription
                binding.textEstDeliveryDate.scaleTextSize(binding.root.context.resources.getDimension(R.dimen.xxxxs_text_size))
                binding.textEstDeliveryDate.makeVisible()
                (binding.viewBelowShipping.layoutParams as ConstraintLayout.LayoutParams).apply {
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
        // Any state other than HideAfterpayCopy is handed to setState with the click callback
        // before the view is shown.
        if (item.afterpayCopyState == AfterpayCopyState.HideAfterpayCopy) {
            binding.afterpayViewCopy.makeGone()
        } else {
            binding.afterpayViewCopy.setState(item.afterpayCopyState, onAfterpayCopyClick)
            binding.afterpayViewCopy.makeVisible()
        }
        // getDimension yields pixels as a float; the same value is reused for every label in the
        // first cluster.
        val textClusterOneFont = binding.root.context.resources.getDimension(R.dimen.xxxxs_text_size)

        binding.textItemTotal.scaleTextSize(textClusterOneFont)
        binding.textEstDeliveryDate.scaleTextSize(textClusterOneFont)
        binding.textItemTotalQty.scaleTextSize(textClusterOneFont)
        binding.textSavings.scaleTextSize(textClusterOneFont)
        binding.textSavingsQty.scaleTextSize(textClusterOneFont)

        binding.textDiscount.scaleTextSize(textClusterOneFont)
        binding.textDiscountQty.scaleTextSize(textClusterOneFont)

        binding.textRewards.scaleTextSize(textClusterOneFont)
        binding.textRewardsQty.scaleTextSize(textClusterOneFont)

        binding.textShipping.scaleTextSize(textClusterOneFont)
        binding.textPromos.scaleTextSize(textClusterOneFont)
        binding.textPromosQty.scaleTextSize(textClusterOneFont)
        binding.textShippingQty.scaleTextSize(textClusterOneFont)

        val textClusterTwoFont = binding.root.context.resources.getDimension(R.dimen.small_text_size)

        binding.textTotal.scaleTextSize(textClusterTwoFont)
        binding.textTotalQty.scaleTextSize(textClusterTwoFont)
        // The tax label takes the first cluster's size even though it follows the total's
        // second-cluster lines.
        binding.textTax.scaleTextSize(textClusterOneFont)
    }
}
