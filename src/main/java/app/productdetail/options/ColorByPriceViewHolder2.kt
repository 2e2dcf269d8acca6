/*
 * Binds one price group of a product's options: either a blank spacer row or a row with a
 * horizontal strip of color swatches, current and regular prices, a discount label and a color
 * group view. The price text views' end constraints are read from the inflated layout once, at
 * construction, so each later bind can detach them or put them back. Every bind sets the
 * visibility of each view it touches again, so a recycled holder never shows the previous item's
 * state. Gift cards skip all price, discount and constraint work.
 */
package app.productdetail.options

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.productdetail.PriceAccessibility
import app.colorpicker.ColorPatternAdapter
import app.core.util.RecyclerEffects
import app.core.util.intOrZero
import app.core.util.makeGone
import app.core.util.makeInvisible
import app.core.util.makeVisible
import app.price.buildPriceText
import app.price.buildPriceText as buildRegularPriceText
import com.valvirex.velmedex.databinding.ViewholderProductColorByPriceBinding
import com.valvirex.velmedex.presentation.home.shop.departments.category.pdp.model.ColorByPriceUIModel
import com.valvirex.velmedex.presentation.home.shop.departments.category.pdp.model.ProductOptionsUIModel
import com.valvirex.mobile.gap.R
import java.lang.ref.WeakReference

class ColorByPriceViewHolder2(
    private val binding: ViewholderProductColorByPriceBinding,
    private val isGiftCard: Boolean,
    onColorSelectionCallback: (Int, ProductOptionsUIModel) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * The adapter built on each bind gets whatever this reference holds at that moment.
     */
    private val callbackRef = WeakReference(onColorSelectionCallback)

    /**
     * The end constraints come from the XML layout before any bind changes them; the single-option
     * branch restores these values.
     */
    private val defaultCurrentPriceEnd =
        (binding.textProductCurrentPrice.layoutParams as ConstraintLayout.LayoutParams).endToEnd
    private val defaultRegularPriceEnd =
        (binding.textProductRegularPrice.layoutParams as ConstraintLayout.LayoutParams).endToEnd

    /**
     * Empty items show only layoutSpace. Other items rebuild the swatch adapter and layout manager
     * on every bind, then fill the price views unless this is a gift card.
     */
    fun bindPriceItem(priceItem: ColorByPriceUIModel) {
        if (priceItem.isEmptyItem) {
            binding.layoutSpace.makeVisible()
            binding.colorItemLayout.makeGone()
        } else {
            val context = itemView.context

            binding.layoutSpace.makeGone()
            binding.colorItemLayout.makeVisible()
            // The regular price starts hidden on each bind and is shown again only when the range
            // has a regular value. Invisible, not gone, keeps its space in the layout.
            binding.textProductRegularPrice.makeInvisible()

            binding.recyclerProductOptions.apply {
                // A new adapter on each bind drops any swatch state left by the holder's previous
                // item.
                adapter =
                    ColorPatternAdapter(callbackRef.get()).apply { submitList(priceItem.productOptions) }
                layoutManager =
                    LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                RecyclerEffects.applyEffects(this)
                // Set after the effects so this value is the one that holds.
                setHasFixedSize(false)
            }
            if (isGiftCard) {
                binding.textProductCurrentPrice.makeGone()
                binding.textProductRegularPrice.makeGone()
                binding.viewColorGroup.makeGone()
            } else {
                val priceRange = priceItem.priceRange
                binding.textProductCurrentPrice.apply {
                    priceRange?.let {
                        text = it.buildPriceText(
                            context,
                            it.current.value,
                            it.current.style
                        )
                        contentDescription = PriceAccessibility(context).describePrice(it)
                    }
                }

                // The regular line uses the same range object but the regular value and style.
                // With no range or no regular price it stays invisible from the reset above.
                priceItem.priceRange?.regular?.let { regular ->
                    binding.textProductRegularPrice.run {
                        makeVisible()
                        text = priceItem.priceRange?.buildRegularPriceText(
                            context,
                            regular.value,
                            regular.style
                        )
                    }
                }

                // Only a positive whole-number discount is shown, e.g. 25 fills percentage_off
                // with 25. A result of 0 hides the view.
                priceItem.discount.intOrZero().let {
                    if (it > 0) {
                        binding.textProductDiscount.apply {
                            makeVisible()
                            text = context.getString(R.string.percentage_off, it)
                        }
                    } else {
                        binding.textProductDiscount.makeGone()
                    }
                }

                // With two or more options the color group shows and the price texts lose their
                // end constraint. With one option or none, the group hides and the captured
                // defaults return.
                if (priceItem.productOptions.size > 1) {
                    binding.viewColorGroup.makeVisible()
                    // -1 is ConstraintLayout.LayoutParams.UNSET
                    binding.textProductCurrentPrice.updateLayoutParams<ConstraintLayout.LayoutParams> {
                        endToEnd = -1
                    }

                    // The visibility set just above decides this, so a missing regular price keeps
                    // its default end constraint.
                    if (binding.textProductRegularPrice.isVisible) {
                        binding.textProductRegularPrice.updateLayoutParams<ConstraintLayout.LayoutParams> {
                            endToEnd = -1
                        }
                    }
                } else {
                    binding.viewColorGroup.makeGone()
                    binding.textProductCurrentPrice.updateLayoutParams<ConstraintLayout.LayoutParams> {
                        endToEnd = defaultCurrentPriceEnd
                    }
                    binding.textProductRegularPrice.updateLayoutParams<ConstraintLayout.LayoutParams> {
                        endToEnd = defaultRegularPriceEnd
                    }
                }
            }
        }
    }
}
