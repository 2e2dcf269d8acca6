/*
 * Binds one size-filter button in a horizontal RecyclerView. bind stores the button id, sets
 * margins by position, sets the label with an optional count, an accessibility class and a click
 * listener, and then picks the background. A click reports (position, id, true) through the
 * callback. When the highlighted row is position 0, binding also reports (0, id, false). The
 * adapter must set rowIndex and currentListSize before each bind, because the margins and the
 * highlight read them.
 */
package ui.filter

import android.view.View
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import accessibility.AccessibilityUtils
import app.core.util.setMargins
import androidx.core.content.ContextCompat
import com.valvirex.velmedex.databinding.ItemSizeFilterButtonBinding
import com.valvirex.mobile.gap.R

/**
 * rowIndex and currentListSize are set by the adapter before each bind. The highlight and the
 * last-item margin compare the current position against them.
 */
open class ButtonSizeViewHolder(
    itemView: View,
    var rowIndex: Int,
    var currentListSize: Int,
    private val onButtonSelected: ((Int, Int, Boolean) -> Unit)?
) : RecyclerView.ViewHolder(itemView) {
    private val binding: ItemSizeFilterButtonBinding = ItemSizeFilterButtonBinding.bind(itemView)
    /**
     * Holds the id from the latest bind, where -1 is the bind default. The row-0 report in
     * updateBackground sends this id.
     */
    private var selectedButtonId = -1
    private fun handleButtonClick(buttonId: Int, view: View) {
        // The true flag marks a user click, unlike the false that updateBackground sends.
        onButtonSelected?.invoke(bindingAdapterPosition, buttonId, true)
    }

    private fun updateBackground() {
        if (rowIndex == bindingAdapterPosition) {
            itemView.background =
                ContextCompat.getDrawable(itemView.context, R.drawable.rectangle_border_gap)
            // Only the highlighted row 0 sends this report without a click, and it carries the id
            // that bind stored.
            if (rowIndex == 0) {
                onButtonSelected?.invoke(0, selectedButtonId, false)
            }
        } else {
            itemView.background =
                ContextCompat.getDrawable(itemView.context, R.drawable.bg_button_filter_sort)
        }
    }

    private fun applyMargins() {
        // Position 0 is checked first, so a list of size 1 gets 16 left and 4 right rather than
        // the last-item margins.
        when (bindingAdapterPosition) {
            0 -> itemView.setMargins(leftMarginDp = 16, topMarginDp = 0, rightMarginDp = 4, bottomMarginDp = 0)
            currentListSize - 1 -> itemView.setMargins(leftMarginDp = 4, topMarginDp = 0, rightMarginDp = 16, bottomMarginDp = 0)
            else -> itemView.setMargins(leftMarginDp = 4, topMarginDp = 0, rightMarginDp = 4, bottomMarginDp = 0)
        }
    }

    private fun setButtonLabel(selectedItemCount: Int, buttonLabel: String) {
        // A count of 3 fills the format string with the label and 3. A count of zero or less shows
        // the bare label.
        if (selectedItemCount > 0) {
            binding.buttonFilterSize.text =
                itemView.context.getString(
                    R.string.update_label_with_item_count_format,
                    buttonLabel,
                    selectedItemCount
                )
        } else {
            binding.buttonFilterSize.text = buttonLabel
        }
    }

    fun bind(buttonLabel: String, buttonId: Int = -1, selectedItemCount: Int = 0) {
        selectedButtonId = buttonId
        applyMargins()
        setButtonLabel(selectedItemCount, buttonLabel)
        AccessibilityUtils.setAccessibilityClassName(binding.buttonFilterSize, Button::class.java.name)
        binding.buttonFilterSize.setOnClickListener {
            handleButtonClick(buttonId, it)
        }
        // This runs last, after selectedButtonId is set, because its row-0 callback reads that id.
        updateBackground()
    }
}
