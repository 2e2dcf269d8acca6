/*
 * Binds a price header with the current price text and spoken description, an optional regular
 * price, and a percent-off label. When the item has more than one product option, it also drops
 * the end constraints on the price texts. The initial endToEnd values are captured at
 * construction. bind puts them back for items with one or no options, so a recycled holder does
 * not keep loosened constraints.
 */
package app.productdetail.options

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.analytics.productdetail.PriceAccessibility
import app.core.util.intOrZero
import app.core.util.makeGone
import app.core.util.makeInvisible
import app.core.util.makeVisible
import app.price.buildPriceText
import app.price.buildPriceText as buildRegularPriceText
import com.valvirex.velmedex.databinding.ViewholderStickyPriceHeaderBinding
import com.valvirex.velmedex.presentation.home.shop.departments.category.pdp.model.ColorByPriceUIModel
import com.valvirex.mobile.gap.R

class StickyPriceHeaderViewHolder(
    private val binding: ViewholderStickyPriceHeaderBinding
): RecyclerView.ViewHolder(binding.root ){

    private val defaultPriceEndToEnd =
        (binding.textProductPrice.layoutParams as ConstraintLayout.LayoutParams).endToEnd
    private val defaultRegularPriceEndToEnd =
        (binding.textProductRegularPrice.layoutParams as ConstraintLayout.LayoutParams).endToEnd

    fun bind(priceItem: ColorByPriceUIModel){
        val context = itemView.context
        // The regular price is hidden on every bind and shown again only when a regular price
        // exists, so a recycled holder never keeps a stale one.
        binding.textProductRegularPrice.makeInvisible()
        priceItem.priceRange?.let {
            binding.textProductPrice.text = it.buildPriceText(context, it.current.value, it.current.style)
            binding.textProductPrice.contentDescription = PriceAccessibility(context).describePrice(it)
        }
        priceItem.priceRange?.let{
            it.regular?.let { regular ->

                binding.textProductRegularPrice.makeVisible()
                // Formatted through the aliased buildPriceText import on the same price range,
                // using the regular value and style.
                binding.textProductRegularPrice.text = priceItem.priceRange?.buildRegularPriceText(context, regular.value, regular.style)
            }
        }
        // Any discount at or below 0 hides the label. For example, 25 shows percentage_off
        // formatted with 25.
        val promoPercent = priceItem.discount.intOrZero()
        if (promoPercent > 0) {
            binding.textProductDiscount.makeVisible()
            binding.textProductDiscount.text = context.getString(R.string.percentage_off, promoPercent)
        } else {
            binding.textProductDiscount.makeGone()
        }

        // Layout params change when there are two or more options and are restored otherwise.
        if (priceItem.productOptions.size > 1) {
            binding.textProductPrice.apply {
                // Unset this constraint when several options are shown.
                layoutParams = (binding.textProductPrice.layoutParams as ConstraintLayout.LayoutParams).apply {
                    // -1 is ConstraintLayout's UNSET value, which removes the end-to-end
                    // constraint.
                    endToEnd = -1
                }

            }
            // The regular price is unconstrained only when visible, which means a regular price
            // was set in this bind.
            if (binding.textProductRegularPrice.isVisible) {
                binding.textProductRegularPrice.layoutParams = (binding.textProductRegularPrice.layoutParams as ConstraintLayout.LayoutParams).apply {
                    endToEnd = -1
                }
            }
        } else {
            // With one or no options, both end constraints are restored to the values captured at
            // construction.
            binding.textProductPrice.layoutParams = (binding.textProductPrice.layoutParams as ConstraintLayout.LayoutParams).apply {
                endToEnd = defaultPriceEndToEnd
            }
            binding.textProductRegularPrice.layoutParams = (binding.textProductRegularPrice.layoutParams as ConstraintLayout.LayoutParams).apply {
                endToEnd = defaultRegularPriceEndToEnd
            }
        }
    }
}
