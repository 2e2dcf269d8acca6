/*
 * Builds a scrolling vertical list of selectable audience rows, with a caption, from a list of
 * AmsAudience items. Setting selectorType renders the current amsAudienceList, either as check
 * boxes (MULTIPLE) or as radio buttons in a RadioGroup (SINGLE), so the list must be assigned
 * before the type. Check-box rows write each toggle straight back into the item objects, so a
 * caller reads selections from the same list it passed in. clearItems empties the inner layout
 * before a fresh render.
 */
package com.valvirex.velmedex.presentation.backdoor.amsaudience

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RadioGroup
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.widget.NestedScrollView
import app.core.util.dpToPx
import com.valvirex.velmedex.domain.home.browse.search.model.SelectorType
import com.valvirex.mobile.gap.R
import ams.AmsAudience

class AmsAudienceSelectorComponent(context: Context, attributeSet: AttributeSet) : NestedScrollView(context, attributeSet) {

    /**
     * Every assignment, even of the same value, appends a new set of rows built from
     * amsAudienceList; rows already shown are not removed here.
     */
    var selectorType: SelectorType = SelectorType.SINGLE
        set(value) {
            field = value

            when (value) {
                SelectorType.SINGLE -> {
                    captionTextView.text = SelectorType.SINGLE.getCaption()
                    addRadioButtons()
                }

                SelectorType.MULTIPLE -> {
                    captionTextView.text = SelectorType.MULTIPLE.getCaption()
                    addCheckBoxes()
                }
            }
        }

    /**
     * Assigning a list only stores it and requests a redraw; no rows are created until
     * selectorType is next set.
     */
    var amsAudienceList: ArrayList<AmsAudience> = ArrayList()
        set(value) {
            field = value
            invalidate()
        }

    private val captionTextView: AppCompatTextView by lazy { createCaptionTextView(context) }

    /**
     * NestedScrollView takes a single direct child, so the caption and every row live inside this
     * one vertical layout.
     */
    private val linearLayout: LinearLayoutCompat by lazy { createLinearLayout(context) }
    /**
     * Maps each check-box label to the state it had when its row was built; if two items share a
     * label, the later item's value wins.
     */
    var hash: HashMap<String, Boolean> = hashMapOf()

    init {
        // The caption is added before any rows, so it stays at the top.
        addView(linearLayout)
        linearLayout.addView(captionTextView)
        overScrollMode = NestedScrollView.OVER_SCROLL_NEVER
    }

    /**
     * Each box starts from item.isSelected(), and its listener copies later toggles into the item
     * through setSelected.
     */
    private fun addCheckBoxes() {
        amsAudienceList.forEach { item ->
            val checkBox = AppCompatCheckBox(this.context)
            checkBox.text = item.label
            checkBox.setBackgroundResource(R.drawable.bg_checkbox_selector)
            checkBox.buttonDrawable = null
            checkBox.isChecked = item.isSelected()
            checkBox.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.selector_checkbox_button, 0)
            // Padding on every side is whatever dpToPx returns for 20 in this context.
            val eightDp = dpToPx(20, checkBox.context)
            checkBox.setPadding(eightDp, eightDp, eightDp, eightDp)
            linearLayout.addView(checkBox)
            hash[item.label] = item.isSelected()

            checkBox.setOnCheckedChangeListener { checkBoxView, isChecked ->
                if (isChecked) {
                    item.setSelected(true)
                    checkBox.isChecked = true
                } else {
                    item.setSelected(false)
                    checkBox.isChecked = false
                }
            }
        }
    }

    /**
     * All buttons share one RadioGroup, so checking one unchecks the rest; each gets a generated
     * id because RadioGroup tracks its checked child by id. No listener here writes choices back
     * to the items.
     */
    private fun addRadioButtons() {
        val radioGroup = RadioGroup(context)
        radioGroup.id = View.generateViewId()
        radioGroup.orientation = LinearLayout.VERTICAL
        linearLayout.addView(radioGroup)

        val radioButtons = mutableListOf<AppCompatRadioButton>()

        amsAudienceList.forEach { item ->
            val radioButton = AppCompatRadioButton(this.context)
            radioButton.id = View.generateViewId()
            radioButton.text = item.label
            radioButton.isChecked = item.isSelected()
            radioButton.setBackgroundResource(R.drawable.bg_checkbox_selector)
            radioButton.layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
            radioButton.buttonDrawable = null
            radioButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.selector_checkbox_button, 0)
            val eightDp = dpToPx(20, radioButton.context)
            radioButton.setPadding(eightDp, eightDp, eightDp, eightDp)
            radioGroup.addView(radioButton)
            radioButtons.add(radioButton)
        }
    }

    private fun createCaptionTextView(context: Context): AppCompatTextView {
        return AppCompatTextView(context).apply {
            gravity = Gravity.CENTER
            val eightDp = dpToPx(20, context)
            setPadding(eightDp, eightDp, eightDp, eightDp)
            setTextAppearance(R.style.ProductListDark_Filter_Tag)
        }
    }

    private fun createLinearLayout(context: Context): LinearLayoutCompat {
        return LinearLayoutCompat(context).apply {
            orientation = LinearLayoutCompat.VERTICAL
            layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT)
        }
    }

    /**
     * Removes every view from the inner layout, so a following selectorType assignment starts from
     * an empty list.
     */
    fun clearItems() {
        linearLayout.removeAllViews()
    }
}
