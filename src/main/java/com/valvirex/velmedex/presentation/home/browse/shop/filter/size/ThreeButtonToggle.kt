/*
 * Custom LinearLayout with three toggle buttons whose positions, 0 to 2, are stored as view tags.
 * A click gives only the clicked button the selected background and passes its position to a
 * callback. That callback is installed by bindButtons, which then labels and shows the buttons
 * from the given list and programmatically clicks the last chosen one. As a result, the callback
 * fires during binding as well as on user taps. Per-label selection counts recorded through
 * updateItemCount are added to the button labels the next time labels are applied.
 */
package com.valvirex.velmedex.presentation.home.browse.shop.filter.size

import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatButton
import com.valvirex.velmedex.databinding.LayoutThreeButtonToggleBinding
import com.valvirex.mobile.gap.R
import app.extensions.buildSizeLabels
import app.extensions.hasRegularSizeFilter

class ThreeButtonToggle(
    context: Context?,
    attrs: AttributeSet?
) : LinearLayout(context, attrs) {

    private val binding = LayoutThreeButtonToggleBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )
    /**
     * Read once at construction; if context is null, both backgrounds stay null and background
     * changes are skipped.
     */
    private val styledAttributes: TypedArray? =
        context?.obtainStyledAttributes(attrs, R.styleable.ThreeButtonToggle)
    /**
     * Index 0 of the styleable array holds the selected background and index 1 holds the
     * unselected one.
     */
    private val selectedBackground: Drawable? = styledAttributes?.getDrawable(0)
    private val unselectedBackground: Drawable? = styledAttributes?.getDrawable(1)

    private var buttonClickCallBack: ((Int) -> Unit)? = null
    /**
     * Maps a button label to its selected-item count; labels with no entry are treated as 0.
     */
    private val itemCounts = mutableMapOf<String, Int>()

    private companion object {
        fun onFirstButtonClick(toggle: ThreeButtonToggle, view: View) {
            // Restyles the buttons before notifying, so the callback runs with the new selection
            // already shown.
            toggle.updateSelectedState(toggle.binding.buttonToggle1.tag as Int)
            toggle.notifyButtonClick(toggle.binding.buttonToggle1.tag as Int)
        }

        fun onSecondButtonClick(toggle: ThreeButtonToggle, view: View) {
            toggle.updateSelectedState(toggle.binding.buttonToggle2.tag as Int)
            toggle.notifyButtonClick(toggle.binding.buttonToggle2.tag as Int)
        }

        fun onThirdButtonClick(toggle: ThreeButtonToggle, view: View) {
            toggle.updateSelectedState(toggle.binding.buttonToggle3.tag as Int)
            toggle.notifyButtonClick(toggle.binding.buttonToggle3.tag as Int)
        }
    }

    init {
        // Property initializers run before this block, so both drawables have been read by the
        // time the array is recycled; reading after recycling would fail.
        styledAttributes?.recycle()
        // Each button's tag is its position, passed to the click callback
        binding.buttonToggle1.tag = 0
        binding.buttonToggle2.tag = 1
        binding.buttonToggle3.tag = 2

        binding.buttonToggle1.setOnClickListener { onFirstButtonClick(this@ThreeButtonToggle, it) }
        binding.buttonToggle2.setOnClickListener { onSecondButtonClick(this@ThreeButtonToggle, it) }
        binding.buttonToggle3.setOnClickListener { onThirdButtonClick(this@ThreeButtonToggle, it) }
    }

    fun bindButtons(list: List<Any>, buttonCallBack: (Int) -> Unit, lastButtonTagSelected: Int) {
        // The callback is set first because selectLastButton clicks a button, and that click must
        // reach the new callback.
        setButtonClickCallBack(buttonCallBack)
        // For a regular size filter, labels and visibility are left untouched and only the last
        // selection is restored.
        if (list.hasRegularSizeFilter(context)) {
            selectLastButton(lastButtonTagSelected)
            return
        }
        applyButtonLabels(list.buildSizeLabels(context))
        setVisibleButtons(list.size, lastButtonTagSelected)
    }

    private fun setVisibleButtons(size: Int, lastButtonTagSelected: Int) {
        // The first button is always shown as selected; a size of 2 also shows button 2, and a
        // size of 3 shows buttons 2 and 3. Any other size touches only button 1. The final click
        // then moves the selection to the chosen button.
        setButtonSelected(binding.buttonToggle1, true)
        when (size) {
            2 -> {
                setButtonSelected(binding.buttonToggle2, false)
            }

            3 -> {
                setButtonSelected(binding.buttonToggle2, false)
                setButtonSelected(binding.buttonToggle3, false)
            }
        }
        selectLastButton(lastButtonTagSelected)
    }

    fun updateItemCount(label: String?, selectedItemsCount: Int) {
        label?.let { putItemCount(it, selectedItemsCount) }
        // invalidate only redraws the view; button text changes only when applyButtonLabels next
        // runs through bindButtons.
        invalidate()
    }

    private fun applyButtonLabels(labels: Triple<String?, String?, String?>) {
        // A null label leaves that button's text as it was.
        labels.first?.let { setButtonLabel(binding.buttonToggle1, it, itemCounts[it] ?: 0) }
        labels.second?.let { setButtonLabel(binding.buttonToggle2, it, itemCounts[it] ?: 0) }
        labels.third?.let { setButtonLabel(binding.buttonToggle3, it, itemCounts[it] ?: 0) }
    }

    private fun notifyButtonClick(btnTag: Int) {
        buttonClickCallBack?.invoke(btnTag)
    }

    private fun updateSelectedState(btnTag: Int) {
        // For tags 0 to 2 exactly one button gets the selected background; any other tag marks all
        // three unselected.
        if (btnTag == 0) setSelectedBackground(binding.buttonToggle1) else setUnselectedBackground(binding.buttonToggle1)
        if (btnTag == 1) setSelectedBackground(binding.buttonToggle2) else setUnselectedBackground(binding.buttonToggle2)
        if (btnTag == 2) setSelectedBackground(binding.buttonToggle3) else setUnselectedBackground(binding.buttonToggle3)
    }

    private fun selectLastButton(lastButtonTagSelected: Int) {
        when (lastButtonTagSelected) {
            // Tag 0 clicks button 1 and tag 1 clicks button 2; every other value, including
            // negatives, clicks button 3.
            0 -> binding.buttonToggle1.performClick()
            1 -> binding.buttonToggle2.performClick()
            else -> binding.buttonToggle3.performClick()
        }
    }

    private fun setSelectedBackground(button: AppCompatButton) {
        // When no drawable was provided, the button keeps its current background.
        selectedBackground?.let { button.background = it }
    }

    private fun setButtonSelected(button: AppCompatButton, isSelected: Boolean) {
        button.visibility = View.VISIBLE
        if (isSelected) setSelectedBackground(button) else setUnselectedBackground(button)
    }

    private fun setButtonLabel(button: AppCompatButton, label: String, itemCount: Int) {
        // For example, a count of 3 goes through the count format string with the label, while a
        // count of 0 shows the label alone.
        button.text = if (itemCount > 0) {
            button.context.getString(R.string.update_label_with_item_count_format, label, itemCount)
        } else {
            label
        }
    }

    private fun putItemCount(label: String, selectedItemsCount: Int) {
        itemCounts[label] = selectedItemsCount
    }

    private fun setUnselectedBackground(button: AppCompatButton) {
        unselectedBackground?.let { button.background = it }
    }

    private fun setButtonClickCallBack(block: (Int) -> Unit) {
        buttonClickCallBack = block
    }
}
