/*
 * Binds one product option row. It marks the row's selection, then sets the option label, a
 * foreground drawable chosen by state, an underline bar, a text appearance and a scaled text size,
 * and finally a content description. The option's OptionState picks each of these visuals.
 * TextStyler, OptionBackgroundResolver and OptionDescriber are each built once per holder from its
 * context and reused on every rebind. applyTextStyle is open, so a subclass can change how the
 * label is styled while bind keeps the same style ids and call order.
 */
package app.productdetail.options

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.colorpicker.ProductOptionsAdapter2.OptionState
import app.core.util.makeInvisible
import app.core.util.makeVisible
import app.extensions.scaleTextSize
import app.sticky.OptionBackgroundResolver
import app.sticky.TextStyler
import com.valvirex.velmedex.presentation.home.shop.departments.category.pdp.model.ProductOptionsUIModel
import com.valvirex.mobile.gap.R

open class OptionViewHolder(
    itemView: View,
    onSelectionCallback: (Int, String) -> Unit,
) : BaseOptionViewHolder(itemView, onSelectionCallback) {

    private val textStyler = TextStyler()
    private val stateDrawables = OptionBackgroundResolver(itemView.context)
    private val descriptionFormatter = OptionDescriber(itemView.context)

    private val selectionLayout: ConstraintLayout = itemView.findViewById(R.id.selection_item_layout)
    private val nameText: TextView = itemView.findViewById(R.id.txt_option_name)
    private val underlineView: FrameLayout = itemView.findViewById(R.id.underline_txt_product_fit)

    /**
     * Passes the four style ids unchanged to TextStyler, which makes the choice among them from
     * the state.
     */
    open fun applyTextStyle(
        textView: TextView,
        state: OptionState,
        availableSelectedResId: Int,
        availableUnselectedResId: Int,
        unavailableSelectedResId: Int,
        unavailableUnselectedResId: Int
    ) {
        textStyler.applyState(
            textView = textView,
            state = state,
            availableSelectedResId = availableSelectedResId,
            availableUnselectedResId = availableUnselectedResId,
            unavailableSelectedResId = unavailableSelectedResId,
            unavailableUnselectedResId = unavailableUnselectedResId
        )
    }

    open fun bind(option: ProductOptionsUIModel, totalOptions: Int) {
        bindSelection(option)

        // Gives a one-based number for the description, e.g. adapter position 0 gives 1. A holder
        // with no bound position has adapterPosition NO_POSITION (-1), which gives 0.
        val position = adapterPosition + 1
        applyState(option.state)

        nameText.text = option.label
        // The foreground comes from resolveDisabledBackground for every state, so it is replaced
        // on each rebind of a recycled row.
        selectionLayout.foreground = getStateDrawable(option.state)

        nameText.text = option.label
        // Only the two selected states show the underline bar: white when in stock and dark gray
        // when out of stock. Both unselected states hide it, so a recycled row does not keep a bar
        // from its previous option.
        when (option.state) {
            OptionState.NORMAL -> {
                underlineView.makeInvisible()
            }

            OptionState.SELECTED -> {
                underlineView.setBackgroundColor(nameText.resources.getColor(R.color.white))
                underlineView.makeVisible()
            }

            OptionState.OUT_OF_STOCK -> {
                underlineView.makeInvisible()
            }

            OptionState.SELECTED_OUT_OF_STOCK -> {
                underlineView.setBackgroundColor(nameText.resources.getColor(R.color.banana_republic_dark_gray_tertiary))
                underlineView.makeVisible()
            }
        }

        // The four ids follow the available/unavailable and selected/unselected naming. Which one
        // is applied depends on option.state inside applyTextStyle.
        applyTextStyle(
            nameText,
            option.state,
            R.style.TextAppearance_ProductDetailDark_AvailableSelected,
            R.style.TextAppearance_ProductDetailDark_AvailableUnselected,
            R.style.TextAppearance_ProductDetailDark_UnavailableSelected,
            R.style.TextAppearance_ProductDetailDark_UnavailableUnselected)

        // Runs after applyTextStyle, so this is the last text size set on nameText during bind.
        nameText.scaleTextSize(
            itemView.context.resources.getDimension(R.dimen.xxxxxs_text_size))

        itemView.contentDescription = describeOption(option, position, totalOptions)
    }

    fun describeOption(option: ProductOptionsUIModel, optionNumber: Int, totalOptions: Int): String {
        return descriptionFormatter.describe(option, optionNumber, totalOptions)
    }

    fun getStateDrawable(adapterState: OptionState): Drawable? {
        return stateDrawables.resolveDisabledBackground(adapterState)
    }
}
