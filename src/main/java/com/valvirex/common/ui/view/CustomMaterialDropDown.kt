/*
 * Turns an inflated layout holding a title and an AutoCompleteTextView into a drop-down picker fed
 * by (id, label) pairs. Callers pass the pairs to setDropDownList, which builds the adapter from
 * the labels and wires up the click area and item clicks. A picked item is sent as its id and
 * label to the registered listener. It is also added to the title's content description, with
 * quote marks spelled out as feet and inches.
 */
package com.valvirex.common.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.constraintlayout.widget.ConstraintLayout
import com.valvirex.common.ui.databinding.LayoutCustomDropDownTextBinding
import dialog.list.MeasurementAdapter

class CustomMaterialDropDown : ConstraintLayout {

    // region Variability

    private val doubleQuoteText = "\""
    private val feetText = "feet"
    private val inchesText = "inches"
    private val singleQuoteText = "'"
    private val selectedText = "selected"
    private var binding: LayoutCustomDropDownTextBinding? = null
    private var adapter: ArrayAdapter<String?>? = null
    private var borderWidth = res.R.color.dropDownBorder
    private var backgroundColor = res.R.color.dropDownBackground
    /**
     * Pairs are (id, label); the adapter shows only the labels, in this same order, so an adapter
     * position indexes straight into this list.
     */
    private var dropDownItems = listOf<Pair<String?, String?>?>()
    private var itemSelectionListener: OnDropDownItemSelectedListener? = null
    /**
     * Remembers applyHintStyle so that a later setupDropDown applies the styled text appearance
     * again.
     */
    private var hintStyled = false

    // endregion

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflateBinding()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        inflateBinding()
    }

    // region Inflate

    private fun inflateBinding() {
        binding = LayoutCustomDropDownTextBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Runs only from setDropDownList, so clicks do nothing until a list is set; each call replaces
     * the adapter and listeners.
     */
    private fun setupDropDown() {
        // A null pair or null label becomes an empty row, which keeps positions in step with
        // dropDownItems.
        val dropDownItems = dropDownItems.map { it?.second ?: "" }.toTypedArray()
        adapter = MeasurementAdapter(context, res.R.layout.dropDownItem, dropDownItems, true)
            .apply {
                binding?.autoCompleteText?.setAdapter(this)
            }

        binding?.dropDownClickArea?.setOnClickListener(::showDropDown)

        if (hintStyled) {
            binding?.autoCompleteText?.setTextAppearance(res.R.style.dropDownTextAppearance)
        }

        binding?.autoCompleteText?.setOnItemClickListener(::onItemClick)
    }

    // endregion

    // region Listener

    private fun showDropDown(view: View?) {
        binding?.autoCompleteText?.showDropDown()
    }

    private fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        itemSelectionListener?.onItemSelected(
            dropDownItems[position]?.first ?: "",
            dropDownItems[position]?.second ?: ""
        )
        // This is the title's text, not its current content description, so each pick rebuilds the
        // description from the title.
        val existingContentDescription = binding?.titleText?.text.toString()
        binding?.titleText?.let {
            // For example, title "Height" and label 5'10" give "Height5feet10inchesselected".
            val selection = dropDownItems[position]
                ?.second
                ?.replace(singleQuoteText, feetText)
                ?.replace(doubleQuoteText, inchesText) ?: ""
            it.contentDescription = existingContentDescription + selection + selectedText
        }
    }

    // endregion

    // region API

    fun applyHintStyle() {
        // Call setHint before this, because setHint sets the plain hint colour and would override
        // the styled one.
        binding?.autoCompleteText?.setHintTextColor(context.getColor(res.R.color.hintTextStyled))
        binding?.autoCompleteText?.setTextAppearance(res.R.style.dropDownTextAppearance)
        hintStyled = true
    }

    /**
     * Only stores the values; nothing shown here reads them back.
     */
    fun setBorder(border: Int, bgColor: Int) {
        borderWidth = border
        backgroundColor = bgColor
    }

    fun setDropDownItemSelectionListener(dropItemSelectionListener: OnDropDownItemSelectedListener) {
        this.itemSelectionListener = dropItemSelectionListener
    }

    fun setDropDownList(dropDownItems: List<Pair<String?, String?>?>) {
        this.dropDownItems = dropDownItems
        setupDropDown()
    }

    fun setHint(hint: String) {
        binding?.autoCompleteText?.hint = hint
        binding?.autoCompleteText?.setHintTextColor(context.getColor(res.R.color.hintText))
    }

    /**
     * A null or empty label is skipped, so the current text is kept; setText does not trigger
     * onItemClick, so neither the listener nor the description changes.
     */
    fun setSelectedItem(dropDownChoice: Pair<String?, String?>) {
        if (!dropDownChoice.second.isNullOrEmpty()) {
            binding?.autoCompleteText?.setText(dropDownChoice.second, true)
        }
    }

    fun setTitle(title: String) {
        binding?.titleText?.text = title
    }

    // endregion

    // region Types

    interface OnDropDownItemSelectedListener {
        fun onItemSelected(id: String, value: String)
    }

    // endregion
}
