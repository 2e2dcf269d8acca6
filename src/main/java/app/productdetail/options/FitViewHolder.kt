/*
 * Renders one fit option as a list item in one of two looks, chosen on each bind by showGreyBox: a
 * boxed pill with a fixed height, margins and padding, or plain text whose selection is shown by a
 * separate underline view. bindOption applies the box layout first when asked, then wires clicks
 * through ColorClickHandler and sets the label, the paint flags and the underline for the
 * OptionState. It then picks the text appearances, scales the text size and sets the spoken
 * description. Background and text styling are forwarded to DefaultBackgroundResolver and
 * DefaultTextStyleApplier, which this holder also exposes through BackgroundResolver and
 * TextStyleApplier.
 */
package app.productdetail.options

import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import app.colorpicker.ProductOptionsAdapter2.OptionState
import app.core.Brand
import app.extensions.scaleTextSize
import app.sticky.BackgroundResolver
import app.sticky.DefaultBackgroundResolver
import app.sticky.DefaultTextStyleApplier
import app.sticky.TextStyleApplier
import app.ui.BrandConfig
import com.valvirex.velmedex.presentation.home.shop.departments.category.pdp.model.ProductOptionsUIModel
import com.valvirex.mobile.gap.R
import com.valvirex.mobile.gap.R.id as ResourceIds

/**
 * ViewHolder for the fit selector options
 * Displays a single fit option
 *
 * This ViewHolder uses composition to delegate:
 * - Text styling to DefaultTextStyleApplier
 * - Background management to DefaultBackgroundResolver
 * - Content descriptions to OptionDescriber
 * - Click handling to ColorClickHandler
 */

