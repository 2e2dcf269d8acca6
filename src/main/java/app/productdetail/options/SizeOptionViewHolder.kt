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

/**
 * ViewHolder used to render labelled options within the PDP options list.
 *
 * @param itemView Root view of the ViewHolder.
 * @param onSelectionCallback Callback invoked when the user selects an item.
 */
class SizeOptionViewHolder(itemView: View, onSelectionCallback: (Int, String) -> Unit) :
    OptionViewHolder(itemView, onSelectionCallback) {

    /**
     * Helpers are created once per holder and reused on every bind.
     */
    private val textStyler = TextStyler()
    private val selectionDrawables = OptionBackgroundResolver(itemView.context)
    private val descriptionBuilder = OptionDescriber(itemView.context)

    /**
     * Builds a descriptive string for accessibility based on the option state.
     *
     * @param option Model containing option information.
     * @param optionNumber One-based position of the option in the list.
     * @param totalOptions Total number of options.
     * @return A readable description for accessibility services.
     */
    fun buildDescription(
        option: ProductOptionsUIModel,
        optionNumber: Int,
        totalOptions: Int
    ): String {
        return descriptionBuilder.describe(option, optionNumber, totalOptions)
    }

    /**
     * Views are looked up once at construction; bind only updates them.
     */
    private val selectionLayout: ConstraintLayout =
        itemView.findViewById(R.id.selection_item_layout)
    private val nameText: TextView = itemView.findViewById(R.id.txt_option_name)
    private val underline: FrameLayout =
        itemView.findViewById(R.id.underline_txt_product_fit)

    /**
     * Passes all four style ids with the state to TextStyler, which applies the styling to the
     * view.
     */
    override fun applyTextStyle(
        textView: TextView,
        state: OptionState,
        availableSelectedResId: Int,
        availableUnselectedResId: Int,
        unavailableSelectedResId: Int,
        unavailableUnselectedResId: Int
    ) {
        textStyler.applyState(
            textView,
            state,
            availableSelectedResId,
            availableUnselectedResId,
            unavailableSelectedResId,
            unavailableUnselectedResId
        )
    }

    /**
     * Binds the option to the view and configures its
     * visual appearance depending on the selection state.
     *
     * @param option Option to display.
     * @param totalOptions Total number of options.
     */
    override fun bind(option: ProductOptionsUIModel, totalOptions: Int) {
        super.bindOption(option)
        // One-based for the accessibility text: adapter position 0 is announced as option 1. A
        // holder with no position (-1) gives 0.
        val optionNumber = adapterPosition + 1
        super.bindState(option.state)
        // The foreground comes from the disabled-background resolver for every state, not only
        // out-of-stock ones.
        val selectionForeground = getSelectionForeground(option.state)
        selectionLayout.foreground = selectionForeground
        nameText.text = option.label

        nameText.text = option.label
        // Only the selected states show the underline: black when in stock, dark gray when out of
        // stock. Invisible rather than gone keeps the underline's space, so the label does not
        // shift when the selection changes.
        when (option.state) {
            OptionState.NORMAL -> {
                underline.makeInvisible()
            }
            OptionState.SELECTED -> {
                underline.setBackgroundColor(nameText.resources.getColor(R.color.black_color))
                underline.makeVisible()
            }
            OptionState.OUT_OF_STOCK -> {
                underline.makeInvisible()
            }
            OptionState.SELECTED_OUT_OF_STOCK -> {
                underline.setBackgroundColor(nameText.resources.getColor(R.color.banana_republic_dark_gray_tertiary))
                underline.makeVisible()
            }
        }

        // A TextAppearance can set a text size, so the style is applied before scaling; otherwise
        // it would override the scaled size.
        applyTextStyle(
            textView = nameText,
            state = option.state,
            availableSelectedResId = R.style.TextAppearance_ProductDetailDark_AvailableSelected,
            availableUnselectedResId = R.style.TextAppearance_ProductDetailDark_AvailableUnselected,
            unavailableSelectedResId = R.style.TextAppearance_ProductDetailDark_UnavailableSelected,
            unavailableUnselectedResId = R.style.TextAppearance_ProductDetailDark_UnavailableUnselected
        )

        // Scales with the xxxxxs dimension; GiftCardOptionViewHolder uses xxxs.
        nameText.scaleTextSize(itemView.context.resources.getDimension(R.dimen.xxxxxs_text_size))

        // Set on the item view so the whole cell is announced with its position and the total
        // count.
        itemView.contentDescription = buildDescription(option, optionNumber, totalOptions)
    }

    /**
     * Returns the selection background depending on the option state.
     */
    fun getSelectionForeground(adapterState: OptionState): Drawable? {
        return selectionDrawables.resolveDisabledBackground(adapterState)
    }

}
