package app.productdetail.options

import android.view.View
import android.widget.FrameLayout
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.valvirex.velmedex.presentation.home.shop.departments.category.pdp.model.ProductOptionsUIModel
import com.valvirex.mobile.gap.R
import com.valvirex.mobile.gap.R.id as ResourceIds
import com.google.android.material.imageview.ShapeableImageView
import app.colorpicker.ProductOptionsAdapter2.OptionState

/**
 * ViewHolder for color swatches in the product detail screen.
 *
 * This class handles the color swatch item, binding the option data, setting the color pattern image,
 * and applying the appropriate UI states such as selection borders, disabled states, and accessible descriptions.
 */

class ColorSwatchViewHolder(
  itemView: View,
  onSelectionCallback: (Int, String) -> Unit,
  private val showBorder: Boolean
) : RecyclerView.ViewHolder(itemView) {
  private val describer = OptionDescriber(itemView.context)
  private val clickHandler = ColorClickHandler(onSelectionCallback)
  private val selectionCallback = onSelectionCallback
  private val patternImage: ShapeableImageView =
    itemView.findViewById(ResourceIds.img_product_color_pattern)
  private val colorItemLayout: FrameLayout =
    itemView.findViewById(ResourceIds.color_item_layout)
  private val container: CardView =
    itemView.findViewById(ResourceIds.container_product_color_pattern)

  fun bindSelection(
    viewHolder: RecyclerView.ViewHolder,
    adapterState: OptionState,
    option: ProductOptionsUIModel
  ) {
    clickHandler.bindClickable(viewHolder, adapterState, option)
  }

  /**
   * Binds the product option data to the view, including the color pattern, state, and accessibility description.
   *
   * @param option The product option model.
   * @param totalOptions The total number of options for accessibility purposes.
   */

  fun bindOption(option: ProductOptionsUIModel, totalOptions: Int) {
    // The 0-based adapterPosition becomes the 1-based number spoken to the user. For example, the
    // third swatch has position 2 and is announced as 3 of totalOptions.
    val position = adapterPosition + 1
    bindSelection(this, option.state, option)
    val context = itemView.context
    // The image is described by the label alone. The full announcement with number and state goes
    // on itemView.
    patternImage.contentDescription = option.label
    option.url?.let { url ->
      if (showBorder) {
        patternImage.setStrokeColorResource(R.color.rounded_image_stroke_color)
        patternImage.setStrokeWidthResource(R.dimen.dimen_1)
      }
      Glide.with(context)
        .load(url)
        .into(patternImage)
    }
    // SELECTED and SELECTED_OUT_OF_STOCK get different rings. Every other state sets null, so a
    // recycled holder loses a ring left from an earlier bind.
    val drawable = when (option.state) {
      OptionState.SELECTED ->
        ContextCompat.getDrawable(context, R.drawable.round_border_color_selector)
      OptionState.SELECTED_OUT_OF_STOCK ->
        ContextCompat.getDrawable(context, R.drawable.rounded_border_color_selector_normal)
      else -> null
    }
    colorItemLayout.foreground = drawable
    // The disabled overlay goes on the card, separate from the ring on colorItemLayout.
    // SELECTED_OUT_OF_STOCK therefore shows both the overlay and the ring.
    container.foreground = when (option.state) {
      OptionState.SELECTED_OUT_OF_STOCK,
      OptionState.OUT_OF_STOCK ->
        ContextCompat.getDrawable(context, R.drawable.option_disable)
      else -> null
    }

    itemView.contentDescription = describeOption(
      option = option,
      optionNumber = position,
      totalOptions = totalOptions
    )
  }

  /**
   * Returns the content description for the option, used for accessibility.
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
