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
import com.valvirex.mobile.gap.R.id as ResourceIds

/**
 * ViewHolder for a size option in the product detail screen.
 *
 * This class handles the size option item, binding the size label, state, selection background,
 * accessibility description, and applying the appropriate UI states such as selection and out-of-stock.
 */

class SizeViewHolder(
  itemView: View,
  private val clickHandler: ColorClickHandler
) : RecyclerView.ViewHolder(itemView) {

  private val textStyler = TextStyler()

  private val drawableFactory = OptionBackgroundResolver(itemView.context)

  private val describer = OptionDescriber(itemView.context)

  private val selectionLayout: ConstraintLayout =
    itemView.findViewById(ResourceIds.selection_item_layout)

  private val sizeText: TextView = itemView.findViewById(ResourceIds.text_model_size)

  private val underline: FrameLayout =
    itemView.findViewById(ResourceIds.underline_txt_product_fit)

  fun bindSelection(
    viewHolder: RecyclerView.ViewHolder,
    adapterState: OptionState,
    option: ProductOptionsUIModel
  ) {
    clickHandler.bindClickable(viewHolder, adapterState, option)
  }

  fun applyTextStyle(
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

  /**
   * Binds the product option data to the view, including the size label, state, and accessibility description.
   *
   * @param option The product option model.
   * @param totalOptions The total number of options for accessibility purposes.
   */

  fun bindOption(option: ProductOptionsUIModel, totalOptions: Int) {
    // absoluteAdapterPosition counts within the RecyclerView's whole adapter. Adding 1 gives the
    // 1-based number spoken to the user, so position 4 is announced as 5.
    val position = absoluteAdapterPosition + 1

    bindSelection(
      viewHolder = this,
      adapterState = option.state,
      option = option
    )

    // This is assigned on every bind, so a recycled holder always takes the drawable for its
    // current state.
    selectionLayout.foreground = getSelectionDrawable(
      adapterState = option.state
    )

    sizeText.text = option.label
    sizeText.text = option.label

    // Every state sets the underline visibility. OUT_OF_STOCK only hides the underline, so it
    // keeps the colour from an earlier bind but that colour is never visible.
    when (option.state) {

      OptionState.NORMAL -> {
        underline.setBackgroundColor(sizeText.resources.getColor(R.color.inactive_color))
        underline.makeVisible()
      }

      OptionState.SELECTED -> {
        underline.setBackgroundColor(sizeText.resources.getColor(R.color.banana_republic_dark_primary_color))
        underline.makeVisible()
      }

      OptionState.OUT_OF_STOCK -> {
        underline.makeInvisible()
      }

      OptionState.SELECTED_OUT_OF_STOCK -> {
        underline.setBackgroundColor(sizeText.resources.getColor(R.color.banana_republic_dark_gray_tertiary))
        underline.makeVisible()
      }
    }
    // The four styles cover available or unavailable crossed with selected or unselected. Each
    // OptionState selects one of them.
    applyTextStyle(
      textView = sizeText,
      state = option.state,
      availableSelectedResId = R.style.TextAppearance_ProductDetailDark_AvailableSelected,
      availableUnselectedResId = R.style.TextAppearance_ProductDetailDark_AvailableUnselected,
      unavailableSelectedResId = R.style.TextAppearance_ProductDetailDark_UnavailableSelected,
      unavailableUnselectedResId = R.style.TextAppearance_ProductDetailDark_UnavailableUnselected
    )
    // This is called after the text appearance is applied, because the style may change the text
    // size being scaled.
    sizeText.scaleTextSize(itemView.context.resources.getDimension(R.dimen.xxxxxs_text_size))
    itemView.contentDescription = describeOption(option, position, totalOptions)
  }

  /**
   * Returns the content description for the size option, used for accessibility.
   *
   * @param option The product option model.
   * @param optionNumber The option's position in the list.
   * @param totalOptions The total number of options.
   * @return The content description string.
   */

  fun describeOption(option: ProductOptionsUIModel, optionNumber: Int, totalOptions: Int): String {
    return describer.describe(
      option = option,
      optionNumber = optionNumber,
      totalOptions = totalOptions
    )
  }

  /**
   * Returns the drawable for the item's selection or disabled state.
   *
   * @param adapterState The option's state.
   * @return The drawable to use for the foreground.
   */

  fun getSelectionDrawable(adapterState: OptionState): Drawable? =
    drawableFactory.resolveDisabledBackground(adapterState)
}
