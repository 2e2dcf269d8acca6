/*
 * Builds a toolbar entirely in code: a left icon button, a centered title, a right icon button, a
 * right text view and a bottom divider are created in init, given generated ids and then placed
 * together by one ConstraintSet. The right side shows either the icon or the text, depending on
 * whether textRight is null. Clicks go to the optional listener: the left button calls
 * onLeftClick, and the right button and right text call onRightClick with the current fragmentId.
 * Setters and the apply methods restyle the children in place, and the two theme flags decide the
 * styles that setTextRightEnabled uses later.
 */
package com.valvirex.common.ui.toolbar

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import app.core.util.applyLinkStyle
import app.core.util.makeGone as gone
import app.core.util.makeVisible as visible
import com.valvirex.mobile.gap.R
import com.valvirex.mobile.gap.R.drawable as DrawableIds
import animation.fadeIn
import animation.fadeOut

class ToolbarSingleTitle(context: Context, attributeSet: AttributeSet): ConstraintLayout(context, attributeSet) {

    /**
     * Null until the host sets it; until then taps on the buttons or the right text do nothing.
     */
    var listener: ToolbarListener? = null

    /**
     * Passed unchanged to every onRightClick call, and null if never set.
     */
    var fragmentId: String? = null

    /**
     * Resource id of the right icon; setting it also reloads the left icon, unless the toolbar is
     * in full-toolbar mode.
     */
    var iconRight: Int = DrawableIds.icToolbarRight
        set(value) {
            field = value
            rightButton.setImageDrawable(
                ContextCompat.getDrawable(context, field))
            // The left icon is reloaded from iconLeft except in full-toolbar mode, where the
            // full-mode icon put there by toFullToolbar must stay.
            if (!toFullToolbar) leftButton.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    iconLeft
                )
            )
        }

    /**
     * Resource id of the left icon.
     */
    var iconLeft: Int = DrawableIds.icToolbarLeft
        set(value) {
            field = value
            leftButton.setImageDrawable(ContextCompat.getDrawable(context, field))
        }

    /**
     * Starts as the drawable of the initial iconLeft. The setter puts any drawable, even null,
     * straight on the left button, and a later iconLeft or toFullToolbar change replaces it.
     */
    var drawableLeft: Drawable? = ContextCompat.getDrawable(context, iconLeft)
        set(value) {
            field = value
            leftButton.setImageDrawable(value)
        }
    var drawableLeftAccessibilityText = ""
        set(value) {
            field = value
            // Also the left button's spoken label, since contentDescription is what accessibility
            // services read for an image button.
            leftButton.contentDescription = value
        }

    /**
     * Remembered so setTextRightEnabled can pick matching enabled and disabled styles. Only the
     * methods of the same names set them, and when both are true the AT styles win.
     */
    var applyATTheme = false
    var applyGPTheme = false

    /**
     * show shadow
     */
    var shadowVisible = true
        set(value) {
            field = value
            if (value) {
                divider.visible()
            } else {
                divider.gone()
            }
        }

    var toolbarTitle: String = "" // title
        set(value) {
            field = value
            titleView.text = value
            // Every title set marks the view as an accessibility heading and makes the spoken
            // description match the text.
            titleView.isAccessibilityHeading = true
            titleView.contentDescription = value
        }
    /**
     * Any non-null value, even an empty string, swaps the right icon for the text view; setting
     * null brings the icon back.
     */
    var textRight: String? = null
        set(value) {
            field = value
            textRightView.text = value
            updateRightTextVisibility()
        }

    /**
     * Animates the left icon and the divider between the full and the default look.
     */
    var toFullToolbar = false
        set(value) {
            field = value
            // Both branches put the image swap inside the fadeOut and fadeIn callbacks of the
            // animation helpers. Turning it off returns to iconLeft and hides the divider whatever
            // shadowVisible says.
            if (field) {
                leftButton.apply {
                    this.fadeOut {
                        this.fadeIn {
                            setImageDrawable(ContextCompat.getDrawable(context, DrawableIds.icToolbarLeftFull))
                        }
                    }
                }

                divider.apply {
                    this.fadeIn {
                        visible()
                    }
                }
            } else {
                leftButton.apply {
                    this.fadeOut {
                        this.fadeIn {
                            setImageDrawable(
                                ContextCompat.getDrawable(
                                    context,
                                    iconLeft
                                )
                            )
                        }
                    }
                }
                divider.apply {
                    this.fadeOut {
                        gone()
                    }
                }
            }
        }

    /**
     * The property initializers above write backing fields directly and do not run the setters, so
     * none of these views is touched before init assigns them.
     */
    private val leftButton: AppCompatImageButton
    private val titleView: AppCompatTextView
    private val rightButton: AppCompatImageButton
    private val divider: View
    private val textRightView: TextView

    init {
        leftButton = createLeftButton()
        titleView = createTitleView()
        rightButton = createRightButton()
        divider = createDivider()
        textRightView = createRightTextView()
        // Must come after all five children are added, because clone copies the current children's
        // ids and layout params into the set.
        applyConstraints()
        // textRight is still null here, so the right icon is shown and the text view is hidden at
        // first.
        updateRightTextVisibility()
    }

    private fun createLeftButton(): AppCompatImageButton {
        val button = AppCompatImageButton(this.context).apply {
            id = View.generateViewId()
            setImageDrawable(ContextCompat.getDrawable(context, iconLeft))
            // Empty at creation, because drawableLeftAccessibilityText has not been set yet.
            contentDescription = drawableLeftAccessibilityText
            setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent))
        }
        this.addView(button)
        // The left button gets a fixed width from toolbarButtonWidth, while its height wraps its
        // content.
        button.layoutParams =
            LayoutParams(context.resources.getDimensionPixelSize(R.dimen.toolbarButtonWidth), LayoutParams.WRAP_CONTENT).apply {
                marginStart = context.resources.getDimensionPixelSize(R.dimen.toolbarHorizontalMargin)
            }
        button.setOnClickListener {
            listener?.onLeftClick()
        }
        return button
    }

    private fun createRightButton(): AppCompatImageButton {
        val button = AppCompatImageButton(this.context).apply {
            id = View.generateViewId()
            setImageDrawable(ContextCompat.getDrawable(context, iconRight))
            setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent))
        }
        this.addView(button)
        button.layoutParams =
            LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
                marginEnd = context.resources.getDimensionPixelSize(R.dimen.toolbarHorizontalMargin)
            }
        button.setOnClickListener {
            listener?.onRightClick(fragmentId)
        }
        return button
    }

    private fun createTitleView(): AppCompatTextView {
        val textView = AppCompatTextView(this.context).apply {
            id = View.generateViewId()

        }
        this.addView(textView)
        textView.setTextAppearance(R.style.toolbarTitle)
        textView.gravity = Gravity.CENTER
        // Width 0 means match constraints in ConstraintLayout, so the title stretches between its
        // start and end constraints, which are the parent edges, and its gravity centers the text.
        textView.layoutParams = LayoutParams(0, LayoutParams.WRAP_CONTENT)
        return textView
    }

    private fun createDivider(): View {
        val divider = View(this.context).apply {
            id = View.generateViewId()
            setBackgroundColor(ContextCompat.getColor(context, R.color.divider))
        }
        this.addView(divider)
        // This reads the initial value, true, because the shadowVisible setter has not run yet.
        if (shadowVisible){
            divider.visible()
        } else {
            divider.gone()
        }

        // addView without params gave the divider default layout params, so layoutParams is not
        // null here and only its height is overridden.
        divider.layoutParams.let {
            it.height = divider.context.resources.getDimensionPixelSize(R.dimen.dividerHeight)
        }
        return divider
    }

    private fun createRightTextView(): AppCompatTextView {
        val textView = AppCompatTextView(this.context).apply {
            id = View.generateViewId()
            text = textRight
        }
        this.addView(textView)
        textView.layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            marginEnd = context.resources.getDimensionPixelSize(R.dimen.toolbarHorizontalMargin)
        }
        return textView
    }

    private fun applyConstraints() {
        val constraints = ConstraintSet().apply {
            clone(this@ToolbarSingleTitle)
            // The left button, the right button and the right text form one horizontal chain
            // across the parent; CHAIN_SPREAD_INSIDE pins the first and last views to the parent
            // edges.
            createHorizontalChain(
                ConstraintSet.PARENT_ID,
                ConstraintSet.LEFT,
                ConstraintSet.PARENT_ID,
                ConstraintSet.RIGHT,
                intArrayOf(leftButton.id, rightButton.id, textRightView.id),
                null,
                ConstraintSet.CHAIN_SPREAD_INSIDE
            )
            connect(leftButton.id, ConstraintSet.TOP, titleView.id, ConstraintSet.TOP)
            connect(leftButton.id, ConstraintSet.BOTTOM, titleView.id, ConstraintSet.BOTTOM)
            // These margins are 16 pixels, not density-independent units.
            connect(titleView.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 16)
            connect(titleView.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 16)
            connect(titleView.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
            connect(titleView.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
            connect(textRightView.id, ConstraintSet.TOP, titleView.id, ConstraintSet.TOP)
            connect(textRightView.id, ConstraintSet.BOTTOM, titleView.id, ConstraintSet.BOTTOM)
            connect(rightButton.id, ConstraintSet.TOP, titleView.id, ConstraintSet.TOP)
            connect(rightButton.id, ConstraintSet.BOTTOM, titleView.id, ConstraintSet.BOTTOM)
            connect(divider.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
            connect(divider.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
            connect(divider.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
        }
        constraints.applyTo(this@ToolbarSingleTitle)
    }

    fun setTextRightLink(rightText: String, color: Int) {
        // The textRight setter first writes plain text and updates visibility; the next line then
        // replaces that text with the link-styled version.
        textRight = rightText
        textRightView.text = rightText.applyLinkStyle(color, true) {
            listener?.onRightClick(fragmentId)
        }
        updateRightTextVisibility()
        // Applies the same color to the whole view and also turns off all caps.
        setTextRightColor(color)
    }

    /**
     * determines whether to show the right text view if there is text, or the right icon if there is no text.
     */
    private fun updateRightTextVisibility() {
        // For example, textRight "Save" shows the text view and hides the icon, while null hides
        // the text view and shows the icon.
        if (textRight != null) {
            rightButton.gone()
            textRightView.visible()
        } else {
            textRightView.gone()
            rightButton.visible()
        }
    }

    fun applyATTheme() {
        applyATTheme = true
        textRightView.setTextAppearance(R.style.textRightAT)
        titleView.setTextAppearance(R.style.titleAT)
    }

    fun applyIconTint() {
        val colorStateList = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.toolbarIconTint))
        rightButton.imageTintList = colorStateList
        leftButton.imageTintList = colorStateList
        // Besides tinting both buttons with one color list, the title switches to the alternate
        // appearance and the right text takes the same tint color.
        titleView.setTextAppearance(R.style.toolbarTitleAlternate)
        textRightView.setTextColor(colorStateList)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Once attached, the height is fixed from the toolbarHeight dimension, overriding whatever
        // height the parent gave in its layout params.
        layoutParams.apply {
            height = context.resources.getDimensionPixelSize(R.dimen.toolbarHeight)
        }
    }

    fun applyGPTheme() {
        applyGPTheme = true
        textRightView.setTextAppearance(R.style.textGP)
        titleView.setTextAppearance(R.style.textGP)
        // Hides the divider whatever shadowVisible says; setting shadowVisible to true later shows
        // it again.
        divider.gone()
    }

    fun applyDefaultTextStyle() {
        textRightView.setTextAppearance(R.style.textRightDefault)
    }

    fun setTextRightColor(color: Int) {
        textRightView.setTextColor(color)
        textRightView.isAllCaps = false
    }

    fun setTextRightEnabled(isEnabled: Boolean) {
        if (isEnabled) {
            textRightView.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
            // The AT flag is checked before the GP flag, so if both are set the AT style is used.
            when {
                applyATTheme -> textRightView.setTextAppearance(R.style.textRightAT)
                applyGPTheme -> textRightView.setTextAppearance(R.style.textGP)
                else -> textRightView.setTextAppearance(R.style.textRightEnabled)
            }
            textRightView.setOnClickListener {
                listener?.onRightClick(fragmentId)
            }
        } else {
            // When disabled, the text is hidden from accessibility services and gets its theme's
            // disabled style.
            textRightView.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
            when {
                applyATTheme -> textRightView.setTextAppearance(R.style.textRightATDisabled)
                applyGPTheme -> textRightView.setTextAppearance(R.style.textRightGPDisabled)
                else -> textRightView.setTextAppearance(R.style.textRightDisabled)
            }
            // The empty listener replaces the previous one, so taps do nothing while the view
            // stays clickable.
            textRightView.setOnClickListener {  }
        }
    }

    /**
     * Implemented by the host to receive toolbar taps.
     */
    interface ToolbarListener {
        fun onLeftClick()

        fun onRightClick(fragmentId: String?)
    }
}
