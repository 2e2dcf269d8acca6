/*
 * Switches a MaterialCardView between selected and unselected looks, with colours resolved from
 * theme attributes. setState toggles only the stroke and background. selectLayout and resetLayout
 * recolour the card, resize it to a square dimension resource, remove its stroke and turn off
 * focus and ripple feedback. Every constructor starts in the unselected style.
 */
package com.valvirex.common.ui.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import androidx.annotation.AttrRes
import androidx.core.content.ContextCompat
import com.google.android.material.card.MaterialCardView

class CustomRadioButton : MaterialCardView {

    companion object {
        sealed class ButtonState {
            object Unselected : ButtonState()
            object Selected : ButtonState()
        }
    }

    /**
     * Each styling path writes the last applied state here.
     */
    private var state: ButtonState = ButtonState.Unselected

    constructor(context: Context) : super(context) {
        initialize()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initialize()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initialize()
    }

    private fun initialize() {
        applyUnselectedStyle()
    }

    /**
     * Reads layoutParams without a null check, so the view must already have layout params,
     * normally from its parent, before selectLayout or resetLayout is called.
     */
    private fun applyButtonState(buttonState: ButtonState, radioButtonColor: Int, dimen: Int) {
        state = buttonState
        setCardBackgroundColor(context.resolveThemeColor(radioButtonColor))
        strokeWidth = 0
        val layoutParams = layoutParams
        // Width and height come from the same dimension, so the card stays square.
        layoutParams.width = resources.getDimensionPixelSize(dimen)
        layoutParams.height = resources.getDimensionPixelSize(dimen)
        setLayoutParams(layoutParams)
        focusable = View.NOT_FOCUSABLE
        isFocusable = false
        // A transparent ripple hides the touch feedback.
        rippleColor = ContextCompat.getColorStateList(context, android.R.color.transparent)
    }

    fun setState(isSelected: Boolean) {
        if (isSelected) applySelectedStyle() else applyUnselectedStyle()
    }

    fun resetLayout() {
        applyUnselectedLayout()
    }

    fun selectLayout() {
        applySelectedLayout()
    }

    private fun applySelectedLayout() {
        applyButtonState(ButtonState.Selected, res.R.attr.selectedLayoutColor, res.R.dimen.selectedLayoutSize)
    }

    private fun applyUnselectedLayout() {
        applyButtonState(ButtonState.Unselected, res.R.attr.unselectedLayoutColor, res.R.dimen.unselectedLayoutSize)
    }

    private fun applyUnselectedStyle() {
        state = ButtonState.Unselected
        // strokeWidth is in pixels, so this draws a 1px outline.
        strokeWidth = 1
        strokeColor = context.resolveThemeColor(res.R.attr.unselectedStrokeColor)
        setCardBackgroundColor(context.resolveThemeColor(res.R.attr.unselectedBackgroundColor))
    }

    private fun applySelectedStyle() {
        state = ButtonState.Selected
        // The selected style removes the stroke but leaves strokeColor unchanged for the next
        // unselected style.
        setCardBackgroundColor(context.resolveThemeColor(res.R.attr.selectedBackgroundColor))
        strokeWidth = 0
    }

    /**
     * Resolves references, so an attribute that points to a colour resource gives the final colour
     * int; an attribute missing from the theme gives a fresh TypedValue's data, which is 0.
     */
    fun Context.resolveThemeColor(
        @AttrRes attrColor: Int,
        typedValue: TypedValue = TypedValue(),
        resolveRefs: Boolean = true
    ): Int {
        theme.resolveAttribute(attrColor, typedValue, resolveRefs)
        return typedValue.data
    }
}