class FitViewHolder(
  itemView: View,
  onSelectionCallback: (position: Int, optionId: String) -> Unit
) : RecyclerView.ViewHolder(itemView), TextStyleApplier,
    BackgroundResolver {
  private val fitStyler = DefaultTextStyleApplier()
  private val describer = OptionDescriber(itemView.context)
  private val clickHandler = ColorClickHandler(onSelectionCallback)

  private val backgroundFactory = DefaultBackgroundResolver(itemView.context)

  private val selectionCallback = onSelectionCallback
  private val fitText: TextView = itemView.findViewById(ResourceIds.txt_product_fit)

  private val underline: FrameLayout =
    itemView.findViewById(ResourceIds.underline_txt_product_fit)

  private val selectionLayout: ConstraintLayout =
    itemView.findViewById(ResourceIds.selection_item_layout)

  private val resources = itemView.context.resources

  /**
   * These pixel sizes are read once when the holder is built and reused on every grey-box bind.
   */
  private val itemHeight = resources.getDimensionPixelSize(R.dimen.margin_all_40)
  private val verticalPadding = resources.getDimensionPixelSize(R.dimen.padding_all_8)
  private val horizontalPadding = resources.getDimensionPixelSize(R.dimen.padding_all_16)
  private val endMargin = resources.getDimensionPixelSize(R.dimen.margin_all_6)

  /**
   * Passes the state and flag straight to the shared resolver, so the box background for each
   * OptionState is decided there.
   */
  override fun resolveBackground(adapterState: OptionState, showGreyBox: Boolean): Drawable? {
    return backgroundFactory.resolveBackground(adapterState, showGreyBox)
  }

  /**
   * This override declares no default for selectedOutOfStockResId, so the non-box call that leaves
   * it out uses whatever default TextStyleApplier declares.
   */
  override fun applyTextStyle(
    textView: TextView,
    state: OptionState,
    normalStateResId: Int,
    normalOutOfStockResId: Int,
    selectedStateResId: Int,
    selectedOutOfStockResId: Int?
  ) {
    fitStyler.applyTextStyle(
      textView = textView,
      state = state,
      normalStateResId = normalStateResId,
      normalOutOfStockResId = normalOutOfStockResId,
      selectedStateResId = selectedStateResId,
      selectedOutOfStockResId = selectedOutOfStockResId
    )
  }

  fun bindSelection(
    viewHolder: RecyclerView.ViewHolder,
    adapterState: OptionState,
    option: ProductOptionsUIModel
  ) {
    clickHandler.bindClickable(viewHolder, adapterState, option)
  }

  /**
   * Binds the product option data to the fit view.
   *
   * @param option The product option model for the fit.
   * @param totalOptions The total number of options.
   * @param showGreyBox Whether to show the grey box style.
   */

  fun bindOption(
    option: ProductOptionsUIModel,
    totalOptions: Int,
    showGreyBox: Boolean
  ) {
    if (showGreyBox) {
      selectionLayout.background =
        resolveBackground(
          adapterState = option.state,
          showGreyBox = showGreyBox
        )
      // updateLayoutParams casts to RecyclerView.LayoutParams, so selectionLayout must be a direct
      // child of the RecyclerView, or the cast throws.
      selectionLayout.updateLayoutParams<RecyclerView.LayoutParams> {
        height = itemHeight
        marginEnd = endMargin
      }

      fitText.updateLayoutParams<ConstraintLayout.LayoutParams> {
        marginEnd = -1
      }

      fitText.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
    }
    // adapterPosition is 0-based and this makes a 1-based number; the third item gives 3, and a
    // holder with no position (-1) gives 0.
    val position = adapterPosition + 1
    bindSelection(
      viewHolder = this,
      adapterState = option.state,
      option = option
    )
    fitText.text = option.label
    // Each branch sets the strike-through flag explicitly because recycled views keep the flags
    // from earlier binds; a holder last bound OUT_OF_STOCK keeps its strike-through until a NORMAL
    // or SELECTED bind clears it.
    when (option.state) {
      OptionState.NORMAL -> {
        // This clears the underline and strike-through paint flags. The selection underline is the
        // separate underline view, not a paint flag.
        fitText.paintFlags =
          fitText.paintFlags and (Paint.UNDERLINE_TEXT_FLAG or Paint.STRIKE_THRU_TEXT_FLAG).inv()
        // The underline view is only touched outside box mode, where it is the only selection
        // mark.
        if (!showGreyBox) underline.visibility = View.INVISIBLE
      }
      OptionState.SELECTED -> {
        // Only strike-through is cleared here; an underline paint flag left on the TextView stays
        // as it was.
        fitText.paintFlags = fitText.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
        if (!showGreyBox) underline.visibility = View.VISIBLE
      }
      OptionState.OUT_OF_STOCK -> {
        fitText.paintFlags = fitText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        if (!showGreyBox) underline.visibility = View.INVISIBLE
      }
      OptionState.SELECTED_OUT_OF_STOCK -> {
        fitText.paintFlags = fitText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        if (!showGreyBox) underline.visibility = View.VISIBLE
      }
    }

    // Box mode passes a distinct style for all four states and then turns off all caps.
    if (showGreyBox) {
      applyTextStyle(
        textView = fitText,
        state = option.state,
        normalStateResId = R.style.TextAppearance_ProductDetail_PillSelectorNormal_Box,
        normalOutOfStockResId = R.style.TextAppearance_ProductDetail_PillSelector_OutOfStock_Box,
        selectedStateResId = R.style.TextAppearance_ProductDetail_PillSelectorSelected_Box,
        selectedOutOfStockResId = R.style.TextAppearance_ProductDetail_PillSelectorSelected_OutOfStock_Box
      )
      // This runs after applyTextStyle, so it wins over any all-caps setting made during styling.
      fitText.isAllCaps = false
    } else {
      // Out-of-stock text uses the selected out-of-stock style even when not selected, and the
      // selected style depends on the default brand.
      applyTextStyle(
        textView = fitText,
        state = option.state,
        normalStateResId = R.style.TextAppearance_ProductDetail_FitSelectorNormal,
        normalOutOfStockResId = R.style.TextAppearance_ProductDetail_FitSelectorSelected_OutOfStock,
        selectedStateResId = if (BrandConfig.getDefault().getBrand() == Brand.Athleta) {
          R.style.TextAppearance_ProductDetail_FitSelectorSelected_AT
        } else {
          R.style.TextAppearance_ProductDetail_FitSelectorSelected
        },
      )
    }
    // Scaling runs after the appearance is applied, so it starts from the text size the chosen
    // style set.
    fitText.scaleTextSize(itemView.context.resources.getDimension(R.dimen.xxxxxs_text_size))
    // The description gets the same 1-based position; OptionDescriber returns an empty string if
    // its weakly held context is gone.
    itemView.contentDescription = describeOption(option, position, totalOptions)
  }
  /**
   * Returns the content description for the fit option, used for accessibility.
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
}
