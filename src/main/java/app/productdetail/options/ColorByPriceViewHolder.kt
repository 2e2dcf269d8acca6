package app.productdetail.options

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.productdetail.PriceAccessibility
import app.colorpicker.ColorSwatchAdapter
import app.core.util.RecyclerEffects
import app.core.util.makeGone
import app.core.util.makeInvisible
import app.core.util.makeVisible
import app.price.buildPriceText
import com.valvirex.velmedex.databinding.ViewholderProductColorByPriceDarkBinding
import com.valvirex.velmedex.presentation.home.shop.departments.category.pdp.model.ColorByPriceUIModel
import com.valvirex.velmedex.presentation.home.shop.departments.category.pdp.model.ProductOptionsUIModel
import java.lang.ref.WeakReference

/**
 * ViewHolder that renders a product price block together with
 * the corresponding color swatches.
 *
 * Used within the PDP options carousel.
 *
 * @param binding View binding corresponding to the price and swatch layout.
 * @param isGiftCard Flag indicating if the product represents a gift card, which hides some elements.
 * @param onColorSelectionCallback Callback invoked when a color swatch is selected.
 */
class ColorByPriceViewHolder(
    private val binding: ViewholderProductColorByPriceDarkBinding,
    private val isGiftCard: Boolean,
    onColorSelectionCallback: ((Int, ProductOptionsUIModel) -> Unit)?,
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * The callback is not kept as a property, so only this weak reference holds it. If it has been
     * cleared, the swatch adapter receives null.
     */
    private val callbackRef = WeakReference(onColorSelectionCallback)

    /**
     * Binds the price information and color swatches to the view.
     *
     * Depending on the content and configuration, the layout may display
     * a spacer, formatted prices and a list of color swatches.
     *
     * @param priceItem Model containing price data and available color options.
     */
    fun bind(priceItem: ColorByPriceUIModel) {
        // An empty item shows only the spacer; prices and swatches are hidden and nothing else is
        // bound.
        if (priceItem.isEmptyItem) {
            binding.layoutSpace.makeVisible()
            binding.colorItemLayout.makeGone()
        } else {
            val ctx = itemView.context
            binding.layoutSpace.makeGone()
            binding.colorItemLayout.makeVisible()

            //price
            binding.textProductRegularPrice.makeInvisible()
            with(binding.colorRecyclerView) {
                ctx.let {
                    // A new swatch adapter is created on every bind, so a recycled holder never
                    // keeps another item's swatches.
                    adapter = ColorSwatchAdapter(
                        callbackRef.get(),
                    ).apply {
                        submitList(priceItem.productOptions)
                    }
                    layoutManager = LinearLayoutManager(
                        ctx,
                        RecyclerView.HORIZONTAL,
                        false
                    )
                    RecyclerEffects.applyEffects(this)
                    // The swatch count differs between price items, so content changes may resize
                    // the list.
                    setHasFixedSize(false)
                }
                // Gift cards show no prices and no color group, and the price layout params are
                // left as they are.
                if (isGiftCard) {
                    binding.textProductCurrentPrice.makeGone()
                    binding.textProductRegularPrice.makeGone()
                    binding.viewColorGroup.makeGone()
                } else {
                    // If priceRange is null, the current price text and its description are not
                    // updated.
                    priceItem.priceRange?.let {
                        binding.textProductCurrentPrice.text =
                            it.buildPriceText(
                                ctx,
                                it.current.value,
                                it.current.style
                            )
                        binding.textProductCurrentPrice.contentDescription =
                            PriceAccessibility(ctx).describePrice(it)
                    }
                    // The regular price is shown only when the range has one. It was hidden
                    // earlier in this bind, so the visibility checks below reflect the current
                    // item.
                    priceItem.priceRange?.regular?.let {
                        binding.textProductRegularPrice.makeVisible()
                        binding.textProductRegularPrice.text =
                            priceItem.priceRange?.buildPriceText(
                                ctx, it.value, it.style
                            )
                    }
                    // Both branches rewrite the same layout params, so a recycled holder does not
                    // keep the previous item's value. With more than one option, the color group
                    // is shown and -1 is used.
                    if (priceItem.productOptions.size > 1) {
                        binding.viewColorGroup.makeVisible()
                        // -1 leaves the price text unconstrained to the swatch list
                        val params = binding.textProductCurrentPrice.layoutParams as ConstraintLayout.LayoutParams
                        params.endToEnd = -1
                        binding.textProductCurrentPrice.layoutParams = params
                        // The regular price params change only when that text is visible for this
                        // item.
                        if (binding.textProductRegularPrice.visibility == View.VISIBLE) {
                            val regularPriceParams =
                                binding.textProductRegularPrice.layoutParams as ConstraintLayout.LayoutParams
                            regularPriceParams.endToEnd = -1
                            binding.textProductRegularPrice.layoutParams = regularPriceParams
                        }
                    } else {
                        binding.viewColorGroup.makeGone()
                        val params = binding.textProductCurrentPrice.layoutParams as ConstraintLayout.LayoutParams
                        // With a single option, the swatch list's id is used instead of -1.
                        params.endToEnd = binding.colorRecyclerView.id
                        binding.textProductCurrentPrice.layoutParams = params
                        if (binding.textProductRegularPrice.visibility == View.VISIBLE) {
                            val regularPriceParams =
                                binding.textProductRegularPrice.layoutParams as ConstraintLayout.LayoutParams
                            regularPriceParams.endToEnd =
                                binding.colorRecyclerView.id
                            binding.textProductRegularPrice.layoutParams = regularPriceParams
                        }
                    }
                }
            }
        }
    }
}
