/*
 * Renders one product option as a label inside a selectable frame. bind runs bindCommon and
 * applyState first. It then sets the label, the frame's background and grey-out foreground from
 * the option state, the text style and size, and an accessibility description. Backgrounds come
 * from a DefaultBackgroundResolver, text styling from the delegated DefaultTextStyleApplier, and
 * the description from OptionDescriber, each built from the item's context.
 */
package app.productdetail.options

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.extensions.scaleTextSize
import app.colorpicker.ProductOptionsAdapter2
import app.sticky.BackgroundResolver
import app.sticky.DefaultBackgroundResolver
import app.sticky.DefaultTextStyleApplier
import app.sticky.TextStyleApplier
import com.valvirex.velmedex.presentation.home.shop.departments.category.pdp.model.ProductOptionsUIModel
import com.valvirex.mobile.gap.R

class ProductOptionViewHolder(
    itemView: View,
    onSelectionCallback: (Int, String) -> Unit
): BaseOptionViewHolder(itemView, onSelectionCallback),
    TextStyleApplier by DefaultTextStyleApplier(),
    BackgroundResolver
{
    private val backgroundResolver = DefaultBackgroundResolver(itemView.context)
    private val labelFormatter = OptionDescriber(itemView.context)

    private val optionLabel: TextView = itemView.findViewById(R.id.txt_option_name)
    private val selectionFrame: FrameLayout = itemView.findViewById(R.id.selection_item_layout)

    // Satisfies BackgroundResolver by forwarding to the resolver built from the item's context.
    override fun resolveBackground(
        adapterState: ProductOptionsAdapter2.OptionState,
        showGreyBox: Boolean
    ): Drawable? {
        return backgroundResolver.resolveBackground(adapterState, showGreyBox)
    }

    fun bind(
        option: ProductOptionsUIModel,
        optionsCount: Int
    ) {
        bindCommon(option)

        // Positions are zero-based, so the first row is announced as option 1. An unbound holder
        // has adapterPosition -1, which would give 0.
        val optionNumber = adapterPosition + 1
        val state = option.state
        applyState(state)

        optionLabel.text = option.label
        val selectionState = state
        selectionFrame.background = resolveBackground(selectionState)
        selectionFrame.foreground = getSelectionForeground(selectionState)
        applyTextStyle(
            textView = optionLabel,
            state = selectionState,
            normalStateResId = R.style.TextAppearance_ProductDetail_CircleSelectorNormal,
            normalOutOfStockResId = R.style.TextAppearance_ProductDetail_CircleSelectorNormal_OutOfStock,
            selectedStateResId = R.style.TextAppearance_ProductDetail_CircleSelectorSelected
        )
        optionLabel.scaleTextSize(itemView.context.resources.getDimension(R.dimen.xxxxxs_text_size))

        // The description is built from the option, its 1-based number and the total optionsCount.
        itemView.contentDescription = describeOption(option, optionNumber, optionsCount)
    }

    public fun describeOption(
        option: ProductOptionsUIModel,
        optionNumber: Int,
        optionsCount: Int
    ): String {
        return labelFormatter.describe(option, optionNumber, optionsCount)
    }

    // Used as the frame's foreground so the disabled drawable sits over the background chosen for
    // the same state.
    fun getSelectionForeground(
        optionState: ProductOptionsAdapter2.OptionState
    ): Drawable? {
        // now, just one "grey out" drawable.
        return backgroundResolver.resolveDisabledBackground(optionState)
    }
}
