package com.valvirex.common.ui.view

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.core.widget.CompoundButtonCompat
import app.core.util.getThemeColor

/**
 * A titled row of three choices (left, center, right), as the write-review form shows a scale
 * question ("Runs small / True to size / Runs large"). Each choice has a label and an id; picking
 * one tells the listener. The disabled form only shows the chosen answer.
 */
class CustomHorizontalRadioSlider @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /** Told the label and id of the choice picked. */
    fun interface OnItemListener {
        fun onItemSelected(title: String, id: String)
    }

    enum class Position { LEFT, CENTER, RIGHT }

    private val titleView = TextView(context)
    private val group = RadioGroup(context).apply { orientation = HORIZONTAL }
    private val buttons = Position.values().associateWith { position ->
        RadioButton(context).apply {
            id = View.generateViewId()
            layoutParams = RadioGroup.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f)
            setOnClickListener { listener?.onItemSelected(text.toString(), ids[position].orEmpty()) }
        }
    }
    private val ids = mutableMapOf<Position, String>()
    private var listener: OnItemListener? = null

    init {
        orientation = VERTICAL
        addView(titleView)
        buttons.values.forEach { group.addView(it) }
        addView(group)
    }

    fun setTitle(title: String) {
        titleView.text = title
    }

    fun setTitleLabelTextAppearance(styleRes: Int) {
        titleView.setTextAppearance(styleRes)
    }

    fun setLeftOption(label: String, id: String) = setOption(Position.LEFT, label, id)

    fun setCenterOption(label: String, id: String) = setOption(Position.CENTER, label, id)

    fun setRightOption(label: String, id: String) = setOption(Position.RIGHT, label, id)

    fun setOnItemlistener(listener: OnItemListener) {
        this.listener = listener
    }

    fun selectLeft() = select(Position.LEFT)

    fun selectCenter() = select(Position.CENTER)

    fun selectRight() = select(Position.RIGHT)

    /** Shows the chosen answer only: it is checked and no choice can be changed. */
    fun setDisabledSelection(position: Position) {
        select(position)
        buttons.values.forEach { it.isEnabled = false }
    }

    /** The disabled row reads as one element with this description. */
    fun setDisabledRadioSliderGroupAccessibility(description: String) {
        group.contentDescription = description
        group.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_YES
        buttons.values.forEach { it.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO }
    }

    /** The choices take the brand's primary colour. */
    fun applyBrandStyle() {
        val tint = ColorStateList.valueOf(context.getThemeColor(androidx.appcompat.R.attr.colorPrimary))
        buttons.values.forEach { CompoundButtonCompat.setButtonTintList(it, tint) }
    }

    private fun setOption(position: Position, label: String, id: String) {
        buttons.getValue(position).text = label
        ids[position] = id
    }

    private fun select(position: Position) {
        group.check(buttons.getValue(position).id)
    }
}
