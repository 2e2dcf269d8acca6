/*
 * Binds one text "pill" option: its label, a background and a disabled foreground chosen by state,
 * text styles, padding and margins, and a spoken description. The class implements
 * TextStyleApplier and BackgroundResolver by passing every call to the default implementations it
 * holds, so bind goes through its own overrides. The base class's onBindOption and onBindState run
 * first. The grey-box flag picks between two sets of styles and spacing.
 */
package app.productdetail.options

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.colorpicker.ProductOptionsAdapter2
import app.extensions.scaleTextSize
import app.sticky.BackgroundResolver
import app.sticky.DefaultBackgroundResolver
import app.sticky.DefaultTextStyleApplier
import app.sticky.TextStyleApplier
import com.valvirex.velmedex.presentation.home.shop.departments.category.pdp.model.ProductOptionsUIModel
import com.valvirex.mobile.gap.R

class OptionPillViewHolder(
    itemView: View,
    onSelectionCallback: (Int, String) -> Unit
) : BaseOptionViewHolder(itemView, onSelectionCallback), TextStyleApplier, BackgroundResolver {

    /**
     * These helpers are built once per holder from the item view's context and reused on every
     * bind.
     */
    private val pillTextStyler = DefaultTextStyleApplier()
    private val stateDrawableProvider = DefaultBackgroundResolver(itemView.context)
    private val accessibilityDescriber = OptionDescriber(itemView.context)
    private val selectionLayout: FrameLayout = itemView.findViewById(R.id.selection_item_layout)
    private val containerLayout: FrameLayout = itemView.findViewById(R.id.container_text)
    private val optionNameView: TextView = itemView.findViewById(R.id.txt_option_name)

    /**
     * Resource lookups are done once in the constructor, not on each bind.
     */
    private val paddingSmall =
        itemView.context.resources.getDimensionPixelSize(R.dimen.padding_all_6)
    private val paddingLarge =
        itemView.context.resources.getDimensionPixelSize(R.dimen.padding_all_16)
    private val noMargin = itemView.context.resources.getDimensionPixelSize(R.dimen.no_margin)

    override fun resolveBackground(
        adapterState: ProductOptionsAdapter2.OptionState,
        showGreyBox: Boolean
    ): Drawable? {
        return stateDrawableProvider.resolveBackground(adapterState, showGreyBox)
    }

    /**
     * selectedOutOfStockResId may be null. A call that leaves it out gets the default declared in
     * TextStyleApplier.
     */
    override fun applyTextStyle(
        textView: TextView,
        state: ProductOptionsAdapter2.OptionState,
        normalStateResId: Int,
        normalOutOfStockResId: Int,
        selectedStateResId: Int,
        selectedOutOfStockResId: Int?
    ) {
        pillTextStyler.applyTextStyle(
            textView,
            state,
            normalStateResId,
            normalOutOfStockResId,
            selectedStateResId,
            selectedOutOfStockResId
        )
    }

    fun bind(
        option: ProductOptionsUIModel,
        totalOptions: Int,
        showGreyBox: Boolean,
    ) {
        onBindOption(option)
        // Positions start at zero, so the first pill is described as option 1.
        val optionNumber = adapterPosition + 1
        onBindState(option.state)

        // The same state also picks the foreground through resolveDisabledBackground, so the
        // background and the overlay follow one state.
        selectionLayout.background = resolveBackground(option.state, showGreyBox)
        containerLayout.foreground = getForegroundDrawable(option.state)
        optionNameView.text = option.label

        if (showGreyBox) {
            // The grey box uses the large padding on left and right and the small padding on top
            // and bottom.
            optionNameView.setPadding(paddingLarge, paddingSmall, paddingLarge, paddingSmall)
            (optionNameView.layoutParams as FrameLayout.LayoutParams).apply {
                this.leftMargin = noMargin
                this.rightMargin = noMargin
            }.let {
                // Setting the params again, instead of only changing the margin fields, makes the
                // view request a new layout with the zero margins.
                optionNameView.layoutParams = it
            }
            applyTextStyle(
                optionNameView,
                option.state,
                R.style.TextAppearance_ProductDetail_PillSelectorNormal_Box,
                R.style.TextAppearance_ProductDetail_PillSelector_OutOfStock_Box,
                R.style.TextAppearance_ProductDetail_PillSelectorSelected_Box,
                R.style.TextAppearance_ProductDetail_PillSelectorSelected_OutOfStock_Box,
            )
        } else {
            // The non-box path passes three styles, so the selected out-of-stock style takes the
            // interface default. Padding and margins are not reset here, so a recycled holder
            // keeps what the grey-box branch set.
            applyTextStyle(
                optionNameView,
                option.state,
                R.style.TextAppearance_ProductDetail_PillSelectorNormal,
                R.style.TextAppearance_ProductDetail_PillSelectorSelected_OutOfStock,
                R.style.TextAppearance_ProductDetail_PillSelectorSelected,
            )
        }

        val newTextSize = itemView.context.resources.getDimension(R.dimen.xxxxxs_text_size)
        // Runs after applyTextStyle, whose text appearance may carry its own size, so this scaling
        // is applied last.
        optionNameView.scaleTextSize(newTextSize)
        itemView.contentDescription = getAccessibilityDescription(option, optionNumber, totalOptions)
    }

    fun getAccessibilityDescription(
        option: ProductOptionsUIModel,
        optionNumber: Int,
        totalOptions: Int,
    ): String = accessibilityDescriber.describe(option, optionNumber, totalOptions)

    fun getForegroundDrawable(adapterState: ProductOptionsAdapter2.OptionState): Drawable? {
        return stateDrawableProvider.resolveDisabledBackground(adapterState)
    }
}
