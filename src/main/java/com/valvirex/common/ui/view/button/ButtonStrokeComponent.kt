/*
 * A stroke-outlined button view that configures its inner button's padding, stroke, text, font,
 * color and start icon from XML attributes, then lets callers restyle it. applyAttributes stores
 * the corner radius and stroke width in fields. applyStrokeStyle reuses those fields whenever a
 * style is applied: during inflation through a buttonType attribute, and later through
 * setButtonStyle or setButtonColor. A button type sets the stroke and text colors from its color
 * resource. setButtonColor takes a raw color for the stroke, text and icon tint instead.
 */
package com.valvirex.common.ui.view.button

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.core.util.setDebounceClickListener
import com.valvirex.common.ui.databinding.ComponentButtonStrokeBinding
import com.valvirex.common.ui.viewutils.BaseComponent
import androidx.core.content.res.ResourcesCompat
import com.valvirex.mobile.gap.R
import res.FontRes
import com.valvirex.mobile.gap.R.styleable as StyleableAttrs
import utils.ColorUtils
import kotlin.math.roundToInt

class ButtonStrokeComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseComponent<ComponentButtonStrokeBinding>(context, attrs, defStyleAttr) {

    override val bindingInflater: (
        LayoutInflater,
        ViewGroup?,
        Boolean
    ) -> ComponentButtonStrokeBinding
        get() = ComponentButtonStrokeBinding::inflate

    /**
     * These hold the values read in applyAttributes. If they are still null when a style is
     * applied, the stroke falls back to radius 0 and width MINIMUM_STROKE_WIDTH.
     */
    private var cornerRadius: Float? = null
    private var strokeWidth: Int? = null
    /**
     * Only setupButtonStyle sets this, and only with a non-null type. setButtonColor leaves it
     * unchanged, so buttonTypeState can name a type whose colors are no longer shown.
     */
    private var buttonType: ButtonType? = null

    val buttonTypeState: ButtonType? get() = buttonType

    /**
     * The stroke color comes from the type's color resource when a type is given, otherwise from
     * color. With neither, color 0 is used.
     */
    private fun applyStrokeStyle(buttonType: ButtonType? = null, color: Int = 0) = with(binding.componentButton) {
        // The float radius is truncated, so 7.8f becomes 7.
        this.cornerRadius = this@ButtonStrokeComponent.cornerRadius?.toInt() ?: 0
        this.strokeWidth = this@ButtonStrokeComponent.strokeWidth ?: MINIMUM_STROKE_WIDTH
        val strokeColor = buttonType?.color?.let { ColorUtils.resolveColor(it, context) } ?: color
        setStrokeColor(ColorStateList.valueOf(strokeColor))
    }

    private fun applyTypeface(font: Int, textStyle: Int) {
        ResourcesCompat.getFont(context, font).also { typeface ->
            binding.componentButton.setTypeface(typeface, textStyle)
        }
    }

    private fun setupButtonStyle(buttonType: ButtonType?) {
        // A null type, such as findByValue's result for an unknown attribute value, leaves the
        // current style and buttonType untouched.
        if (buttonType == null) return

        this.buttonType = buttonType
        applyStrokeStyle(buttonType = buttonType)

        binding.componentButton.setTextColor(ColorUtils.resolveColor(buttonType.color, context))
    }

    override fun applyAttributes(attrs: AttributeSet?) {
        val typedArray = context.obtainStyledAttributes(attrs, StyleableAttrs.ButtonStrokeComponent)

        setupPaddingVertical(
            paddingVertical = typedArray.getDimension(
                StyleableAttrs.ButtonStrokeComponent_paddingVertical,
                MINIMUM_PADDING.toFloat()
            ).roundToInt()
        )
        cornerRadius = typedArray.getDimension(
            StyleableAttrs.ButtonStrokeComponent_cornerRadius,
            ColorUtils.resolveDimension(MINIMUM_CORNER_RADIUS, context)
        )
        // This is read as a plain integer rather than a dimension, so the number is assigned to
        // the button's stroke width unconverted. It defaults to 1.
        strokeWidth = typedArray.getInt(StyleableAttrs.ButtonStrokeComponent_strokeWidth, 1)

        typedArray.getString(StyleableAttrs.ButtonStrokeComponent_text)?.let(binding.componentButton::setText)

        val textColor = typedArray.getColor(
            StyleableAttrs.ButtonStrokeComponent_textColor,
            ContextCompat.getColor(context, R.color.strokeButtonText)
        )

        applyTypeface(
            typedArray.getResourceId(StyleableAttrs.ButtonStrokeComponent_font, FontRes.defaultButtonFont),
            typedArray.getInt(StyleableAttrs.ButtonStrokeComponent_textStyle, 0)
        )

        // The text color is applied before the buttonType check, so a buttonType attribute
        // replaces it with the type's color.
        binding.componentButton.setTextColor(textColor)

        setupStartIcon(typedArray.getResourceId(StyleableAttrs.ButtonStrokeComponent_startIcon, 0))

        // The hasValue guard keeps an absent attribute from falling back to 0, which would select
        // Default.
        if (typedArray.hasValue(StyleableAttrs.ButtonStrokeComponent_buttonType)) {
            setupButtonStyle(
                ButtonType.findByValue(typedArray.getInt(StyleableAttrs.ButtonStrokeComponent_buttonType, 0))
            )
        }

        // The array is recycled only after every attribute has been read.
        typedArray.recycle()
    }

    fun setButtonStyle(buttonType: ButtonType?) {
        setupButtonStyle(buttonType)
    }

    fun setButtonColor(color: Int) {
        // No type is passed, so the stroke takes color directly.
        applyStrokeStyle(color = color)

        binding.componentButton.apply {
            setTextColor(color)
            iconTint = ColorStateList.valueOf(color)
        }
    }

    fun setButtonText(text: Int) {
        binding.componentButton.setText(text)
    }

    /**
     * Only the inner button is toggled. super is not called, so this view's own enabled flag is
     * not changed.
     */
    override fun setEnabled(enabled: Boolean) {
        binding.componentButton.isEnabled = enabled
    }

    fun setOnClickListener(listener: () -> Unit) {
        with(binding.componentButton) {
            setDebounceClickListener(onClickAction = listener)
        }
    }

    private fun setupPaddingVertical(paddingVertical: Int) {
        binding.componentButton.apply {
            // The current start and end padding are kept, and only the top and bottom are
            // replaced.
            setPadding(paddingStart, paddingVertical, paddingEnd, paddingVertical)
        }
    }

    private fun setupStartIcon(resId: Int) {
        binding.componentButton.setIconResource(resId)
    }

    fun setStartIcon(image: Int) {
        setupStartIcon(image)
    }

    fun clearCompoundDrawables() {
        binding.componentButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
    }

    private companion object {
        const val MINIMUM_PADDING = 0
        const val MINIMUM_CORNER_RADIUS = 0
        const val MINIMUM_STROKE_WIDTH = 1
    }
}
