package app.productdetail.options

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.colorpicker.ProductOptionsAdapter2.OptionState
import app.core.util.makeInvisible
import app.core.util.makeVisible
import app.extensions.scaleTextSize
import app.sticky.OptionBackgroundResolver
import app.sticky.TextStyler
import com.valvirex.velmedex.presentation.home.shop.departments.category.pdp.model.ProductOptionsUIModel
import com.valvirex.mobile.gap.R

/**
 * ViewHolder responsible for rendering option items in the PDP carousel,
 * including gift card amounts.
 * It supports selection state, accessibility descriptions and text styling.
 *
 * @param itemView Root view of the ViewHolder.
 * @param isGiftCard Indicates whether the option represents a gift card.
 * @param onSelectionCallback Callback invoked when an option is selected.
 */
class GiftCardOptionViewHolder(
    itemView: View,
    private val isGiftCard: Boolean,
    private val onSelectionCallback: (Int, String) -> Unit,
) :
    RecyclerView.ViewHolder(itemView) {

    private val textStyler = TextStyler()
    private val descriptionBuilder = OptionDescriber(itemView.context)
    private val foregroundFactory = OptionBackgroundResolver(itemView.context)
    /**
     * The handler keeps the callback only weakly; the onSelectionCallback property holds it
     * strongly for this holder's lifetime.
     */
    private val clickHandler = ColorClickHandler(onSelectionCallback)

    /**
     * Configures the click listener for the given ViewHolder depending on its selection state.
     *
     * @param viewHolder ViewHolder whose item view is configured.
     * @param adapterState Current selection state of the item.
     * @param option Option model containing related data.
     */
    fun bindClickState(
        viewHolder: RecyclerView.ViewHolder,
        adapterState: OptionState,
        option: ProductOptionsUIModel
    ) = clickHandler.bindClickable(
        viewHolder = viewHolder,
        adapterState = adapterState,
        option = option
    )

    private val selectionLayout: ConstraintLayout =
        itemView.findViewById(R.id.selection_item_layout)
    /**
     * The name view is txt_product_fit here; SizeOptionViewHolder uses txt_option_name.
     */
    private val nameText: TextView = itemView.findViewById(R.id.txt_product_fit)
    private val underline: FrameLayout =
        itemView.findViewById(R.id.underline_txt_product_fit)

    /**
     * Applies text appearance styles using the provided selection state.
     */
    fun applyTextStyle(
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
     * Binds the option data to the ViewHolder, including title,
     * selection state and accessibility content description.
     *
     * @param option Option data to display.
     * @param totalOptions Total number of available options.
     */
    fun bind(option: ProductOptionsUIModel, totalOptions: Int) {
        // One-based: adapter position 0 is announced as option 1. A holder with no position gives
        // 0.
        val position = adapterPosition + 1
        // Selected options get no click listener and no action hint; others select on click.
        bindClickState(this, option.state, option)
        // The foreground comes from the disabled-background resolver for every state.
        selectionLayout.foreground = getSelectionForeground(option.state)

        // Name
        nameText.text = if (isGiftCard) nameText.context.getString(R.string.pdp_amount_gift_card) else option.label

        // Unlike SizeOptionViewHolder, an unselected in-stock option keeps a visible underline in
        // the inactive color. Only OUT_OF_STOCK hides it, and invisible keeps its space so the
        // text does not shift.
        when (option.state) {
                OptionState.NORMAL -> {
                    underline.setBackgroundColor(nameText.resources.getColor(R.color.inactive_color))
                    underline.makeVisible()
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
        // A TextAppearance can set a text size, so the style is applied before scaling.
        applyTextStyle(
                textView = nameText,
                state = option.state,
                availableSelectedResId = R.style.TextAppearance_ProductDetailDark_AvailableSelected,
                availableUnselectedResId = R.style.TextAppearance_ProductDetailDark_AvailableUnselected,
                unavailableSelectedResId = R.style.TextAppearance_ProductDetailDark_UnavailableSelected,
                unavailableUnselectedResId = R.style.TextAppearance_ProductDetailDark_UnavailableUnselected
        )
        // Scales with the xxxs dimension; SizeOptionViewHolder uses xxxxxs.
        nameText.scaleTextSize(itemView.context.resources.getDimension(R.dimen.xxxs_text_size))


        // Built from the option model, not from the displayed text, which for gift cards is a
        // fixed string rather than the label.
        itemView.contentDescription =
            buildDescription(
                option,
                position, totalOptions
            )
    }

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
     * Returns the selection background depending on the option state.
     */
    fun getSelectionForeground(adapterState: OptionState): Drawable? {
        return foregroundFactory.resolveDisabledBackground(adapterState)
    }
}
