package app.productdetail.options

import android.content.Context
import com.valvirex.velmedex.presentation.home.shop.departments.category.pdp.model.ProductOptionsUIModel
import com.valvirex.mobile.gap.R
import app.colorpicker.ProductOptionsAdapter2.OptionState
import java.lang.ref.WeakReference

/**
 * Generates accessibility announcements for product options
 * Provides contextual information for screen readers
 */
class OptionDescriber(context: Context) {

  /**
   * A weak reference means a describer held by a view holder does not on its own keep the Context
   * alive.
   */
  private val contextRef = WeakReference(context)

  /**
   * Generates a content description for accessibility
   * Format: label, option number text and status, separated by line breaks
   *
   * @param option The product option to describe
   * @param optionNumber The position of this option (1-based)
   * @param totalOptions Total number of options
   * @return Accessibility description
   */
  fun describe(
    option: ProductOptionsUIModel,
    optionNumber: Int,
    totalOptions: Int
  ): String {
    // Once the Context has been collected, describe returns an empty string and the item loses its
    // spoken description.
    val context = contextRef.get() ?: return ""

    return buildString {
      append(option.label)
      append("\n")
      // optionNumber and totalOptions fill the string's two arguments in that order, for example 3
      // and 8.
      append(context.resources.getString(
        R.string.text_pdp_option_number,
        optionNumber,
        totalOptions
      ))
      append("\n")

      when (option.state) {
        OptionState.OUT_OF_STOCK -> {
          append(context.resources.getString(R.string.text_pdp_out_of_stock))
        }
        OptionState.SELECTED -> {
          append(context.resources.getString(R.string.text_pdp_selected))
        }
        OptionState.SELECTED_OUT_OF_STOCK -> {
          append(context.resources.getString(R.string.text_pdp_out_of_stock))
          // Both phrases are appended with a line break between them.
          append("\n")
          append(context.resources.getString(R.string.text_pdp_selected))
        }
        // The description then ends with the line break appended after the option number.
        OptionState.NORMAL -> {
          // Normal state - no additional announcement
        }
      }
    }
  }
}
