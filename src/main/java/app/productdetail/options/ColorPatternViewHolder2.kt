/*
 * Binds one circular color-pattern swatch: its click handling, the swatch image, borders and
 * overlays chosen by option state, and a spoken description. Clicks go through ColorClickHandler,
 * which wraps the selection callback given to the constructor. Descriptions come from
 * OptionDescriber. bindOption is the entry point and calls bindHolder itself, so click wiring is
 * renewed on every bind.
 */
package app.productdetail.options

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import app.colorpicker.ProductOptionsAdapter2
import com.valvirex.velmedex.databinding.ViewholderProductColorPatternCircleBinding
import com.valvirex.velmedex.presentation.home.shop.departments.category.pdp.model.ProductOptionsUIModel
import com.valvirex.mobile.gap.R

class ColorPatternViewHolder2(
    private val binding: ViewholderProductColorPatternCircleBinding,
    private val colorSelectionCallback: (Int, String) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    private val accessibilityDescriber = OptionDescriber(binding.root.context)
    private val selectionBinder = ColorClickHandler(colorSelectionCallback)

    /**
     * Hands any holder, not only this one, to the click binder with the given state and option.
     */
    fun bindHolder(viewHolder: RecyclerView.ViewHolder, adapterState: ProductOptionsAdapter2.OptionState, option: ProductOptionsUIModel) {
        selectionBinder.bindClickable(viewHolder, adapterState, option)
    }

    /**
     * itemCount is the total shown in the spoken description. showBorder adds the image stroke
     * only when the option has an image url.
     */
    fun bindOption(productOptionsUiModel: ProductOptionsUIModel, itemCount: Int, showBorder: Boolean = true) {
        bindHolder(this, productOptionsUiModel.state, productOptionsUiModel)
        binding.imageColorPattern.contentDescription = productOptionsUiModel.label
        // With no url, no image is loaded and the stroke is left as it is.
        productOptionsUiModel.url?.let {
            val colorView = binding.imageColorPattern
            if (showBorder) {
                colorView.setStrokeColorResource(R.color.rounded_image_stroke_color)
                colorView.setStrokeWidthResource(R.dimen.dimen_1)
            }
            Glide.with(itemView.context)
                .load(it)
                .into(colorView)
        }
        // Each state falls back to null in else, which clears any border a recycled holder still
        // carries from its last option.
        binding.viewSelectionBorder.foreground = when (productOptionsUiModel.state) {
            ProductOptionsAdapter2.OptionState.SELECTED -> {
                ContextCompat.getDrawable(itemView.context, R.drawable.round_border_color_selector)
            }
            ProductOptionsAdapter2.OptionState.SELECTED_OUT_OF_STOCK -> {
                ContextCompat.getDrawable(itemView.context, R.drawable.rounded_border_color_selector_normal)
            }
            else -> null
        }

        // Both out-of-stock states get the disabled overlay. SELECTED_OUT_OF_STOCK therefore gets
        // the normal border from above plus this overlay.
        binding.viewDisabledOverlay.foreground = when (productOptionsUiModel.state) {
            ProductOptionsAdapter2.OptionState.SELECTED_OUT_OF_STOCK,
            ProductOptionsAdapter2.OptionState.OUT_OF_STOCK -> {
                ContextCompat.getDrawable(itemView.context, R.drawable.option_disable)
            }
            else -> null
        }

        val adapterPosition = adapterPosition
        // Positions start at zero and descriptions count from one, e.g. the holder at position 2
        // of 5 is described as option 3 of 5.
        val optionNumber = adapterPosition + 1
        itemView.contentDescription = getAccessibilityDescription(productOptionsUiModel, optionNumber, itemCount)
    }

    fun getAccessibilityDescription(
        option: ProductOptionsUIModel,
        optionNumber: Int,
        totalOptions: Int,
    ): String = accessibilityDescriber.describe(option, optionNumber, totalOptions)
}
